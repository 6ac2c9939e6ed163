/*
 * Drives the instant checkout home screen: it loads the homepage, shows its banners and the ids of
 * its lists, and reacts to settings, order success and order error events from EventBus. The
 * homepageLoaded flag and the loading indicator together gate each fetch, so init, onResume and
 * settings events can all call in without starting a second request. Order success hides loading,
 * shows the order, records a purchase event and then disposes the repository's subscriptions;
 * banner clicks are logged to analytics.
 */
package app.sdk;

import android.os.Bundle;

import com.dorronor.andraise.apiv2.model.BaseResource;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.instant.model.InstantBanner;
import com.dorronor.andraise.instant.model.InstantHomepage;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.rm.adsdk.SdkEventEcommercePurchase;

import java.util.List;
import io.reactivex.functions.Consumer;
import java.util.stream.Collectors;
import io.reactivex.observers.DisposableSingleObserver;

/**
 * Loads the instant homepage banners and lists and reacts to instant order results.
 */
public class InstantCheckoutViewModel extends BaseViewModel implements InstantOrderViewModel {

    private InstantOrderView view;
    private RaisePayInstantManager repository;

    /**
     * Becomes true only in a successful fetch; after that neither loadHomepage nor a settings
     * event starts another fetch.
     */
    private boolean homepageLoaded = false;

    public InstantCheckoutViewModel(InstantOrderView view, RaisePayInstantManager repository) {
        this.view = view;
        this.repository = repository;

        // Each settings event re-runs the fetch gate, so a config that arrives carrying the
        // homepage id can start the load that loadHomepage could not.
        addDisposable(EventBus.getInstance().observe(SettingsEvent.class, this::onHomepageSettingsEvent));

        // success in completing an order
        addDisposable(EventBus.getInstance()
                .observeWithError(OrderSuccessEvent.class, new Consumer<OrderSuccessEvent>() {
                    @Override
                    public void accept(OrderSuccessEvent orderSuccessEvent) {
                        InstantOrder order = orderSuccessEvent.getOrder();
                        hideLoading();
                        // The checkout type is read from the repository at the moment of success,
                        // not from the order.
                        view.showOrder(order, repository.getLastCheckoutType());
                        trackPurchase(order);
                        // Runs last, after the order is shown and tracked; the subscriptions this
                        // view model registered with addDisposable are not touched.
                        InstantCheckoutViewModel.this.repository.disposeSubscriptions();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error on the success stream itself is logged and handed to the view
                        // as an HTTP error.
                        Logger3.log("InstantCheckout called with: throwable = [" + throwable + "]");
                        view.showHttpError(throwable);
                    }
                }));

        // handle order error
        addDisposable(EventBus.getInstance().observe(OrderErrorEvent.class, new Consumer<OrderErrorEvent>() {
            @Override
            public void accept(OrderErrorEvent orderErrorEvent) {
                hideLoading();
                view.showHttpError(orderErrorEvent.getError());
            }
        }));
    }

    private void onHomepageSettingsEvent(SettingsEvent settingsEvent) throws Exception {
        // Example: with homepageLoaded false, no loading shown and a non-empty id,
        // fetchHomepage(id) runs; an empty id does nothing here.
        String id = settingsEvent.getConfig().getSettings().getBrowseSettings().getInstantHomepageId();
        // A config still without the homepage's id would only ask for the config again.
        if (!homepageLoaded && !isLoadingIndicatorEnabled() && !ListUtils2.isEmpty(id)) {
            fetchHomepage(id);
        }
    }

    private void loadHomepage() {
        // Three outcomes. When nothing is loaded, nothing is cached and no load runs, a fetch
        // starts with the id from the current config. When a homepage is cached and no load runs,
        // it is shown at once. When a load is in progress, its callbacks do the work.
        if (!homepageLoaded && repository.getHomepage() == null && !isLoadingIndicatorEnabled()) {
            fetchHomepage(ConfigManager.getInstance().getConfig().getSettings().getBrowseSettings().getInstantHomepageId());
        } else if (!isLoadingIndicatorEnabled() && repository.getHomepage() != null) {
            view.showBanners(repository.getHomepage().getInstantBanners());
            // The view receives only the lists' ids, in list order.
            List<String> idList = ListStream.of(repository.getInstantLists2())
                    .map(BaseResource::getId)
                    .collect(Collectors.toList());
            view.showSuggestions(idList);
        }
    }

    private void fetchHomepage(String id) {
        // Loading shows only for the homepage: a refetched config's settings event waits for none.
        if (ListUtils2.isEmpty(id)) {
            ConfigManager.getInstance().fetchConfig();
        } else {
            // Both fetch gates test isLoadingIndicatorEnabled, and each callback below calls
            // hideLoading.
            showLoading();
            // Results are observed on the main thread because the callbacks update the view; the
            // subscription is held with the view model's other disposables.
            addDisposable(repository.loadHomepage(id).observeOn(AppSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<InstantHomepage>() {
                @Override
                public void onSuccess(InstantHomepage instantHomepage) {
                    // Set before the view is updated, so the gate is already closed when the
                    // results are shown.
                    homepageLoaded = true;
                    hideLoading();
                    view.showBanners(instantHomepage.getInstantBanners());
                    List<String> idList = ListStream.of(instantHomepage.getInstantLists())
                            .map(BaseResource::getId)
                            .collect(Collectors.toList());
                    view.showSuggestions(idList);
                }

                @Override
                public void onError(Throwable throwable) {
                    hideLoading();
                    if (view != null) view.showHttpError(throwable);
                }
            }));
        }
    }

    private void trackPurchase(InstantOrder instantOrder) {
        // The event is built on the application context of RaisePlaces.getAppContext().
        SdkEventEcommercePurchase eventEcommercePurchase = new SdkEventEcommercePurchase(
                RaisePlaces.getAppContext().getApplicationContext()
        );

        eventEcommercePurchase.setPurchase_description("exact-pay");
        eventEcommercePurchase.setPurchase_currency("");
        eventEcommercePurchase.setPurchase_order_id(instantOrder.getNumber());
        eventEcommercePurchase.setPurchase_subtotal((float) StringUtils3.toDouble(instantOrder.getMeta().getTotalPaid()));
        eventEcommercePurchase.setPurchase_shipping(0);
        eventEcommercePurchase.setPurchase_tax(0);
        eventEcommercePurchase.send();
    }

    public void onBannerClicked(InstantBanner instantBanner, int position) {
        // Log Analytics event
        Bundle params = new Bundle();
        // One Bundle carries index, banner id and destination for both events below.
        params.putInt("index", position);
        params.putString("banner_id", instantBanner.getId(false));
        params.putString("destination_screen", instantBanner.getTarget());

        Analytics.getInstance().track(new GTMEvent("click_banner_exact_pay_home_screen", params));
        // The same click is tracked twice: once under the screen-specific name and once under the
        // generic click_banner name.
        Analytics.getInstance().track(new GTMEvent("click_banner", params));
    }

    @Override
    public void init() {
        // init and onResume both go through loadHomepage, whose guards keep repeated calls from
        // refetching.
        loadHomepage();
    }

    @Override
    public void onResume() {
        loadHomepage();
    }
}
