package app.sdk;

import android.os.Bundle;

import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.dorronor.andraise.tracking.model.GTMEvent;

/**
 * The Exact Pay brand screen: shows the config passed in at once, then loads the current one
 * (GET instant_configs/{id}, a bare id being taken relative to the API) and shows it with its
 * featured brands. A config that cannot be loaded closes the screen. Sold out = config disabled.
 */
public class ListingViewModel extends BaseViewModel {

    private final InstantConfigDetailsView view;
    private final RaisePayInstantManager manager;
    private final String configId;
    private InstantConfig config;
    private BrandModel brand;

    public ListingViewModel(InstantConfigDetailsView view, RaisePayInstantManager manager, InstantConfig config, String configId) {
        this.view = view;
        this.manager = manager;
        this.config = config;
        this.configId = configId;
    }

    @Override
    public void init() {
        super.init();
        if (config != null) {
            showConfig();
        }
        refresh();
    }

    /** Loads the config again. */
    public void refresh() {
        String url = config != null ? config.getId(true) : configId.contains("/") ? configId : "instant_configs/" + configId;
        showLoading();
        addDisposable(manager.loadInstantConfig(url)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(loaded -> {
                    config = loaded;
                    hideLoading();
                    showConfig();
                }, error -> {
                    hideLoading();
                    view.showHttpError(error);
                    view.onBackDelayed();
                }));
    }

    private void showConfig() {
        brand = new BrandModel(config);
        view.onConfigLoaded(config, config.getFeaturedBrands());
        view.setActionsEnabled(config.isEnabled());
        notifyChange();
    }

    public InstantConfig getConfig() {
        return config;
    }

    public BrandModel getBrand() {
        return brand;
    }

    public boolean hasContent() {
        return config != null;
    }

    public boolean isSoldOut() {
        return config != null && !config.isEnabled();
    }

    /** The config's disclaimer notice, when it has one. */
    public boolean isNoticeVisible() {
        return config != null && !StringUtils3.isNullOrEmpty(config.getDisclaimer());
    }

    /** cents: the amount picked; typed: entered as a variable amount rather than a fixed one. */
    public void selectAmount(int cents, boolean typed) {
        Bundle bundle = new Bundle();
        bundle.putString("brand_name", config != null ? config.getBrandName() : null);
        bundle.putDouble("card_listing_value", StringUtils3.toDollars(cents));
        bundle.putString("card_listing_type", typed ? "instant-variable" : "instant-fixed");
        Analytics.getInstance().pushEvent(new GTMEvent("select_amount_rp_brand_screen", bundle));
    }

    public void onFeaturedBrandClicked(InstantConfig selected) {
        Bundle bundle = new Bundle();
        bundle.putString("brand_name", selected.getBrandName());
        bundle.putString("brand_uuid", selected.getBrand() != null ? selected.getBrand().getId(false) : null);
        bundle.putString("source_brand_name", config != null ? config.getBrandName() : null);
        Analytics.getInstance().pushEvent(new GTMEvent("click_featured_brand_rp_brand_screen", bundle));
    }
}
