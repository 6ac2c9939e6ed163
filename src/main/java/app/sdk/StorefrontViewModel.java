/*
 * Drives the storefront screen through a StorefrontNavigator. It first shows a placeholder banner
 * and any cached brand lists, then fetches the user (or, for guests, the marketplace homepage) and
 * renders that result's banners and brand lists. The class observes that fetch itself as an
 * Observer of User and keeps the subscription in disposable, so a refresh can cancel the earlier
 * request. A separate savings request, started from attachView, rewrites savings labels on the
 * cached user's brands in place and re-renders them. Brand selections are also logged to
 * analytics.
 */
package app.sdk;

import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.apiv2.model.BrandSavings;
import com.dorronor.andraise.apiv2.model.BrowseBrandList;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.browse.model.Banner;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class StorefrontViewModel extends BaseViewModel implements StorefrontView, Observer<User> {
    private StorefrontNavigator view;
    private AppInstance repository;
    private BrandRepository savingsRepository;
    /**
     * Subscription of the latest user fetch. It is set in onSubscribe and cleared by
     * refreshStorefront before the next fetch starts.
     */
    private Disposable disposable;
    /**
     * Incremented once for each savings response handled in fetchSavingsLabels.
     */
    private int loadCount = 0;

    public StorefrontViewModel(StorefrontNavigator view, AppInstance repository, BrandRepository savingsRepository) {
        this.view = view;
        this.repository = repository;
        this.savingsRepository = savingsRepository;
    }


    @Override
    public void onSubscribe(Disposable d) {
        // Keeping d here lets refreshStorefront cancel this fetch. It is also passed to the base
        // class through addDisposable.
        disposable = d;
        addDisposable(d);
    }


    @Override
    public void init() {
        // Show a single empty banner until the storefront has loaded.
        Banner temp = new Banner();
        List<Banner> banner = new ArrayList<>();
        banner.add(temp);
        showBanners(banner);
        // The cached user may be null, in which case showCachedBrands shows nothing.
        showCachedBrands(repository.getUser());
        // The placeholder and cached lists are shown before the network call starts, so the screen
        // has content while the call is loading.
        refreshStorefront();
    }


    private void refreshStorefront() {
        // Cancel the request still in flight, if any.
        if(disposable != null && !disposable.isDisposed()) {
            // Disposing stops the older request from delivering onNext to this observer after a
            // newer request has begun.
            disposable.dispose();
            disposable = null;
        }
        showLoading();
        // A guest has no user to fetch; the marketplace homepage has the guest's storefront.
        (repository.isLoggedIn() ? repository.fetchUser(true) : repository.fetchMarketplaceHomepage()).subscribe(this);
    }

    @Override
    public void onComplete() {
        // onNext also hides the loader, so a normal fetch hides it twice.
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // Any fetch error hides the loader and is passed straight to the navigator.
        view.showHttpError(e);
    }

    public void onBannerClick(Banner banner, int position) {
        view.openTarget(banner.getTarget());
    }

    /**
     * Sends two analytics events for a tapped brand: a select_content event carrying a nested item
     * bundle, and a viewed-content app event keyed by the brand id.
     */
    public void logBrandSelection(String moduleName, Brand brand, int cellPosition) {
        Bundle item = new Bundle();
        item.putString(FirebaseAnalytics.Param.ITEM_ID, "");
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, brand.getName());
        item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, moduleName);
        item.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "");
        item.putString(FirebaseAnalytics.Param.ITEM_BRAND, "");
        item.putString(FirebaseAnalytics.Param.PRICE, "");
        item.putString(FirebaseAnalytics.Param.CURRENCY, "");
        // The index is 1-based, so cellPosition 0 is logged as 1.
        item.putInt(FirebaseAnalytics.Param.INDEX, cellPosition + 1);

        Bundle selectContent = new Bundle();
        selectContent.putString("brand_uuid", brand.getId(false));
        selectContent.putString("brand_name", brand.getName());
        selectContent.putString("max_discount_percentage", brand.getBrandMeta().getSavingsLabelRaw());
        selectContent.putString("marketplace_percentage", brand.getBrandMeta().getSavingsLabelRaw());
        selectContent.putString("experience", "");
        selectContent.putBundle("items", item);

        Analytics.getInstance()
                .logEvent("select_content", selectContent);

        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product_group");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, brand.getId(false));

        Analytics.getInstance()
                .logAppEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);

    }

    public void attachView(StorefrontNavigator view) {
        this.view = view;
        // The navigator is replaced first, so later renders and the savings result go to the new
        // view.
        fetchSavingsLabels(view);
    }

    @Override
    public void onNext(User user) {
        if (user != null) {
            showBanners(user.getStorefront());
            // The brand lists are drawn with updatedSavings false, because this data does not come
            // from the savings request.
            showBrandLists(user.getBrowseBrandLists(), user.getFavoritesList(), false);
        }
        hideLoading();
        // The email is copied into the session store only when it is non-empty.
        if (!StringUtils3.isNullOrEmpty(user.getEmail())) {
            SessionStore.INSTANCE.setUserEmail(user.getEmail());
        }
    }


    public void fetchSavingsLabels(final StorefrontNavigator navigator) {
        // With no cached user, or no brand lists on it, there is nothing to relabel and no request
        // is made.
        if (repository.getUser() == null) {
            return;
        }

        if (repository.getUser().getBrowseBrandLists() == null) {
            return;
        }

       // The subscription is registered with addDisposable, and results are delivered via
       // Schedulers.mainThread() before they touch the view.
       addDisposable(savingsRepository.getBrandSavings()
                .observeOn(Schedulers.mainThread())
                .subscribeWith(new DisposableObserver<JSONAPIDocument<BrandSavings>>() {
                    @Override
                    public void onNext(JSONAPIDocument<BrandSavings> brandSavingsDoc) {
                        // meta maps brand ids to savings labels, read through getValues().
                        BrandSavings.BrandSavingsMeta meta = brandSavingsDoc.getMeta(BrandSavings.BrandSavingsMeta.class);
                        boolean updated = false;

                        for (BrowseBrandList module : repository.getUser().getBrowseBrandLists()) {
                            List<Brand> brands = module.getBrands();
                            if (!ListUtils2.isEmpty(brands)) {
                                for (Brand brand : brands) {
                                    // updated carries forward, so it stays true once any brand's
                                    // label has changed.
                                    updated = applySavingsLabel(updated, meta, brand);
                                }
                            }

                            // Favorites are relabelled inside the module loop, so this pass runs
                            // once for each module. After the first pass no label differs, so
                            // updated is not changed again.
                            if (repository.getUser().getFavoritesList() != null
                                    && !ListUtils2.isEmpty(repository.getUser().getFavoritesList().getBrands())) {
                                for (Brand brand : repository.getUser().getFavoritesList().getBrands()) {
                                    updated = applySavingsLabel(updated, meta, brand);
                                }

                            }
                        }
                        // Re-renders from the mutated cached user, and the updated flag tells the
                        // view whether any label changed.
                        showBrandLists(repository.getUser().getBrowseBrandLists(), repository.getUser().getFavoritesList(), updated);
                        loadCount++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A savings error is only printed; the view and the labels stay as they
                        // were.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Nothing to do on completion.
                    }

                }));
    }

    /**
     * Returns updated, or true if this brand's label changed. Example: updated is false, meta maps
     * the brand to 5%, and the brand shows 3%; the label becomes 5% and the result is true. Brands
     * missing from meta keep their label.
     */
    private boolean applySavingsLabel(boolean updated, BrandSavings.BrandSavingsMeta meta, Brand brand) {
        if (meta.getValues().containsKey(brand.getId(false))) {
            String moneyback = meta.getValues().get(brand.getId(false));
            if (!brand.getBrandMeta().getSavingsLabel().equals(moneyback)) {
                brand.getBrandMeta().setSavingsLabel(moneyback);
                updated = true;
            }
        }
        return updated;
    }


    private void showBrandLists(List<BrowseBrandList> modules, BrowseBrandList pinned, boolean updatedSavings) {
        List<BrowseBrandList> list = new ArrayList<>();
        // When modules is empty, nothing is shown at all, even if favorites exist.
        if (!ListUtils2.isEmpty(modules)) {
            list.addAll(modules);
            if (pinned != null && pinned.getBrands().size() > 0) {
                // The favorites list goes first, and only if it has brands. It is added to a new
                // list, so the caller's modules list is not changed.
                list.add(0, pinned);
            }
            view.showBrowseBrandLists(list, updatedSavings);
        }
    }


    private void showCachedBrands(User user) {
        if (user != null) {
            showBrandLists(user.getBrowseBrandLists(), user.getFavoritesList(), false);
        }
    }

    private void showBanners(List<Banner> stores) {
        view.showBanners(stores);
    }
}
