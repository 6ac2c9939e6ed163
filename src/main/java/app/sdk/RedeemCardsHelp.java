package app.sdk;

import android.text.Spanned;

import androidx.databinding.Observable;

/** The help footer on redeeming cards (layout terms_footer, RedeemCardsHelpBinding). */
public final class RedeemCardsHelp {

    private RedeemCardsHelp() {
    }

    /** Its texts: the title, general, cancel (refund) and purchase info. */
    public interface HelpViewModel extends Observable {
        String getTitle();

        Spanned getGeneralInfo();

        Spanned getCancelInfo();

        Spanned getPurchaseInfo();
    }
}
