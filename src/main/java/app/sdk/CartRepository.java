/*
 * Keeps the shopping cart and payment methods in preference-backed storage and in step with a
 * remote cart API through RxJava observables. Cart responses pass through cartResponseHandler and
 * applyCartMeta, which reconcile the stored listings, derive reservation start and end times in
 * device time, persist the meta and arm an alarm that starts ClearCartService when the reservation
 * ends. Payment-method responses pass through updateDefaultIfMissing, which appends enabled wallet
 * methods and drops a default id that no longer matches. Storage and the API client exist only
 * after init, which the private constructor runs; reset drops the singleton and wipes that
 * storage.
 */
package app.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.SerializationFeature;
import com.dorronor.andraise.apiv2.FailAddToCartException;
import com.dorronor.andraise.apiv2.model.CartData;
import com.dorronor.andraise.apiv2.model.CartMeta;
import com.dorronor.andraise.apiv2.model.Order;
import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.apiv2.model.PaymentMethodRequest;
import com.dorronor.andraise.apiv2.model.PaymentToken;
import com.dorronor.andraise.apiv2.model.PostPromoMeta;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.apiv2.model.error.RaiseErrorUtil;
import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.model.v2.Listing;
import com.dorronor.andraise.service.notification.push.ClearCartService;
import com.dorronor.andraise.tracking.model.GAEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;
import java.util.stream.Collectors;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import retrofit2.Response;
import io.reactivex.Observer;

public class CartRepository extends BaseManager {
    /**
     * Created lazily by getInstance; reset sets it back to null, so the next getInstance builds a
     * new repository and runs init again.
     */
    private static volatile CartRepository instance;
    private CartApi api;
    /**
     * Each store is bound to its own preference key in init; cartListings and cartMeta also feed
     * getCart through observe(), and paymentMethods feeds getCreditsTotal.
     */
    private ListPreferenceStorage<Listing> cartListings;
    private PreferenceStorage<CartMeta> cartMeta;
    private PreferenceStorage<String> defaultPaymentId;
    private ListPreferenceStorage<PaymentMethod> paymentMethods;

    private CartRepository() {
        init();
    }

    public static CartRepository getInstance() {
        if (instance == null) {
            instance = new CartRepository();
        }
        return instance;
    }

    /** At the reservation's end (device time), ClearCartService reports the abandoned cart and empties it. */
    private void scheduleExpiry(DateTime dateTime) {
        Context context = RaisePlaces.getAppContext();
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, and
        // AlarmManager.set replaces an alarm already set for it, so only the latest reservation
        // end stays armed. RTC uses wall-clock time and does not wake the device.
        PendingIntent expiry = PendingIntent.getService(context, 0, new Intent(context, ClearCartService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, dateTime.getMillis(), expiry);
    }

    /**
     * Merges a server cart meta into local state after removing missed listings from the stored
     * cart. shiftStartTime is true only for addToCart: then a missing start time is moved by the
     * same amount the reservation end moved, keeping the timer length; otherwise the stored start
     * is kept. The meta is persisted before the alarm is armed from its final end time.
     */
    private void applyCartMeta(CartMeta cartMeta, boolean shiftStartTime) {
        long dateOffset = RaisePlaces.getDateOffset();
        if (cartMeta.getMisses() != null && !cartMeta.getMisses().isEmpty()) {
            this.cartListings.removeAll(cartMeta.getMisses());
        }
        // A response without an end gets a ten-minute reservation counted from now, in GMT.
        if (cartMeta.getReservedUntil() == null) {
            cartMeta.setReservedUntil(DateTime.now(DateTimeZone.forID("GMT")).plusMinutes(10));
        }
        // The end is moved back by RaisePlaces' date offset: an end of 12:10:00.000 with an offset
        // of 5000 ms becomes 12:09:55.000. A zero offset leaves it unchanged.
        if (dateOffset != 0) {
            cartMeta.setReservedUntil(cartMeta.getReservedUntil().minus(dateOffset));
        }
        // Only a response without a start time is filled here, from the stored meta. Example with
        // shifting: stored start 12:00, stored end 12:10 and new end 12:15 give start 12:00 + 5
        // min = 12:05, so end minus start stays 10 minutes.
        if (cartMeta.getStartTime() == null) {
            try {
                // With no stored meta, this.cartMeta.get() returns null and the call throws, so
                // the catch below starts the timer at the current GMT time; the same fallback
                // covers any other exception in this block, including one from the debug log.
                DateTime startTime = this.cartMeta.get().getStartTime();
                if (startTime == null) {
                    cartMeta.setStartTime(DateTime.now(DateTimeZone.forID("GMT")));
                } else if (shiftStartTime) {
                    BaseDateTime reservedUntil = this.cartMeta.get().getReservedUntil();
                    if (reservedUntil != null) {
                        cartMeta.setStartTime(startTime.plus(cartMeta.getReservedUntil().getMillis() - reservedUntil.getMillis()));
                    } else {
                        cartMeta.setStartTime(DateTime.now(DateTimeZone.forID("GMT")));
                    }
                } else {
                    cartMeta.setStartTime(startTime);
                }
                Logger3.debug("Timer set from cart response \n " + cartMeta.getReservedUntil().toString() + "\n" + cartMeta.getStartTime().toString());
            } catch (Exception ignored) {
                cartMeta.setStartTime(DateTime.now(DateTimeZone.forID("GMT")));
            }
        }
        this.cartMeta.set(cartMeta);
        scheduleExpiry(cartMeta.getReservedUntil());
    }

    private void updateCartMeta(JSONAPIDocument<List<Listing>> jSONAPIDocument) {
        applyCartMeta((CartMeta) jSONAPIDocument.getMeta(CartMeta.class), false);
    }

    /**
     * Builds the consumer that applies a cart response. With a listing (addToCart), the listing is
     * appended unless the server listed it as a miss, which throws FailAddToCartException into the
     * stream. Without one, the stored cart is rebuilt from the server's list: stored listings
     * still present keep their stored order, then server listings not yet kept are appended after
     * being fetched in full. Example: stored [A, B, C] and server [B, C, D] give [B, C], then
     * resolved D, so [B, C, D].
     */
    private Consumer<JSONAPIDocument<List<Listing>>> cartResponseHandler(final Listing listing, final boolean shiftStartTime) {
        return new Consumer<JSONAPIDocument<List<Listing>>>() {
            @Override
            public void accept(JSONAPIDocument<List<Listing>> jSONAPIDocument) throws Exception {
                CartMeta cartMeta = (CartMeta) jSONAPIDocument.getMeta(CartMeta.class);
                CartRepository.this.applyCartMeta(cartMeta, shiftStartTime);
                if (listing != null) {
                    if (cartMeta.getMisses() != null && cartMeta.getMisses().contains(listing)) {
                        throw new FailAddToCartException();
                    }
                    CartRepository.this.cartListings.add(listing);
                    CartRepository.this.cartMeta.set(cartMeta);
                    return;
                }
                List<Listing> list = jSONAPIDocument.get();
                List<Listing> cartItems = new ArrayList<>();
                // If nothing is stored, cartItems starts empty and every listing in the server
                // list is resolved and appended.
                if (!ListUtils2.isNullOrEmpty(CartRepository.this.cartListings.get())) {
                    cartItems = (List) ListStream.of(CartRepository.this.cartListings.get()).filter(list::contains).collect(Collectors.toList());
                }
                if (!ListUtils2.isNullOrEmpty(list)) {
                    final List<Listing> keptItems = cartItems;
                    cartItems.addAll((List) ListStream.of(list).filter(candidate -> isNotIn(keptItems, candidate)).map(missing -> {
                        return (Listing) resolveListing(missing);
                    }).collect(Collectors.toList()));
                }
                CartRepository.this.cartListings.set(cartItems);
                CartRepository.this.cartMeta.set(cartMeta);
            }

            private boolean isNotIn(List<Listing> list, Listing listing) {
                return !list.contains(listing);
            }

            private Listing resolveListing(Listing listing) {
                // blockingFirst waits on the calling thread, one getListing request per listing
                // missing locally, on whichever thread delivers the cart response.
                return (Listing) ((JSONAPIDocument) CartRepository.this.api.getListing(listing.getId()).blockingFirst()).get();
            }
        };
    }

    /**
     * Returns only the first credits method's display name parsed as a double, or 0.0 when no
     * credits method has a non-empty name. A name that is not a number makes parseDouble throw
     * NumberFormatException.
     */
    public double sumCredits(boolean flag) {
        for (PaymentMethod paymentMethod : getPaymentMethods()) {
            if (paymentMethod.getKindEnum() == PaymentMethod.Kind.CREDITS && !paymentMethod.getDisplayName().isEmpty()) {
                return Double.parseDouble(paymentMethod.getDisplayName());
            }
        }
        return 0.0d;
    }

    /**
     * A null or empty display name counts as 0.0 credits instead of reaching parseDouble.
     */
    private static Double parseCredits(PaymentMethod paymentMethod) throws Exception {
        if (paymentMethod.getDisplayName() == null || paymentMethod.getDisplayName().length() < 1) {
            return Double.valueOf(0.0d);
        }
        return Double.valueOf(Double.parseDouble(paymentMethod.getDisplayName()));
    }

    private static boolean isCredits(PaymentMethod paymentMethod) throws Exception {
        return paymentMethod.getKindEnum() == PaymentMethod.Kind.CREDITS;
    }

    /**
     * Lets flatMapIterable in getCreditsTotal emit the stored methods one by one.
     */
    private static Iterable<PaymentMethod> toIterable(List<PaymentMethod> list) throws Exception {
        return list;
    }

    private void requestPaymentMethods() {
        super.invalidatePaths(new String[]{"/payment_methods"});
    }

    private void logResponse(int code) {
        // The label is written onto the shared ScreenEvent.PAYMENT_METHOD_API value, whose start
        // time addPaymentMethod sets on subscribe, before that event is tracked.
        ScreenEvent event = ScreenEvent.PAYMENT_METHOD_API;
        event.setLabel("Response: " + code);
        Analytics.getInstance().trackScreen(event);
    }

    /**
     * Replaces the stored methods with the server list plus enabled wallet methods, then clears
     * the default id if no method in that combined list has it. Example: default "pm_9" was
     * deleted on the server; because the id is not empty, addWalletMethods keeps it, the loop
     * finds no match, and the default becomes null. A null default also matches nothing and stays
     * null.
     */
    private void updateDefaultIfMissing(List<PaymentMethod> list) {
        List<PaymentMethod> addWalletMethods = addWalletMethods(list);
        this.paymentMethods.clear();
        this.paymentMethods.addAll(addWalletMethods);
        boolean found = false;
        Iterator<PaymentMethod> it = addWalletMethods.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (it.next().getId().equals(getDefaultPaymentId())) {
                found = true;
                break;
            }
        }
        if (!found) {
            setDefaultPaymentId(null);
        }
    }

    /**
     * Appends the enabled wallet methods to the given list in place, or to a new list when it is
     * null, and returns that list. The SamsungPayHelper method is checked first, so when both
     * wallets are enabled and no default is set, its id becomes the default and the
     * GooglePayHelper check then sees a non-empty id.
     */
    private List<PaymentMethod> addWalletMethods(List<PaymentMethod> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (SamsungPayHelper.isSamsungPayEnabled()) {
            list.add(SamsungPayHelper.createSamsungPayMethod());
            if (StringUtils3.isEmpty(getDefaultPaymentId())) {
                setDefaultPaymentId(SamsungPayHelper.createSamsungPayMethod().getId());
            }
        }
        if (GooglePayHelper.isGooglePayEnabled()) {
            list.add(GooglePayHelper.createGooglePayMethod());
            if (StringUtils3.isEmpty(getDefaultPaymentId())) {
                setDefaultPaymentId(GooglePayHelper.createGooglePayMethod().getId());
            }
        }
        return list;
    }

    /**
     * Cancels the cart timer and empties every store this instance holds; the next getInstance
     * builds a fresh repository.
     */
    public void reset() {
        instance = null;
        CartTimer.getInstance().cancel();
        this.defaultPaymentId.set(null);
        this.paymentMethods.clear();
        this.cartListings.clear();
        this.cartMeta.set(null);
    }

    public void init() {
        this.api = ServiceLocator.getServiceFactory().create(CartApi.class);
        this.defaultPaymentId = new PreferenceStorage<>("KEY_DEFAULT_PAYMENT_ID");
        this.paymentMethods = new ListPreferenceStorage<>("KEY_PAYMENT");
        this.cartListings = new ListPreferenceStorage<>("KEY_CART");
        this.cartMeta = new PreferenceStorage<>("KEY_CART_META");
        new SamsungPayHelper.SamsungPayLauncher(RaisePlaces.getAppContext()).checkStatus();
        new GooglePayHelper.ReadinessChecker(RaisePlaces.getAppContext()).checkReadiness();
        new WalletInitializer();
        CartMeta storedMeta = this.cartMeta.get();
        // On start-up, a stored reservation already past its end clears the cart, and one still
        // running re-arms the expiry alarm from the stored end. Meta without an end time is left
        // alone.
        if (storedMeta != null && storedMeta.getReservedUntil() != null) {
            if (storedMeta.getReservedUntil().isBeforeNow()) {
                clearCart();
            } else {
                scheduleExpiry(storedMeta.getReservedUntil());
            }
        }
    }

    public void setDefaultPaymentId(String paymentId) {
        this.defaultPaymentId.set(paymentId);
    }

    /**
     * Listings are stored before applyCartMeta runs, so its miss removal acts on the new list.
     */
    public void setCart(List<Listing> list, CartMeta cartMeta) {
        this.cartListings.set(list);
        applyCartMeta(cartMeta, false);
    }

    /**
     * With no default id, addWalletMethods is called only for its side effect of possibly storing
     * a wallet id as default; the local id was read earlier, so this call still returns null and a
     * later call finds the new default.
     */
    public PaymentMethod getDefaultPaymentMethod() {
        String paymentId = getDefaultPaymentId();
        if (paymentId == null) {
            addWalletMethods(null);
        }
        if (paymentId != null) {
            return findPaymentMethod(paymentId);
        }
        return null;
    }

    /**
     * Matches ids ignoring case and returns the first hit, or null when none matches.
     */
    public PaymentMethod findPaymentMethod(String paymentMethodId) {
        for (PaymentMethod paymentMethod : getPaymentMethods()) {
            if (paymentMethod.getId().equalsIgnoreCase(paymentMethodId)) {
                return paymentMethod;
            }
        }
        return null;
    }

    public double getCredits() {
        return sumCredits(false);
    }

    /**
     * Returns the first method of kind CREDITS, or null when there is none.
     */
    public PaymentMethod getCreditsMethod() {
        return (PaymentMethod) ListStream.of(getPaymentMethods()).filter(paymentMethod -> {
            return paymentMethod.getKindEnum() == PaymentMethod.Kind.CREDITS;
        }).findFirst().orElseGet(() -> {
            return null;
        });
    }

    /**
     * Storage changes only after a successful response: the default id is cleared if it pointed at
     * the deleted method, the method is removed from the stored list and a
     * PaymentMethodDeletedEvent is posted. A failed response still reaches the subscriber
     * unchanged; a stream error is logged and still reaches the subscriber.
     */
    public Observable<Response<Void>> deletePaymentMethod(final PaymentMethod paymentMethod) {
        requestPaymentMethods();
        return this.api.deletePaymentMethod(getToken(), paymentMethod.getId(false)).subscribeOn(AppSchedulers.io()).doOnNext(new Consumer<Response<Void>>() {
            @Override
            public void accept(Response<Void> apiResponse) throws Exception {
                if (!apiResponse.isSuccessful()) {
                    return;
                }
                if (paymentMethod.getId().equals(CartRepository.this.getDefaultPaymentId())) {
                    CartRepository.this.setDefaultPaymentId(null);
                }
                CartRepository.this.paymentMethods.get().remove(paymentMethod);
                EventBus.getInstance().post(new PaymentMethodDeletedEvent());
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                Logger3.error("Deleted payment error " + th.getMessage(), true);
            }
        });
    }

    /**
     * zip pairs the n-th emission of each stream, so a new CartData appears only after both
     * listings and meta have emitted again.
     */
    public Observable<CartData> getCart() {
        return Observable.zip(this.cartListings.observe(), this.cartMeta.observe(), CartData::new).subscribeOn(AppSchedulers.io());
    }

    public Observable<JSONAPIDocument<List<Listing>>> addToCart(Listing listing) {
        // The server Date header updates RaisePlaces' date offset before mapping, so applyCartMeta
        // uses the new offset. A non-success response is turned into an error by
        // RaiseErrorUtil.parseErrorResponse and thrown. On success, the document's listings are
        // replaced by copies of the stored cart. Only after the subscriber receives it does
        // cartResponseHandler, with start shifting, append the new listing, so the emitted list is
        // the cart as stored before this add.
        return this.api.addToCart(getToken(), Arrays.asList(listing)).doOnNext(new Consumer<Response<JSONAPIDocument<List<Listing>>>>() {
            @Override
            public void accept(Response<JSONAPIDocument<List<Listing>>> apiResponse) throws Exception {
                RaisePlaces.setDateOffset(apiResponse.headers().getDate("date"));
            }
        }).map(new Function<Response<JSONAPIDocument<List<Listing>>>, JSONAPIDocument<List<Listing>>>() {
            @Override
            public JSONAPIDocument<List<Listing>> apply(Response<JSONAPIDocument<List<Listing>>> apiResponse) throws Exception {
                if (!apiResponse.isSuccessful()) {
                    throw RaiseErrorUtil.parseErrorResponse(new ObjectMapper(), apiResponse.errorBody(), RaiseErrors.class);
                }
                JSONAPIDocument<List<Listing>> document = apiResponse.body();
                if (!(document == null || document.get() == null)) {
                    document.get().clear();
                    document.get().addAll(CartRepository.this.cartListings.get());
                }
                return apiResponse.body();
            }
        }).doAfterNext(cartResponseHandler(listing, true)).subscribeOn(AppSchedulers.io());
    }

    public Observable<JSONAPIDocument<List<Listing>>> fetchCart() {
        // Reconciles the stored cart with the server's full list and keeps the stored start time.
        return this.api.getCart(getToken()).doOnNext(cartResponseHandler(null, false)).subscribeOn(AppSchedulers.io());
    }

    public List<Listing> getCartListings() {
        return this.cartListings.get();
    }

    public Observable<Order> checkout(Order order, String str) {
        // Relationship attributes are enabled on the shared converter for the order request and
        // disabled once a response or an error arrives.
        ServiceLocator.getConverter().enableSerializationOption(SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES);
        // After an order is delivered to the subscriber, refreshPaymentMethods reloads the stored
        // methods and default.
        return this.api.placeOrder(getToken(), order, str).subscribeOn(AppSchedulers.io()).doOnNext(order1 -> ServiceLocator.getConverter().disableSerializationOption(SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES)).doOnError(th -> ServiceLocator.getConverter().disableSerializationOption(SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES)).doAfterNext(order2 -> this.refreshPaymentMethods());
    }

    public void refreshPaymentMethods() {
        // Runs only when logged in; a failed fetch ends silently through the empty onError.
        if (isLoggedIn()) {
            fetchPaymentMethods().subscribeOn(AppSchedulers.background()).subscribe(new Observer<List<PaymentMethod>>() {
                @Override
                public void onSubscribe(Disposable disposable2) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(List<PaymentMethod> list) {
                    CartRepository.this.updateDefaultIfMissing(list);
                }
            });
        }
    }

    public Observable<PaymentMethod> createPaymentMethod(PaymentToken paymentToken) {
        return this.api.createPaymentMethod(getToken(), paymentToken).subscribeOn(AppSchedulers.io());
    }

    public Observable<List<PaymentMethod>> fetchPaymentMethods() {
        // Requests methods by user id rather than token. updateDefaultIfMissing appends wallet
        // methods to the received list in place, so subscribers get the server methods followed by
        // any enabled wallet methods.
        return this.api.getPaymentMethods(SessionStore.INSTANCE.getUserId()).map(new Function<List<PaymentMethod>, List<PaymentMethod>>() {
            @Override
            public List<PaymentMethod> apply(List<PaymentMethod> list) throws Exception {
                CartRepository.this.updateDefaultIfMissing(list);
                return list;
            }
        }).subscribeOn(AppSchedulers.io());
    }

    public List<PaymentMethod> getPaymentMethods() {
        return this.paymentMethods.get();
    }

    public Observable<Double> getCreditsTotal() {
        // For each emission of the stored list, emits one parsed amount per credits method, 0.0
        // for an empty name; a list with no credits method emits nothing.
        return this.paymentMethods.observe().flatMapIterable(list -> toIterable(list)).filter(paymentMethod -> isCredits(paymentMethod)).map(paymentMethod -> parseCredits(paymentMethod));
    }

    public String getDefaultPaymentId() {
        return this.defaultPaymentId.get();
    }

    /**
     * doOnNext runs before map, so the submitted listings are already removed from the stored cart
     * and the meta applied when map copies the stored cart into the returned document. Example:
     * stored [A, B] and submitted [B] give a document listing [A].
     */
    public Observable<JSONAPIDocument<List<Listing>>> addListings(final List<Listing> list) {
        return this.api.addListings(getToken(), list).subscribeOn(AppSchedulers.io()).doOnNext(new Consumer<JSONAPIDocument<List<Listing>>>() {
            @Override
            public void accept(JSONAPIDocument<List<Listing>> jSONAPIDocument) throws Exception {
                CartRepository.this.cartListings.removeAll(list);
                CartRepository.this.updateCartMeta(jSONAPIDocument);
            }
        }).map(new Function<JSONAPIDocument<List<Listing>>, JSONAPIDocument<List<Listing>>>() {
            @Override
            public JSONAPIDocument<List<Listing>> apply(JSONAPIDocument<List<Listing>> jSONAPIDocument) throws Exception {
                jSONAPIDocument.get().clear();
                jSONAPIDocument.get().addAll(CartRepository.this.cartListings.get());
                return jSONAPIDocument;
            }
        });
    }

    public Observable<JSONAPIDocument<List<Listing>>> applyPromoCode(String code) {
        // The code is wrapped in PostPromoMeta and sent as its string form; the response then
        // reconciles the whole stored cart the same way fetchCart does.
        String promoMeta = new PostPromoMeta(code).toString();
        return this.api.applyPromoCode(getToken(), promoMeta).doOnNext(cartResponseHandler(null, false)).subscribeOn(AppSchedulers.io());
    }

    public Observable<JSONAPIDocument<List<Listing>>> redeemCoupon(String code) {
        String promoMeta = new PostPromoMeta(code).toString();
        return this.api.redeemCoupon(getToken(), promoMeta).doOnNext(cartResponseHandler(null, false)).subscribeOn(AppSchedulers.io());
    }

    public void onCartExpired() {
        clearCart();
        Analytics.getInstance().trackEvent(GAEvent.EXPIRED_CART);
    }

    public CartMeta getCartMeta() {
        return this.cartMeta.get();
    }

    public void clearCartState(boolean keepEmptyMeta) {
        // true leaves an empty list and a blank CartMeta, which clearCart uses while its server
        // request is in flight; false sets both stores to null.
        if (keepEmptyMeta) {
            this.cartListings.clear();
            this.cartMeta.set(new CartMeta());
            return;
        }
        this.cartListings.set(null);
        this.cartMeta.set(null);
    }

    public void clearCart() {
        CartTimer.getInstance().cancel();
        // Without a token, only local state is wiped. Otherwise the server cart is replaced with
        // an empty list, and the local cart is emptied when the request is subscribed, before any
        // reply, so it stays empty even if the call fails; failures are only reported through
        // Logger3.
        if (StringUtils3.isEmpty(getToken())) {
            clearCartState(false);
        } else {
            this.api.replaceCartItems(getToken(), new ArrayList<>()).subscribeOn(AppSchedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable2) throws Exception {
                    CartRepository.this.clearCartState(true);
                }
            }).subscribe(new Observer<Response<Void>>() {
                @Override
                public void onSubscribe(Disposable disposable2) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable th) {
                    CloudException cloudException = new CloudException(th.getMessage());
                    Logger3.report(cloudException, th.getMessage());
                }

                @Override
                public void onNext(Response<Void> apiResponse) {
                    if (!apiResponse.isSuccessful()) {
                        CloudException cloudException = new CloudException("clearCartItems:error " + apiResponse.code());
                        Logger3.report(cloudException, "clearCartItems:error " + apiResponse.code());
                    }
                }
            });
        }
    }

    public Observable<JSONAPIDocument<PaymentMethod>> addPaymentMethod(PaymentMethodRequest paymentMethodRequest) {
        requestPaymentMethods();
        // The response code is tracked before the success check, so failed calls are recorded too.
        // A success appends the returned method to the stored list; a failure is turned into an
        // error by RaiseErrorUtil.parseErrorResponse and thrown.
        return this.api.addPaymentMethod(getToken(), paymentMethodRequest).map(new Function<Response<JSONAPIDocument<PaymentMethod>>, JSONAPIDocument<PaymentMethod>>() {
            @Override
            public JSONAPIDocument<PaymentMethod> apply(Response<JSONAPIDocument<PaymentMethod>> apiResponse) throws Exception {
                CartRepository.this.logResponse(apiResponse.code());
                if (!apiResponse.isSuccessful()) {
                    throw RaiseErrorUtil.parseErrorResponse(new ObjectMapper(), apiResponse.errorBody(), RaiseErrors.class);
                }
                JSONAPIDocument<PaymentMethod> document = apiResponse.body();
                CartRepository.this.paymentMethods.add((PaymentMethod) document.get());
                return document;
            }
        }).subscribeOn(AppSchedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable2) throws Exception {
                ScreenEvent.PAYMENT_METHOD_API.setStartTime(new DateTime());
            }
        });
    }
}
