/*
 * Runs brand searches on a background scheduler, delivers the result on the main thread and keeps
 * only the newest request, because each search call disposes the previous subscription first.
 * Loading is shown at the start and hidden on both success and error. Clicks on history, deals and
 * brand items become listener calls.
 */
package app.sdk;

import com.dorronor.andraise.apiv2.model.BrandSearchIndex;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.dorronor.andraise.searchcards.model.DealsSearchItem;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Exact Pay search: searches brands with an Instant config as the query changes (a newer query
 * cancels the running one), opens a result's config details, and reruns past queries.
 */
public class InstantSearchViewModel extends BaseViewModel {

    private final InstantSearchContract.Listener listener;
    private final SearchApi searchApi = ServiceLocator.getInstance().create(SearchApi.class);
    /**
     * The latest search subscription; null until the first search, then replaced on each call.
     */
    private Disposable search;

    public InstantSearchViewModel(InstantSearchContract.Listener listener) {
        this.listener = listener;
    }

    public void search(String query) {
        // Cancels the older request so a slow earlier reply cannot replace newer results.
        if (search != null) {
            search.dispose();
        }
        showLoading();
        search = searchApi.searchBrands(query, true)
                .subscribeOn(AppSchedulers.background())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(document -> {
                    hideLoading();
                    List<BrandSearchIndex> brands = document.get();
                    listener.showBrands(brands);
                    // No hint on an empty result; for results [A, B] only A's name is sent.
                    if (!brands.isEmpty()) {
                        listener.onSuggestionClicked(brands.get(0).getName());
                    }
                }, error -> {
                    hideLoading();
                    listener.showHttpError(error);
                });
        // Also handed to the base class's disposables, which then hold it as well.
        addDisposable(search);
    }

    public void onHistoryItemClicked(String query, int position) {
        listener.onSearchSubmitted(query);
    }

    public void onDealsItemClicked(DealsSearchItem item, int position) {
        listener.onExploreClicked(item.getTarget());
    }

    /** Brands without an Instant config have nothing to open here. */
    public void onBrandClicked(BrandSearchIndex brand, int position) {
        if (brand.getInstantConfig() != null) {
            // The config id is requested with false, and the brand name is passed as the history
            // key.
            listener.onInstantClicked(brand.getInstantConfig().getId(false), brand.getName());
        }
    }
}
