package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.instant.model.RaiseCashHistory;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

/**
 * Serves as its own observer for history requests, so each fetched page arrives in onNext, and
 * each request ends in onComplete or onError below.
 */
public class CashHistoryViewModel extends BaseViewModel implements CashHistoryContract, Observer<JSONAPIDocument<List<RaiseCashHistory>>> {

    private RaisePayInstantManager repository;
    private CartRepository balanceListener;
    private CashHistoryContract.View view;
    private PagingController paginator;

    private Disposable disposable;
    private List<RaiseCashHistory> cashHistory;
    /**
     * Seeded from the cart repository's credits and replaced only when a page's meta reports a
     * different value.
     */
    private double cashBalance;

    public CashHistoryViewModel(RaisePayInstantManager repository, CartRepository balanceListener, CashHistoryContract.View view) {
        this.repository = repository;
        this.balanceListener = balanceListener;
        this.view = view;
        this.paginator = new PagingController(this, PagingController.LoadMode.LAZY);
        this.cashBalance = balanceListener.getCredits();
    }

    private void loadPage(String url) {
        // The load-more control follows whether the paginator reports a next page, checked before
        // the new request is marked.
        view.setLoadMoreEnabled(paginator.hasNextPage());
        paginator.markRequested();
        // The page arrives on the main thread, where the list is updated. The request flags are
        // cleared once the page request has finished.
        repository.fetchCashHistoryById(url).observeOn(Schedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                paginator.clearFlags();
            }
        }).subscribe(this);
    }

    @Override
    public void cancel() {
        // Disposes only the latest subscription stored by onSubscribe; before any request this
        // does nothing.
        if (disposable != null) disposable.dispose();
    }

    @Override
    public void resetHistory() {
        // Clearing keeps the same list instance, so later pages are appended to the object the
        // view already holds.
        if (cashHistory != null) cashHistory.clear();
        reload();
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        // The field keeps the latest subscription for cancel, while addDisposable also hands it to
        // the base class.
        addDisposable(d);
    }

    @Override
    public void init() {
        showLoading();
        paginator.reload();
    }

    @Override
    public void onNext(JSONAPIDocument<List<RaiseCashHistory>> jsonApiDocument) {
        hideLoading();
        // When consumePending returns true, the page is dropped and its links, items and balance
        // are not applied.
        if (paginator.consumePending()) {
            return;
        }
        paginator.updateLinks(jsonApiDocument.getLinks());
        // The list is created on the first delivered page, and each later page is appended, so the
        // view always gets the accumulated history.
        if (cashHistory == null) {
            cashHistory = new ArrayList<>();
        }
        cashHistory.addAll(jsonApiDocument.get());
        view.setCashHistory(cashHistory);

        double val =  Double.parseDouble(jsonApiDocument.getMeta().get("cash_balance").toString());
        // Compares exactly: a stored 10.0 and a reported 12.5 update the balance and refresh
        // payment methods, while 10.0 again does neither.
        if (Double.compare(cashBalance, val) != 0) {
            cashBalance = val;
            balanceListener.refreshPaymentMethods();
        }
        notifyPropertyChanged(47);
    }

    @Override
    public void onComplete() {
        hideLoading();
        // Completion disables load-more regardless of the paginator's next-page state, and resets
        // with true where errors pass false.
        paginator.reset(true);
        view.setLoadMoreEnabled(false);
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        view.showHttpError(e);
        paginator.reset(false);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        paginator.loadAll();
    }

    private void reload() {
        paginator.reload();
    }

    @Override
    public void requestNextPage() {
        paginator.loadLazy();
    }

    @Override
    public String getFormattedBalance() {
        return StringUtils3.formatBalance(cashBalance);
    }

    public double getCashBalance() {
        return cashBalance;
    }

    @Override
    public void onLoadMore(String nextUrl) {
        // The URL given here is fetched directly, with no check of its own.
        loadPage(nextUrl);
    }

}
