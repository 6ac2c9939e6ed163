/*
 * Loads brands page by page and shows them in a view. The class serves as both the paging listener
 * asked to load each URL and the RxJava observer of each fetch. A PagingController chooses the
 * URLs. Each response is appended to one growing list, and that whole list is handed to the view.
 * The pager's flags are cleared whenever a request ends. setExplorePage must be called before the
 * first load, because every fetch reads its query parameter.
 */
package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.explore.model.ExplorePage;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

import java.util.LinkedList;
import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.Observer;

public class BrandListViewModel2 extends BaseViewModel implements
        PagingController.PagingListener,
        Observer<JSONAPIDocument<List<Brand>>>,
        InfiniteScrollListener.LoadingListener {

    private BrandListView view;
    private BrandRepository repository;

    private Disposable disposable;

    private LinkedList<Brand> brands;
    private ExplorePage explorePage;

    private PagingController pager;

    public BrandListViewModel2(BrandListView view) {
        this.view = view;
        repository = BrandRepository.companion.create();
        pager = new PagingController(this, PagingController.LoadMode.LAZY);
    }

    @Override
    public void init() {
        // The loading indicator shown here is hidden by hideLoading in onNext or onError when the
        // first response arrives.
        showLoading();
        pager.reload();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        pager.loadAll();
    }

    private void refresh() {
        pager.reload();
    }

    @Override
    public void onRetry() {
        pager.loadLazy();
    }

    public void setExplorePage(ExplorePage explorePage) {
        this.explorePage = explorePage;
    }

    @Override
    public void loadNext(String url) {
        loadPage(url);
    }

    @Override
    public void onDataChanged() {
        // Disposes only the most recent subscription, since each onSubscribe overwrites
        // disposable; doFinally in loadPage still clears the pager flags on disposal.
        if (disposable != null) disposable.dispose();
    }

    private void loadPage(String url) {
        view.setLoading(pager.hasNextPage());
        pager.markRequested();
        repository.fetchBrands(url, explorePage.getQueryParam())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        pager.clearFlags();
                    }
                })
                .subscribe(this);
    }

    public void reset() {
        // brands stays null until the first response; clearing it here makes the first page after
        // a reset replace what was shown instead of extending it.
        if (brands != null) {
            brands.clear();
        }

        refresh();
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        addDisposable(d);
    }

    @Override
    public void onNext(JSONAPIDocument<List<Brand>> doc) {
        hideLoading();

        // When consumePending returns true, this response is dropped: its links and items are
        // neither stored nor shown.
        if (pager.consumePending()) return;

        // Links are taken from this page before its items are appended, so the next URL the pager
        // offers comes from this response.
        pager.updateLinks(doc.getLinks());

        if (brands == null) brands = new LinkedList<>();
        // Items accumulate across pages: after two pages of 20 brands, the view receives one list
        // of 40.
        brands.addAll(doc.get());

        view.showBrands(brands);
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();

        view.showHttpError(e);
        pager.reset(false);
    }

    @Override
    public void onComplete() {
        pager.reset(true);
        view.setLoading(false);
    }
}
