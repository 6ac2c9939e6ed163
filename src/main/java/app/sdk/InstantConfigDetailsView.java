package app.sdk;

import com.dorronor.andraise.instant.model.InstantConfig;

import java.util.List;

/** The Exact Pay brand screen (InstantConfigDetailsActivity) as its view model (ListingViewModel) drives it. */
public interface InstantConfigDetailsView extends BaseView {

    /** The buy action is usable only for an enabled config. */
    void setActionsEnabled(boolean isEnabled);

    /** A null config means it is still loading. */
    void onConfigLoaded(InstantConfig config, List<InstantConfig> featuredBrands);

    /** The config could not be loaded: the screen closes shortly after showing the error. */
    void onBackDelayed();
}
