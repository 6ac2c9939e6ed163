package app.sdk;

import androidx.databinding.BaseObservable;

import com.dorronor.andraise.instant.model.InstantConfig;

/**
 * Bindable brand header of an Instant (Exact Pay) config: names, images, cash back and the
 * collapsing-header offset. Every getter copes with a missing config.
 */
public class BrandModel extends BaseObservable {

    private InstantConfig instantConfig;
    private int headerOffset;

    public BrandModel(InstantConfig instantConfig) {
        this.instantConfig = instantConfig;
    }

    public InstantConfig getInstantConfig() {
        return instantConfig;
    }

    public void setInstantConfig(InstantConfig instantConfig) {
        this.instantConfig = instantConfig;
    }

    /** The app bar's vertical offset (0 expanded, negative while collapsing). */
    public int getHeaderOffset() {
        return headerOffset;
    }

    public void setHeaderOffset(int headerOffset) {
        this.headerOffset = headerOffset;
        notifyChange();
    }

    /** The reward percent of the config's cash back, 0 without one. */
    public double cashBackPercentage() {
        if (instantConfig == null || instantConfig.getCash_back_config() == null
                || instantConfig.getCash_back_config().getRewardPercent() == null) {
            return 0;
        }
        return instantConfig.getCash_back_config().getRewardPercent();
    }

    public String getBrandName() {
        return instantConfig != null ? instantConfig.getBrandName() : null;
    }

    /** e.g. "Earn 5% Raise Cash" */
    public String getSummary() {
        return "Earn " + StringUtils3.formatPercentage(cashBackPercentage()) + " Raise Cash";
    }

    public String getSubtitle() {
        return getSummary();
    }

    public String getIconUrl() {
        return instantConfig != null ? instantConfig.getIconUrl() : null;
    }

    public String getCoverImageUrl() {
        return instantConfig != null ? instantConfig.getCoverImageUrl() : null;
    }

    public String getIconDescription() {
        return getBrandName() + " logo";
    }

    public String getCoverImageDescription() {
        return getBrandName() + " cover image";
    }

    /** The send-as-gift toggle shows only for configs that support gifting. */
    public boolean isToggleVisible() {
        return instantConfig != null && Boolean.TRUE.equals(instantConfig.getGiftingSupported());
    }
}
