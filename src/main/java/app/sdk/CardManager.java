/*
 * Keeps a local card store in step with a remote card service and answers lookups from that store.
 * A paging controller drives the incremental sync: its listener calls loadCards for each page,
 * each successful page is merged into the store, and the onDone and onError callbacks set through
 * setCallbacks report the outcome. loadAllCards is a separate path that chains every page through
 * fetchCardPage and replaces the store once at the end. Create, update, delete and balance calls
 * go straight to the APIs on the io scheduler and write what comes back into the store. All loads
 * share one query map and one pair of callbacks.
 */
package app.sdk;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.Link;
import com.github.jasminb.jsonapi.Links;
import com.github.jasminb.jsonapi.SerializationFeature;
import com.dorronor.andraise.apiv2.NoConnectivityException;
import com.dorronor.andraise.apiv2.model.error.ConsumerRaiseAPI;
import com.dorronor.andraise.apiv2.model.error.RaiseErrorUtil;
import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.wallet.model.Balance;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.model.CardRequest;
import com.dorronor.andraise.wallet.model.FakeBalance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import java.util.stream.Collectors;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import retrofit2.Response;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import java.util.Optional;

public class CardManager extends BaseManager {

    /**
     * Created lazily by getInstance and cleared by release, so the next getInstance builds a fresh
     * manager.
     */
    private static volatile CardManager instance;
    /**
     * Last "total_cards" value read from a response's meta; stays 0 until one arrives, and
     * loadCards compares it with the store size on a 304.
     */
    private int totalCards;
    private WalletCardStore cardStore;
    private CardApi cardApi;
    private WalletApi walletApi;
    /**
     * Its errored flag is set when the store already holds a complete card list; the next
     * successful page then clears the store before merging.
     */
    private PagingController syncState;
    /**
     * Handle of the latest loadCards subscription, stored in onSubscribe so onDataChanged can
     * dispose it.
     */
    private Disposable pendingRequest;
    /**
     * One map reused by every buildQueryParams call, so each call's result is overwritten by the
     * next call.
     */
    private Map<String, String> queryParams;
    private Action onDone;
    private ConsumerRaiseAPI<Throwable> onError;
    /**
     * Links the paging controller back to this manager: data changes cancel the in-flight page,
     * and a next-page request starts loadCards.
     */
    private PagingController.PagingListener syncListener = new PagingController.PagingListener() {
        @Override
        public void onDataChanged() {
            // Disposing the pending request drops its response, so a page fetched before the
            // change is never merged.
            if (CardManager.this.pendingRequest != null) {
                CardManager.this.pendingRequest.dispose();
            }
        }

        @Override
        public void loadNext(String cursor) {
            CardManager.this.syncState.markRequested();
            CardManager.this.loadCards(cursor);
        }
    };

    private CardManager() {
        initialize();
    }

    /**
     * Creates the manager on first use; the constructor runs initialize, which builds the store
     * and API clients.
     */
    public static CardManager getInstance() {
        if (instance == null)
            instance = new CardManager();

        return instance;
    }

    /**
     * Returns the href of the "next" link, or null on the last page; a null return ends the page
     * chain in fetchCardPage.
     */
    private String getNextPageUrl(Links links) {
        Link next = links.getLink("next");
        return next == null ? null : next.getHref();
    }

    /**
     * Emits one card list per page in page order. Each page's list is followed by the recursive
     * fetch of the next cursor, and concatWith subscribes to that fetch only after the current
     * list is emitted. Three pages give three emissions, then completion.
     */
    private Observable<List<Card>> fetchCardPage(String cursor) {
        return cardApi.getCards(getBaseUrl(), buildQueryParams(cursor)).flatMap(new Function<Response<JSONAPIDocument<List<Card>>>, Observable<List<Card>>>() {
            @Override
            public Observable<List<Card>> apply(Response<JSONAPIDocument<List<Card>>> response) {
                JSONAPIDocument document = response.body();

                // Runs before any status check, so even a failed or 304 response updates
                // totalCards when it carries meta.
                if (document != null && document.getMeta() != null)
                    CardManager.this.totalCards = (Integer) document.getMeta().get("total_cards");

                // A response with no network part or a 304 emits nothing, so the chain completes
                // without adding cards.
                if (response.raw().networkResponse() == null || response.raw().networkResponse().code() == 304)
                    return Observable.empty();

                // A failure is reported through the callbacks, but processing of the body still
                // continues below.
                if (!response.isSuccessful())
                    CardManager.this.handleFetchError(response);

                String url = CardManager.this.getNextPageUrl(document.getLinks());
                if (url != null && CardManager.this.isConnected())
                    return Observable.just((List<Card>) document.get()).concatWith(CardManager.this.fetchCardPage(StringUtils3.extractCursor(url)).takeUntil(new Observable<List<Card>>() {
                        @Override
                        protected void subscribeActual(Observer<? super List<Card>> observer) {
                            if (!CardManager.this.isConnected())
                                observer.onComplete();
                        }
                    }));

                return Observable.just((List) document.get());
            }
        });
    }

    /**
     * Example: cursor "abc" gives {page[cursor]=abc, per_page=50}; a null cursor gives
     * {per_page=50}. The first call creates the map, and later calls clear it and refill it.
     */
    private Map<String, String> buildQueryParams(String cursor) {
        Map<String, String> params = this.queryParams;
        if (params == null)
            this.queryParams = new HashMap<>();
        else
            params.clear();

        if (cursor != null)
            this.queryParams.put("page[cursor]", cursor);

        this.queryParams.put("per_page", "50");

        return this.queryParams;
    }

    /**
     * Reports a failed page response to onError. A missing network part becomes a no-connectivity
     * error with no parsing. A 404 first invalidates the "/cards" cache, and then the error body
     * is parsed like any other failure.
     */
    private void handleFetchError(Response<JSONAPIDocument<List<Card>>> response) {
        try {
            if (response.raw().networkResponse() == null) {
                notifyNoConnectivity();
                return;
            }
            if (response.raw().code() == 404)
                invalidateCards();

            RaiseErrors errors = RaiseErrorUtil.parseErrorResponse(new ObjectMapper(), response.errorBody(), RaiseErrors.class);
            Logger3.logError(errors, errors.getMessage() + "");

            if (onError != null)
                onError.accept(errors);

        } catch (Exception e) {
            if (onError != null)
                onError.accept(e);
            Logger3.logError(e, e.getMessage() + "");
        }
    }

    private void notifyNoConnectivity() {
        if (onError != null)
            onError.accept(new RaiseErrors(new NoConnectivityException()));
    }

    /**
     * Updates the card object in place and writes it back so store observers see the new balance.
     */
    private void attachBalance(Balance balance, Card card) {
        card.setBalance(balance);
        cardStore.putCard(card);
    }

    /**
     * Loads one page for the paging controller and applies it to the store. Exactly one branch
     * runs per response: offline, unchanged 304, failure or success. Offline and failure branches
     * call both onDone and handleFetchError, in different orders.
     */
    private void loadCards(String cursor) {
        syncState.markRequested();
        if (cursor != null)
            cursor = StringUtils3.extractCursor(cursor);

        // doOnTerminate clears the controller's flags after both completion and error.
        cardApi.getCards(getBaseUrl(), buildQueryParams(cursor)).subscribeOn(SchedulerProvider.defaultScheduler()).doOnTerminate(new Action() {
            @Override
            public void run() {
                CardManager.this.syncState.clearFlags();
            }
        }).subscribe(new Observer<Response<JSONAPIDocument<List<Card>>>>() {
            // An exception thrown by onDone is logged and swallowed, so it cannot reach the
            // observer's error path.
            private void runOnDone() {
                if (CardManager.this.onDone != null)
                    try {
                        CardManager.this.onDone.run();
                    } catch (Exception e) {
                        Logger3.logError(e, e.getMessage());
                        e.printStackTrace();
                    }
            }

            @Override
            public void onNext(Response<JSONAPIDocument<List<Card>>> response) {
                // When the controller reports something pending to consume, this response is
                // dropped without touching the store or totalCards.
                if (CardManager.this.syncState.consumePending())
                    return;

                JSONAPIDocument document = response.body();

                if (document != null && document.getMeta() != null)
                    CardManager.this.totalCards = (Integer) document.getMeta().get("total_cards");

                if (response.raw().networkResponse() == null) {
                    runOnDone();
                    CardManager.this.handleFetchError(response);
                } else if (CardManager.this.syncState.isErrored() && response.raw().networkResponse().code() == 304 && CardManager.this.totalCards == CardManager.this.cardStore.getAll().size()) {
                    runOnDone();
                } else if (!response.isSuccessful()) {
                    // The controller sees the failed response before the error is reported and
                    // onDone runs.
                    CardManager.this.syncState.onResponse(response);
                    CardManager.this.handleFetchError(response);
                    runOnDone();
                } else {
                    // The first successful page after a finished sync wipes the previous list, so
                    // the fresh pages replace it instead of adding to it.
                    if (CardManager.this.syncState.isErrored()) {
                        CardManager.this.syncState.setErrored(false);
                        CardManager.this.cardStore.clear();
                    }

                    CardManager.this.cardStore.mergeCards((Collection) document.get());
                    CardManager.this.syncState.updateLinks(document.getLinks());
                    // No next link means this was the last page; setting the flag makes the next
                    // sync cycle's first page clear the store.
                    if (CardManager.this.syncState.getNextPageUrl() == null) {
                        CardManager.this.syncState.setErrored(true);
                        runOnDone();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // An error resets the controller with false and completion resets it with true.
                CardManager.this.syncState.reset(false);
                if (CardManager.this.onError != null)
                    CardManager.this.onError.accept(error);
            }

            @Override
            public void onSubscribe(Disposable handle) {
                CardManager.this.pendingRequest = handle;
            }

            @Override
            public void onComplete() {
                CardManager.this.syncState.reset(true);
            }
        });
    }

    private void invalidateCards() {
        super.invalidate(new String[]{"/cards"});
    }

    /**
     * Linear scan of the cached cards with exact id equality; empty when none matches.
     */
    public Optional<Card> findCardById(String id) {
        return ListStream.of(getCachedCards()).filter(new ItemPredicate<Card>() {
            @Override
            public boolean test(Card card) {
                return card.getId().equals(id);
            }
        }).findFirst();
    }

    /**
     * Both ids go through normalizeId and are then compared ignoring case.
     */
    public Optional<Card> findCardByIdIgnoreCase(String id) {
        final String cardId = StringUtils3.normalizeId(id);
        return ListStream.of(getCachedCards()).filter(new ItemPredicate<Card>() {
            @Override
            public boolean test(Card card) {
                return StringUtils3.normalizeId(card.getId()).equalsIgnoreCase(cardId);
            }
        }).findFirst();
    }

    /**
     * Brand ids must match exactly. With transferable false every card of that brand passes; with
     * true only transferable ones do.
     */
    public List<Card> filterByBrand(final String brand, final boolean transferable) {
        return ListStream.of(getCachedCards()).filter(new ItemPredicate<Card>() {
            @Override
            public boolean test(Card card) {
                return card.getBrand().getId().equals(brand) && (!transferable || card.isTransferable());
            }
        }).collect(Collectors.toList());
    }

    /**
     * Unlike filterByBrand, the brand match here ignores case, and the matching cards are ordered
     * by the given comparator.
     */
    public List<Card> sortByBrand(final String brand, Comparator comparator) {
        return (List) ListStream.of(getCachedCards()).filter(card -> matchesBrand(brand, card)).sorted(comparator).collect(Collectors.toList());
    }

    public void initialize() {
        this.cardStore = new WalletCardStore();
        this.cardApi = (CardApi) this.serviceLocator.getRestClient().create(CardApi.class);
        this.walletApi = (WalletApi) (new WalletClient(this.serviceLocator)).buildRestClient().create(WalletApi.class);
        this.syncState = new PagingController(this.syncListener, PagingController.LoadMode.DOWNLOAD_ALL);
        // A store that already holds cards counts as a finished sync, so the first successful page
        // replaces them.
        if (this.cardStore.getAll().size() > 0)
            this.syncState.setErrored(true);
    }

    /**
     * Each created card the service returns is saved to the store as it arrives.
     */
    public Observable<JSONAPIDocument<Card>> createCard(CardRequest request) {
        return walletApi.createCard(getBaseUrl(), request).subscribeOn(SchedulerProvider.ioScheduler()).doOnNext(new Consumer<JSONAPIDocument<Card>>() {
            public void accept(JSONAPIDocument<Card> cardDoc) {
                CardManager.this.cardStore.save((Card) cardDoc.get());
            }
        }).doFinally(new Action() {
            public void run() {
            }
        });
    }

    /**
     * Collects every page into one list and swaps it into the store only on completion, so an
     * error leaves the store as it was. The returned Disposable lets the caller cancel the chain.
     */
    public Disposable loadAllCards() {
        final List<Card> allCards = new ArrayList();
        return fetchCardPage(null).subscribeOn(SchedulerProvider.defaultScheduler()).takeUntil(new Observable<List<Card>>() {
            @Override
            protected void subscribeActual(Observer<? super List<Card>> observer) {
                if (!CardManager.this.isConnected())
                    observer.onComplete();
            }
        }).subscribeWith(new DisposableObserver<List<Card>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // Marks the start of the card API screen event when the subscription begins.
                ScreenEvent.CARD_API.setStartTime(new DateTime());
            }

            public void onNext(List<Card> cards) {
                allCards.addAll(cards);
                Logger3.log("on next with " + cards.size(), false);
            }

            public void onComplete() {
                Logger3.log("full list " + allCards.size(), false);
                // The same collected list is passed as both arguments to replaceCards.
                CardManager.this.cardStore.replaceCards(allCards, allCards);
                if (CardManager.this.onDone != null)
                    try {
                        CardManager.this.onDone.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            public void onError(Throwable e) {
                if (CardManager.this.onError != null)
                    CardManager.this.onError.accept(e);
            }
        });
    }

    /**
     * Replaces both callbacks; every later loadCards and loadAllCards reports through them until
     * clearCallbacks.
     */
    public void setCallbacks(Action onDone, ConsumerRaiseAPI error){
        this.onDone = onDone;
        this.onError = error;
    }

    /**
     * Empties and drops the store and the singleton; callers must obtain a new manager through
     * getInstance afterwards.
     */
    public void release() {
        this.cardStore.clear();
        this.cardStore = null;
        instance = null;
    }

    /**
     * The card id is the part of the balance id before "/balances": "card-1/balances/7" gives
     * "card-1". Without "/balances", indexOf returns -1 and substring throws. An unknown card
     * leaves the store unchanged.
     */
    public void updateCardBalance(Balance balance) {
        String idWithBalance = balance.getId();
        CardManager manager = this;
        this.findCard(idWithBalance.substring(0, idWithBalance.indexOf("/balances"))).ifPresent(card -> manager.attachBalance(balance, card));
    }

    /**
     * While connected, asks the paging controller to reload; offline it returns without action.
     */
    public void cancelSync() {
        if (!this.isConnected())
            return;

        this.syncState.reload();
    }

    /**
     * The relationship-attributes option is switched on in the shared converter as soon as this
     * method is called, so the request body includes the value-source card's attributes. doFinally
     * switches it off after completion, error or disposal.
     */
    public Observable<JSONAPIDocument<Balance>> addBalance(String paymentMethodId, String cardId, String amount) {
        Balance b = new Balance();
        b.setValueSource(new Card(paymentMethodId));
        this
                .serviceLocator
                .getResourceConverter()
                .enableSerializationOption(SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES);

        return this
                .cardApi
                .addBalance(this.getBaseUrl(),
                        StringUtils3.normalizeId(cardId),
                        b,
                        amount)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        CardManager.this.serviceLocator.getResourceConverter().disableSerializationOption(SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES);
                    }
                });
    }

    public void clearCallbacks() {
        this.onDone = null;
        this.onError = null;
    }

    public Observable<JSONAPIDocument<Card>> updateCard(CardRequest request) {
        return this.walletApi.updateCard(getBaseUrl(),
                request.getId(false),
                request)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .doOnNext(new Consumer<JSONAPIDocument<Card>>() {
                    public void accept(JSONAPIDocument<Card> cardDoc) {
                        CardManager.this.cardStore.putCard((Card) cardDoc.get());
                    }
                });
    }

    /**
     * Puts the balance returned by the service on the passed card object and saves that same
     * object.
     */
    public Observable<JSONAPIDocument<Balance>> setCardBalance(Card card, Balance balance) {
        return this.cardApi.updateBalance(this.getBaseUrl(), card.getId(false), balance).subscribeOn(SchedulerProvider.ioScheduler()).doOnNext(new Consumer<JSONAPIDocument<Balance>>() {
            public void accept(JSONAPIDocument<Balance> cardDoc) {
                card.setBalance(cardDoc.get());
                CardManager.this.cardStore.putCard(card);
            }
        });
    }

    public Observable<JSONAPIDocument<Balance>> fetchFakeBalance(String cardId, FakeBalance fakeBalance) {
        return this.cardApi.createFakeBalance(this.getBaseUrl(), StringUtils3.normalizeId(cardId), fakeBalance).subscribeOn(SchedulerProvider.ioScheduler());
    }

    /**
     * The card built from the request id is removed from the store for each emitted response,
     * whatever its status code.
     */
    public Observable<Response<Void>> deleteCard(CardRequest request) {
        return this.cardApi.deleteCard(this.getBaseUrl(), request.getId(false)).subscribeOn(SchedulerProvider.ioScheduler()).doOnNext(new Consumer<Response<Void>>() {
            public void accept(Response<Void> response) {
                CardManager.this.cardStore.removeCard(new Card(request.getId()));
            }
        });
    }

    /**
     * Compares with id.equals, so a null id throws NullPointerException, while cards whose id is
     * null simply do not match.
     */
    public Optional<Card> findCard(String id) {
        return ListStream.of(this.getCachedCards()).filter(new ItemPredicate<Card>() {
            @Override
            public boolean test(Card card) {
                return id.equals(card.getId());
            }
        }).findFirst();
    }

    private static boolean matchesBrand(String brand, Card card) {
        return card.getBrand().getId().equalsIgnoreCase(brand);
    }

    public Observable<List<Card>> getCardsLiveData() {
        return this.cardStore.getCards();
    }

    public Observable<List<Card>> getCardsAsList() {
        return this.cardStore.getCards();
    }

    public List<Card> getCardsByBrand(String brandId) {
        return this.filterByBrand(brandId, false);
    }

    public List<Card> getCachedCards() {
        return this.cardStore.getAll();
    }

    /**
     * Each store change is cast to CardSummary, and an emission of another type ends the stream
     * with ClassCastException.
     */
    public Observable<CardSummary> getCardsSummary() {
        return this.cardStore.getChanges().cast(CardSummary.class);
    }

    public int getTotalCards() {
        return this.totalCards;
    }

    public void saveCards(List<Card> cards) {
        this.cardStore.putCards(cards);
    }

    public void saveCard(Card card) {
        this.cardStore.putCard(card);
    }
}
