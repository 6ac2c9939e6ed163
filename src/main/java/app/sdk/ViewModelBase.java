package app.sdk;

import android.content.Context;

import androidx.databinding.Bindable;

import com.dorronor.andraise.R;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.dorronor.andraise.wallet.model.Card;

/**
 * The receipt of an instant (Exact Pay) purchase of a card: its amount (cents), the config's brand
 * and the Raise Cash earned (cents).
 */
public class ViewModelBase extends BaseViewModel {

    private final ExactRedemptionView view;
    private final InstantConfig config;
    private final int denomination;
    private final int cashBack;

    public ViewModelBase(Context context, ExactRedemptionView view, Card card, InstantConfig config, int denomination, int cashBack) {
        this.view = view;
        this.config = config;
        this.denomination = denomination;
        this.cashBack = cashBack;
    }

    /** For the instant redemption screen, which has no brand terms to open. */
    public ViewModelBase(Context context, RedemptionListener listener, Card card, InstantConfig config, int denomination, int cashBack) {
        this(context, (ExactRedemptionView) null, card, config, denomination, cashBack);
    }

    /** E.g. "Your $25.00 Acme gift card". */
    public String getRedemptionTitle(Context context) {
        return context.getString(R.string.exact_redemption_title, StringUtils3.formatAmount(denomination), config.getBrandName());
    }

    /** E.g. "You earned $1.25 in Raise Cash"; null without cash back. */
    @Bindable
    public String getCashBackMessage() {
        return cashBack > 0 ? StringUtils3.getFormattedString(R.string.you_earned_x_in_raise_cash, StringUtils3.formatAmount(cashBack)) : null;
    }

    public boolean shouldShowRateApp() {
        return RateAppManager.getInstance().shouldShowRateDialog();
    }

    public void onInfoClicked() {
        if (view != null) view.openBrandTerms(config.getTermsLink(), config.getBrandName(), config.getIconUrl());
    }
}
