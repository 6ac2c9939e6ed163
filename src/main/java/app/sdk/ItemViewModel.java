package app.sdk;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.dorronor.andraise.instant.model.InstantConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The card line of the instant checkout: brand, icon, the card amount (and "Gift" when it is sent
 * as one) and the cash back the purchase earns. Amounts are in cents: an amount of 2500 shows as
 * $25.00, and a total of 2500 at 5% earns $1.25.
 */
public class ItemViewModel extends BaseObservable {
    private final InstantConfig config;
    private final int amount;
    private final int totalPrice;
    private final View.OnClickListener onTermsClick;
    private boolean gift;

    public ItemViewModel(InstantConfig config, int amount, int totalPrice, View.OnClickListener onTermsClick) {
        this.config = config;
        this.amount = amount;
        this.totalPrice = totalPrice;
        this.onTermsClick = onTermsClick;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
        notifyChange();
    }

    public String getTitle() {
        return config.getBrandName();
    }

    public String getIconUrl() {
        return config.getIconUrl();
    }

    public List<String> getDetails() {
        List<String> details = new ArrayList<>();
        details.add(StringUtils3.formatAmount(amount));
        if (gift) {
            details.add("Gift");
        }
        return details;
    }

    public boolean isSubtitleVisible() {
        return getCashBackPercent() > 0;
    }

    /** e.g. "Earn $1.25 Cash". */
    public String getSubtitle() {
        return "Earn " + StringUtils3.formatAmount((int) Math.round(totalPrice * getCashBackPercent() / 100)) + " Cash";
    }

    /** Opens the card terms. */
    public View.OnClickListener getOnTermsClick() {
        return onTermsClick;
    }

    private double getCashBackPercent() {
        return config.getCash_back_config() != null && config.getCash_back_config().getRewardPercent() != null
                ? config.getCash_back_config().getRewardPercent() : 0.0;
    }
}
