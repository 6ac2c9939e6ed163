package app.sdk;

import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

/**
 * Exact Pay: the amount to pay at one brand, bought as a card of that amount. Shows the config
 * (cached, else loaded by its id or URL), then checks the amount against its variable limits and opens
 * the checkout; a config that is not enabled sends the user to the brand's page instead.
 */
public class ExactMainViewModel extends BaseViewModel {

    private final ExactMainView view;
    private final RaisePayInstantManager manager;
    private final String configId;
    private InstantConfig config;

    public ExactMainViewModel(ExactMainView view, RaisePayInstantManager manager, String configId) {
        this.view = view;
        this.manager = manager;
        this.configId = configId;
    }

    @Override
    public void init() {
        InstantConfig cached = manager.getConfig(configId);
        if (cached != null) {
            showConfig(cached);
            return;
        }
        showLoading();
        // A bare id (e.g. from a featured brand) is taken relative to the API: instant_configs/{id}.
        String url = configId.contains("/") ? configId : "instant_configs/" + configId;
        addDisposable(manager.loadInstantConfig(url).observeOn(AppSchedulers.mainThread())
                .subscribe(loaded -> {
                    hideLoading();
                    showConfig(loaded);
                }, error -> {
                    hideLoading();
                    view.showHttpError(error);
                }));
    }

    private void showConfig(InstantConfig loaded) {
        config = loaded;
        if (!loaded.isEnabled() && loaded.getBrand() != null) {
            view.openMerchantPage(loaded.getBrand().getId(false), loaded.getBrandName());
            return;
        }
        view.onInstantConfigLoaded(loaded);
        view.setVariableInputEnabled(false);
        notifyChange();
    }

    public InstantConfig getInstantConfig() {
        return config;
    }

    public void onInfoClicked() {
        if (config != null) view.openBrandTerms(config.getTermsLink(), config.getBrandName(), config.getIconUrl());
    }

    /** cents: the amount entered, snapped to the increment above min; within min..max it goes to checkout. */
    public void submitAmount(int cents) {
        if (config == null || config.getVariableParams() == null) return;
        int min = config.getVariableParams().getMinValue();
        int max = config.getVariableParams().getMaxValue();
        Integer increment = config.getVariableParams().getIncrement();
        int step = increment == null || increment <= 0 ? 1 : increment;
        int snapped = min + Math.round((cents - min) / (float) step) * step;
        if (snapped >= min && snapped <= max) view.openCheckout(config, snapped, "instant-variable", "exact-pay");
    }
}
