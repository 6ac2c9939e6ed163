package app.sdk;

import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.wallet.model.Card;

/** The add-personal-card form as AddCardViewModel drives it. */
public interface AddCardView extends BaseView {
    /** The brand whose fields (number, CSC, UPC) the form asks for. */
    void onBrandLoaded(Brand brand);

    /** addBalance: the wallet holds another transferable card of the brand to move a balance from. */
    void onCardCreated(Card card, boolean addBalance);
}
