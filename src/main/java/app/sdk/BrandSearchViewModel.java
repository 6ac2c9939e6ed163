/*
 * Runs one brand-name search at a time against SearchApi and reports its start, results or failure
 * to the callback view. Each call disposes the previous subscription before subscribing again, so
 * a slower earlier response can't replace newer results. Work runs on io and results are observed
 * on the main thread, so every view call happens there.
 */
package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.apiv2.model.BrandSearchIndex;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Searches brands by name (SearchApi.searchBrands); a new query drops the search in flight.
 * instantOnly limits the results to brands with an Instant config.
 */
public class BrandSearchViewModel extends BaseViewModel {

    private final BrandSearchContract.Callback view;
    private final boolean instantOnly;
    private final SearchApi searchApi = ServiceLocator.getInstance().create(SearchApi.class);
    private Disposable pending;

    public BrandSearchViewModel(BrandSearchContract.Callback view, boolean instantOnly) {
        this.view = view;
        this.instantOnly = instantOnly;
    }

    public void search(String query) {
        // This is null before the first search, and disposing a finished subscription does
        // nothing.
        if (pending != null) pending.dispose();
        view.onSearchStarted(query);
        showLoading();
        pending = searchApi.searchBrands(query, instantOnly)
                .subscribeOn(AppSchedulers.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribe((JSONAPIDocument<List<BrandSearchIndex>> document) -> {
                    // Loading is hidden in both branches, so the indicator never stays up after a
                    // response.
                    hideLoading();
                    view.showResults(document.get());
                    view.onSearchFinished(query);
                }, error -> {
                    hideLoading();
                    view.onSearchFailed(query);
                    view.showHttpError(error);
                });
        addDisposable(pending);
    }
}
