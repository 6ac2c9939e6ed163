/*
 * Manages instant-purchase data and orders. It loads instant configs, homepage lists and cash
 * history through one API, and caches the results in preference-backed and config storages. An
 * order is stored in orderStorage before it is posted, and stays there until a final result or an
 * error clears it. Post and poll observers hand off to each other on a 409, a 404 or a timeout.
 * The manager is created lazily, and its constructor resumes polling for any stored order.
 */
package app.sdk;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.Link;
import com.dorronor.andraise.apiv2.model.Button;
import com.dorronor.andraise.apiv2.model.Order;
import com.dorronor.andraise.apiv2.model.error.Modal;
import com.dorronor.andraise.apiv2.model.error.RaiseErrorUtil;
import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.instant.model.InstantBanner;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.instant.model.InstantHomepage;
import com.dorronor.andraise.instant.model.InstantList;
import com.dorronor.andraise.instant.model.RaiseCashHistory;
import com.dorronor.andraise.service.notification.push.AppIndexingUpdateService;
import com.fentetec.mobile.sdk.FentetecMobile;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.functions.Consumer;
import retrofit2.Response;
import io.reactivex.ObservableSource;

/**
 * One shared instance is built by the first getInstance call, and reset drops it so the next call
 * builds a fresh one.
 */
public class RaisePayInstantManager extends BaseManager {

    private static RaisePayInstantManager instance;

    private InstantApi instantApi;

    /**
     * Holds the subscription of the config page load in flight, so onDataChanged can cancel it;
     * order traffic never uses it.
     */
    private Disposable pollDisposable;

    private PreferenceStorage<InstantOrder> orderStorage;

    private PreferenceStorage<InstantHomepage> homepageStorage;

    private PreferenceStorage<String> checkoutTypeStorage;

    /**
     * Observer for the order status request; disposeSubscriptions nulls it so startPolling builds
     * a new one.
     */
    private DisposableObserver<Response<InstantOrder>> pollSubscriber;

    /**
     * Observer for the latest order post, replaced on every postOrder call.
     */
    private DisposableObserver<Response<InstantOrder>> postSubscriber;

    /**
     * Paging callbacks: a data change cancels the running config load, and a request for more data
     * starts loading the given page.
     */
    private PagingController.PagingListener lazyListener = new PagingController.PagingListener() {
        @Override
        public void onDataChanged() {
            if (pollDisposable != null) pollDisposable.dispose();
        }

        @Override
        public void loadNext(String nextUrl) {
            // Marks loading before subscribing; the doFinally in subscribeToConfigs calls
            // finishLoading on success, error or dispose.
            lazyState.startLoading();
            subscribeToConfigs(nextUrl);
        }

    };

    private PagingController lazyState;

    private ConfigStorage configStorage;

    /**
     * Scales the delay before an order is posted again after a 404: the delay is pollCount times 3
     * seconds, so 3s, then 6s, then 9s.
     */
    private int pollCount;

    private RaisePayInstantManager() {
        this.instantApi = ServiceLocator.getInstance().create(InstantApi.class);
        this.lazyState = new PagingController(lazyListener, PagingController.LoadMode.LAZY);
        // Key strings are passed exactly as written, trailing spaces included, so any edit changes
        // the key each storage is built with.
        this.configStorage = new ConfigStorage("KEY_RAISE_PAY_INSTANT ");
        this.orderStorage = new PreferenceStorage<>("KEY_RAISE_PAY_INSTANT_ORDER ");
        this.checkoutTypeStorage = new PreferenceStorage<>("KEY_LAST_CHECKOUT_TYPE");
        this.homepageStorage = new PreferenceStorage<>("KEY_INSTANT_HOMEPAGE_STORAGE");

        // Runs last, after every storage and the API exist, because polling reads orderStorage and
        // calls instantApi.
        resumePendingOrder();
    }

    public static RaisePayInstantManager getInstance() {
        if (instance == null) {
            instance = new RaisePayInstantManager();
        }
        return instance;
    }

    /**
     * Returns a cold Single: nothing is fetched or cached until a caller subscribes. On success it
     * stores the config and each of its featured brands.
     */
    public Single<InstantConfig> loadInstantConfig(String configUrl) {
        return instantApi.getInstantConfig(StringUtils3.normalizeUrl(configUrl))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new Consumer<InstantConfig>() {
                    @Override
                    public void accept(InstantConfig instantConfig) {
                        configStorage.put(instantConfig);
                        configStorage.putAll(instantConfig.getFeaturedBrands());
                    }
                });
    }

    /**
     * Linear scan of the cached homepage lists by id; it returns null when no homepage is cached
     * or no id matches.
     */
    public InstantList findInstantList(String id) {
        if (homepageStorage.get() != null) {
            List<InstantList> instantLists = homepageStorage.get().getInstantLists();
            // A homepage with no lists is treated as empty rather than failing.
            if (instantLists == null) instantLists = new ArrayList<>();

            for (int i = 0; i < instantLists.size(); i++) {
                if (instantLists.get(i).getId().equals(id)) return instantLists.get(i);
            }
        }
        return null;
    }


    /**
     * A null url loads the first config page; any other url loads that page. Both paths store
     * pages through the same observer and finish the paging state when the stream ends.
     */
    private void subscribeToConfigs(String nextUrl) {
        if (nextUrl == null) {
            pollDisposable = instantApi.getConfigs()
                    .subscribeOn(Schedulers.background())
                    .doFinally(() -> refreshConfigs())
                    .subscribeWith(createConfigObserver());
        } else {
            pollDisposable = instantApi.getConfigsPage(nextUrl, "true")
                    .subscribeOn(Schedulers.background())
                    .doFinally(() -> refreshConfigsWithCache())
                    .subscribeWith(createConfigObserver());
        }
    }

    private void refreshConfigs() throws Exception {
        lazyState.finishLoading();
    }

    private void refreshConfigsWithCache() throws Exception {
        lazyState.finishLoading();
    }

    /**
     * The first history page followed by a source that completes at once, so subscribers see
     * exactly the API's items and then completion.
     */
    public Observable<JSONAPIDocument<List<RaiseCashHistory>>> fetchCashHistory() {
        return instantApi.getCashHistory(getUserId())
                .subscribeOn(Schedulers.network())
                .concatWith((ObservableSource<JSONAPIDocument<List<RaiseCashHistory>>>) observer -> completeHistory(observer));
    }

    /**
     * A null id falls back to the first page; otherwise the page for that id is fetched with no
     * concatenated tail.
     */
    public Observable<JSONAPIDocument<List<RaiseCashHistory>>> fetchCashHistoryById(String id) {
        if (id == null) return fetchCashHistory();

        return instantApi.getCashHistoryPage(id)
                .subscribeOn(Schedulers.network());
    }

    public InstantConfig getConfig(String id) {
        return configStorage.getById(id);
    }

    public InstantConfig getConfigByKey(String key) {
        return configStorage.getByKey(key);
    }

    public Collection<InstantConfig> getAllConfigs() {
        // Values view of the map that the config storage returns.
        return configStorage.getAll().values();
    }

    /**
     * A stored order means an earlier post never reached a final state, so polling restarts with
     * no receipt token. A 404 during that poll then posts the order again with a null receipt id.
     */
    public void resumePendingOrder() {
        if (hasPendingOrder()) {
            startPolling(null);
            pollCount = 1;
        }
    }

    public boolean hasPendingOrder() {
        return orderStorage.get() != null;
    }

    /**
     * Starts the re-post counter at 1 so a later 404 waits 3 seconds first.
     */
    public void placeOrder(InstantOrder order, String receiptId) {
        pollCount = 1;
        postOrder(order, receiptId, 0L);
    }

    /**
     * The order is stored before the request, so a timeout, a 409 or a restart can poll for it,
     * and each terminal path clears it.
     */
    public void postOrder(InstantOrder order, String receiptId, long delay) {
        orderStorage.set(order);
        postSubscriber = createPostObserver(receiptId);

        // The request is sent with a key built from the order plus the receipt id; a 409 reply
        // means that order already exists.
        String token = OrderKeyUtil.build(order);
        instantApi.createOrder(getUserId(), token, receiptId)
                .delay(delay, TimeUnit.SECONDS, TimeoutSchedulerProvider.get(), true)
                .subscribeOn(Schedulers.network())
                .observeOn(Schedulers.mainThread())
                .subscribe(postSubscriber);
    }

    /**
     * Clears the persisted order and checkout type; the next getInstance builds a manager that
     * sees no pending order.
     */
    public void reset() {
        instance = null;
        orderStorage.set(null);
        checkoutTypeStorage.set(null);
    }

    /**
     * Each observer is disposed and nulled only while still live; an already disposed one is left
     * in its field.
     */
    public void disposeSubscriptions() {
        if (postSubscriber != null && !postSubscriber.isDisposed()) {
            postSubscriber.dispose();
            postSubscriber = null;
        }

        if (pollSubscriber != null && !pollSubscriber.isDisposed()) {
            pollSubscriber.dispose();
            pollSubscriber = null;
        }
    }

    /**
     * Runs inside loadHomepage's map on the io scheduler. It caches every list's configs and the
     * homepage, and queues an app indexing update before the banners are checked.
     */
    private InstantHomepage processHomepage(InstantHomepage homepage) throws Exception {
        for (InstantList instantList : homepage.getInstantLists()) {
            configStorage.putAll(instantList.getConfigs());
        }

        homepageStorage.set(homepage);
        AppIndexingUpdateService.enqueue(RaisePlaces.getAppContext());

        if (!ListUtils2.isEmpty(homepage.getInstantBanners())) {
            for (InstantBanner banner : homepage.getInstantBanners()) {
                Link target = banner.getLinks().getLink("target");
                if (target != null) {
                    String url = StringUtils3.normalizeUrl(target.getHref());
                    // Only banner targets whose normalized url is not yet cached trigger a
                    // download, so a repeat homepage load skips configs it already has.
                    if (!configStorage.contains(url)) {
                        Logger3.info("Downloading instant config---");
                        // Fire-and-forget subscription: the config is cached by
                        // loadInstantConfig's success hook, and failures are only logged.
                        loadInstantConfig(url).subscribe(config -> { }, throwable -> Logger3.error("" + throwable.getMessage()));
                    }
                }
            }
        }

        return homepage;
    }

    public InstantHomepage getHomepage() {
        return homepageStorage.get();
    }

    public List<InstantList> getInstantLists2() {
        return homepageStorage.get() != null ? homepageStorage.get().getInstantLists() : null;
    }

    /**
     * The homepage is processed and cached before the Single emits it to the caller.
     */
    public Single<InstantHomepage> loadHomepage(String url) {
        return instantApi.getHomepage(url)
                .map(instantHomepage -> processHomepage(instantHomepage))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Stores each config page and its paging links; a page with no next link marks the list as
     * finished, so no further page is requested.
     */
    private DisposableObserver<JSONAPIDocument<List<InstantConfig>>> createConfigObserver() {
        return new DisposableObserver<JSONAPIDocument<List<InstantConfig>>>() {
            @Override
            public void onNext(JSONAPIDocument<List<InstantConfig>> listJSONAPIDocument) {
                configStorage.putAll(listJSONAPIDocument.get());
                lazyState.setLinks(listJSONAPIDocument.getLinks());
                if (lazyState.getNextLink() == null)
                    lazyState.setLastPage(true);
            }

            @Override
            public void onComplete() {
                lazyState.setLoaded(true);
            }

            @Override
            public void onError(Throwable throwable) {
                Logger3.error("" + throwable.getMessage());
            }
        };
    }

    /**
     * Falls back to an empty string only when the storage field is null; otherwise it returns
     * whatever is stored, which may be null.
     */
    public String getLastCheckoutType() {
        return checkoutTypeStorage != null ? checkoutTypeStorage.get() : "";
    }

    public void setLastCheckoutType(String type) {
        checkoutTypeStorage.set(type);
    }

    /**
     * Handles the order status stream. A final 200 reply goes to handleOrderResult, a 404 posts
     * the order again with a growing delay, and any other failure is reported and clears the
     * stored order.
     */
    private DisposableObserver<Response<InstantOrder>> createPollObserver(final String token, final InstantOrder order, final RetryWithDelay retryWithDelay) {
        return new DisposableObserver<Response<InstantOrder>>() {
            @Override
            public void onNext(Response<InstantOrder> rawResponse) {
                Logger3.debug("startPollingGetOrder subscriber onNext() called with: order = [" + order + "]" + " callCount = [" + pollCount + "]");
                if (rawResponse.isSuccessful()) {
                    // A 200 reply whose status is still ACCEPTED is turned into an error upstream, so
                    // retryWhen polls again.
                    // Any other status is treated as final.
                    if (rawResponse.code() == 200 &&
                            rawResponse.body().getStatusEnum() != Order.Status.ACCEPTED) {
                        retryWithDelay.reset();
                        handleOrderResult(rawResponse);
                    }
                } else {
                    if (rawResponse.code() == 404) {
                        // Order not found yet: post it again with a growing delay
                        retryWithDelay.reset();
                        disposeSubscriptions();

                        // Here the token is the receipt id that startPolling received, so the
                        // re-post reuses it; for example, pollCount 2 gives a 6 second delay and
                        // then becomes 3.
                        postOrder(order, token, pollCount * 3L);
                        pollCount++;
                    } else {
                        retryWithDelay.reset();
                        handleOrderError(rawResponse, order);
                        orderStorage.set(null);
                    }
                }
            }

            @Override
            public void onComplete() {
                Logger3.debug("startPollingGetOrder  onComplete() called");
            }

            // Reached when the request fails or retryWithDelay stops retrying, so the order is
            // reported as failed and forgotten.
            @Override
            public void onError(Throwable e) {
                Logger3.debug(" startPollingGetOrder onError() called with: e = [" + e + "]");
                EventBus.getInstance().post(new OrderErrorEvent(new RaiseErrors(e), null));
                orderStorage.set(null);
            }
        };
    }

    /**
     * Does nothing without a stored order. The receipt token is only kept in the observer so a
     * later 404 can post again.
     */
    private void startPolling(String token) {
        InstantOrder instantOrder = orderStorage.get();
        if (instantOrder != null) {
            RetryWithDelay retryWithDelay = new RetryWithDelay();
            // An existing poll observer is kept; only a null field gets a new one bound to this
            // token, order and retry policy.
            if (pollSubscriber == null)
                pollSubscriber = createPollObserver(token, instantOrder, retryWithDelay);

            instantApi.getOrder(getUserId(), instantOrder.getId(false))
                    .subscribeOn(Schedulers.network())
                    .doOnNext(response -> {
                        // Turns a still-accepted reply into an error, so retryWhen repeats the
                        // status request under retryWithDelay instead of emitting it.
                        if (response.code() == 200 && response.body().getStatusEnum() == Order.Status.ACCEPTED)
                            throw new IOException("Order still accepted");
                    })
                    .retryWhen(retryWithDelay)
                    .observeOn(Schedulers.mainThread())
                    .subscribe(pollSubscriber);
        }
    }

    /**
     * Handles the reply to an order post. Success is final, 409 and timeouts switch to polling
     * with the same receipt token, and any other failure is reported.
     */
    private DisposableObserver<Response<InstantOrder>> createPostObserver(final String token) {
        return new DisposableObserver<Response<InstantOrder>>() {
            @Override
            public void onNext(Response<InstantOrder> rawResponse) {
                Logger3.debug(" postInstantOrderWithExceptions  onNext() called with: order = [" + rawResponse + "]");
                if (rawResponse.isSuccessful()) {
                    handleOrderResult(rawResponse);
                } else {
                    if (rawResponse.code() == 409) {
                        // Order already exists: poll for its status instead
                        disposeSubscriptions();
                        startPolling(token);
                    } else {
                        // The body passed here is null for an error reply, so the error event
                        // carries no order.
                        handleOrderError(rawResponse, rawResponse.body());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger3.debug(" postInstantOrderWithExceptions  onError() called with: e = [" + Logger3.getStackTraceString(e) + "]");
                // A timeout may mean the server created the order anyway, so its status is polled
                // instead of reporting failure.
                if ((e instanceof TimeoutException) || (e instanceof SocketTimeoutException)) {
                    disposeSubscriptions();
                    startPolling(token);
                } else {
                    EventBus.getInstance().post(new OrderErrorEvent(new RaiseErrors(e), null));
                    orderStorage.set(null);
                }
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * A FAILED order becomes a synthetic error with code "00" and a one-button modal that shows
     * the server's status text. Any other status is posted as success. Either way, the stored
     * order is cleared.
     */
    private void handleOrderResult(Response<InstantOrder> rawResponse) {
        InstantOrder order = rawResponse.body();
        if (order.getStatusEnum() == Order.Status.FAILED) {
            com.dorronor.andraise.apiv2.model.error.Error error = new com.dorronor.andraise.apiv2.model.error.Error(order.getMeta().getStatusText(), "00");
            com.dorronor.andraise.apiv2.model.error.Error.ErrorMeta meta = new com.dorronor.andraise.apiv2.model.error.Error.ErrorMeta();

            Modal modal = new Modal();
            modal.setTitle("Order Failed");
            modal.setMessage(order.getMeta().getStatusText());
            Button button = new Button();
            button.setKind("default");
            button.setLabel("ok");

            modal.setButtons(Collections.singletonList(button));
            meta.setModal(modal);
            error.setMeta(meta);
            RaiseErrors errors = new RaiseErrors(error);
            EventBus.getInstance().post(new OrderErrorEvent(errors, rawResponse.body()));
            orderStorage.set(null);
        } else {
            EventBus.getInstance().post(new OrderSuccessEvent(order));
            FentetecMobile fentetecMobile = new FentetecMobile();
            fentetecMobile.d("Raise Pay Purchase");
            // Only a complete order that includes an issued card saves that card locally.
            if (order.getStatusEnum() == Order.Status.COMPLETE && order.getIssuedCard() != null) {
                CardManager.getInstance().saveCards(Arrays.asList(order.getIssuedCard()));
            }

            orderStorage.set(null);
        }
    }

    /**
     * Emits nothing and signals completion, so the concatenated history stream terminates.
     */
    private void completeHistory(Observer observer) {
        observer.onSubscribe(Disposables.empty());
        observer.onComplete();
    }

    /**
     * Parses the error body into RaiseErrors with a new ObjectMapper, posts it with the given
     * order, and clears the stored order.
     */
    private void handleOrderError(Response<InstantOrder> rawResponse, Order order) {
        RaiseErrors errors;
        try {
            errors = RaiseErrorUtil.parseErrorResponse(new ObjectMapper(), rawResponse.errorBody(), RaiseErrors.class);
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable error body still produces an error event, built from the parse
            // exception.
            errors = new RaiseErrors(e);
        }
        EventBus.getInstance().post(new OrderErrorEvent(errors, order));
        orderStorage.set(null);
    }
}
