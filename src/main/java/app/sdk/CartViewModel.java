/*
 * Drives a shopping-cart screen. It loads cart listings, groups them by delivery method, and works
 * out the totals, promo and credit amounts that the bound view reads. It also runs checkout
 * through a stored payment method or through a Google Pay or Samsung Pay token. Repository
 * observables are observed on the main thread, and their results land in shared fields such as
 * items, paymentMethod, promoCode and shippingAddress, which are then announced through arrays of
 * binding property ids. A wallet purchase follows a fixed chain: capturePayment creates a payment
 * method, createPaymentCallback selects it (saving a wallet shipping address first if needed),
 * checkout submits the Order, and createOrderCallback logs the purchase to several analytics SDKs.
 * init must run before the cart is used so that payment methods, the user's default address and
 * the cached promo code are in place.
 */
package app.sdk;

import android.content.Context;
import android.os.Bundle;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.CartData;
import com.dorronor.andraise.apiv2.model.CartMeta;
import com.dorronor.andraise.apiv2.model.Order;
import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.apiv2.model.PaymentToken;
import com.dorronor.andraise.apiv2.model.RaisePaymentMethod;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.merchantpage.filters.model.DeliveryMethod;
import com.dorronor.andraise.model.v2.Listing;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.dorronor.andraise.tracking.model.Action;
import com.dorronor.andraise.tracking.model.Event;
import com.dorronor.andraise.tracking.model.GAEvent;
import com.rm.adsdk.PurchaseItem;
import com.rm.adsdk.SdkEventEcommercePurchase;
import com.fentetec.mobile.sdk.FentetecMobile;
import com.fentetec.mobile.sdk.model.Purchase;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.sardine.ai.mdisdk.MobileIntelligence;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.observers.DisposableObserver;
import java.util.stream.Collectors;
import io.reactivex.functions.Consumer;

/**
 * Serves as both the mini cart's listener and the callback target of the cart view. Every
 * subscription it opens is registered through addDisposable.
 */
public class CartViewModel extends BaseViewModel
		implements MiniCartPresenter.MiniCartListener, CartCallbacks {

	/**
	 * Binding property ids that notifyCartChanged notifies one at a time, in this order. A new
	 * bound property that depends on items, payment, address or edit state needs its id added here
	 * to refresh.
	 */
	private static final Integer[] cartPropertyIds = new Integer[]{
			4, 2, 1, 5, 3, 136, 137, 138, 10, 69, 158, 140, 141, 173, 175, 192
	};
	protected final CartView view;
	protected final CartRepository repository;
	protected final AppInstance userRepository;
	private final BrandRepository2 brandUuidProvider;
	private final MiniCartPresenter miniCart;
	private final String buyButtonLabel;
	private final String continueLabel;
	private final String removeLabel;
	private final String paymentLabel;
	private final Context context;
	/**
	 * Cart listings in display order, with instant-delivery listings first and then shipped ones.
	 * Stays null until the first cart load, and hasMultipleItems, buildItemBundles, getSubtotal2
	 * and hasShippingRequired check for that.
	 */
	private List<Listing> items;
	private String promoCode;
	/**
	 * Controls whether getTotalWithPromo includes the promo amount. PromoCallback sets it to true
	 * only after the server reports a code without an error.
	 */
	private boolean promoApplied = false;
	/**
	 * When true, checkout adds raiseCashMethod as a second payment method and getTotalPrice
	 * subtracts getCreditsDiscount, so raiseCashMethod must be non-null whenever this is set.
	 */
	protected boolean useCredits = false;
	/**
	 * Starts true, and hasMultipleItems can only return true while it holds. collapseView sets it
	 * to false, and it survives instance-state save and restore.
	 */
	private boolean collapsedView = true;
	private boolean editMode = false;
	/**
	 * Gates observeCashBalance, and is the acknowledgement checked by validateBeforeBuy and
	 * onBuyWithAndroidPay when terms acknowledgement is required.
	 */
	private boolean addressConfirmed = false;
	/**
	 * While true, checkout stops at its first gate and shows the login screen. Only
	 * selectPaymentMethod and setPaymentToken clear it.
	 */
	protected boolean loginRequired = false;
	private Address shippingAddress;
	/**
	 * Holds the shipping address supplied by a wallet from capturePayment until saveAddress
	 * succeeds. It is passed to the address picker as the preselected entry.
	 */
	private Address pendingAddress;
	/**
	 * Counts the listings toggled on in edit mode. setEditMode(false) resets it to zero together
	 * with each listing's selected flag.
	 */
	private int selectedCount = 0;
	protected PaymentMethod paymentMethod;
	/**
	 * Credits payment method from the repository. Its display name is parsed as the available
	 * credit amount in getCreditsAmount.
	 */
	protected PaymentMethod raiseCashMethod;
	/**
	 * Sent along with each checkout request and written to SessionStore after an order succeeds.
	 * It stays null on the plain card path unless setPaymentToken supplies it.
	 */
	protected String paymentToken = null;
	/**
	 * Only read here, through getOrderUuid, when the purchase analytics bundle is built.
	 */
	protected String orderUuid;

	public CartViewModel(final Context context, final CartView view,
			final CartRepository repository, final AppInstance userRepository,
			final BrandRepository2 brandUuidProvider) {
		this.context = context;
		this.view = view;
		this.repository = repository;
		this.userRepository = userRepository;
		this.brandUuidProvider = brandUuidProvider;
		// The mini cart gets this instance as its listener, so its updateTimer calls are forwarded
		// to the view.
		miniCart = new MiniCartPresenter(this);

		// A stored session token makes loginRequired start out true, so checkout shows login until
		// a payment selection or setPaymentToken clears the flag.
		if(SessionStore.instance.loadToken() != null) {
			loginRequired = true;
		}

		// The four button labels are read once here, and buildButtonText picks among them by
		// state.
		buyButtonLabel = StringUtils3.getString(R.string.cart_btn_label);
		continueLabel = StringUtils3.getString(R.string.cart_btn_continue);
		removeLabel = StringUtils3.getString(R.string.cart_remove_btn_label);
		paymentLabel = StringUtils3.getString(R.string.cart_btn_pmt_mtd);
	}

	/**
	 * Used as the groupingBy classifier. For each listing it also appends one analytics bundle, so
	 * arrayList ends with a bundle for every listing in input order, including listings that are
	 * later left out of items.
	 */
	private String collectDeliveryMethod(ArrayList<Bundle> arrayList, Listing __) {

		arrayList.add(toListingBundleNoContext(__));
		return __.getDeliveryMethod();
	}

	/**
	 * Returns early for an empty cart, so items keeps its previous value in that case.
	 */
	private void onCartLoaded(final CartData data) throws Exception {
		if(!data.canShowCart()) {
			view.showEmptyCart();
			return;
		}

		ArrayList<Bundle> arrayList = new ArrayList<>();
		Map<String, List<Listing>> listingMap = ListStream.of(data.getItems())
				.collect(Collectors.groupingBy(__ -> collectDeliveryMethod(arrayList, __)));

		List<Listing> listings = new ArrayList<>();
		// Keys are the raw delivery-method strings, matched case-sensitively against the
		// lower-cased enum names. Only the instant and ships_usps groups go into items. For
		// example, listings with methods instant, ships_usps and instant become [instant1 with
		// header, instant2, ships1 with header].
		if(listingMap.containsKey(DeliveryMethod.INSTANT.name().toLowerCase())) {
			List<Listing> instant = listingMap.get(DeliveryMethod.INSTANT.name().toLowerCase());
			// Flags only the first listing of each group, so the list shows one section header per
			// delivery method.
			instant.get(0).setShowHeader(true);
			listings.addAll(instant);
		}

		if(listingMap.containsKey(DeliveryMethod.SHIPS_USPS.name().toLowerCase())) {
			List<Listing> ships = listingMap.get(DeliveryMethod.SHIPS_USPS.name().toLowerCase());
			ships.get(0).setShowHeader(true);
			listings.addAll(ships);
		}

		items = listings;
		if(!data.canShowCart()) {
			return;
		}

		// Pushes the summary and refreshes the bindings first, then updates the mini cart's count
		// and delivery window from the cart meta.
		updateCart();
		notifyCartChanged();
		miniCart.setItemCount(StringUtils3.formatCount(items.size()));
		miniCart.setDeliveryWindow(data.getMeta().getStartTime().toDate(),
				data.getMeta().getReservedUntil().toDate());
		// The begin_checkout bundle carries payment_type rather than value, because includeValue
		// is false.
		logCartEvent("begin_checkout", buildAnalyticsBundle(false),
				arrayList);
	}

	/**
	 * Maps a listing to one ad-SDK purchase item. The sku is the brand id looked up by brand name,
	 * the description joins card value and brand name, and the quantity is always 1, so each
	 * listing counts as one unit.
	 */
	private PurchaseItem toPurchaseItem(final Listing listing) {
		PurchaseItem item = new PurchaseItem();
		item.setProduct_id(listing.getId(false));
		item.setSku(brandUuidProvider.getBrandId(listing.getBrandName()));
		item.setDescription(StringUtils3.toDouble(listing.getCardValue()) + " " + listing.getBrandName());
		item.setUnit_price((float) StringUtils3.toDouble(listing.getPrice()));
		item.setQuantity(1);
		return item;
	}

	private void notifyPromoProperties() {
		for(int fieldId : promoPropertyIds) {
			notifyPropertyChanged(fieldId);
		}
	}

	/**
	 * Clears loginRequired so that the checkout started right after gets past the login gate.
	 * TAP_BUY is tracked after the checkout request has been issued.
	 */
	private void selectPaymentMethod(final PaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
		loginRequired = false;
		checkout();
		Analytics.getInstance().track(GAEvent.TAP_BUY);
	}

	private void notifyPaymentProperties() {
		for(int fieldId : paymentPropertyIds) {
			notifyPropertyChanged(fieldId);
		}
	}

	/**
	 * Passes hasMultipleItems and calculateSavings along with the items so the view can render the
	 * collapsed state and the savings line.
	 */
	private void updateCart() {
		view.updateSummary(items, hasMultipleItems(), calculateSavings());
		notifyChange();
	}

	/**
	 * Builds the token from the currently selected payment method and the raw wallet token. A
	 * billing address is attached only when it is non-empty, and pendingAddress is stored before
	 * the request so the picker can prefill it if checkout later asks for an address.
	 */
	private void capturePayment(Address billingAddress, Address shippingAddress,
			String paymentToken) {
		try {
			PaymentToken payToken = PaymentToken.getTokenFromMethod(getPaymentMethod(), paymentToken);

			if(!Address.isEmpty(billingAddress)) {
				payToken.setAddress(billingAddress);
			}

			pendingAddress = shippingAddress;
			addDisposable(repository.createPaymentMethod(payToken).observeOn(AppSchedulers.mainThread())
					.subscribeWith(createPaymentCallback(shippingAddress)));
		} catch(IOException e) {
			Logger3.logError(new CloudException(
					"Third party token parse failed: " + e.getMessage()), "onCheckout-capture " +
					"payment failed");
			handleError(new Throwable(StringUtils3.getString(R.string.general_processing_error)));
		}
	}

	private void checkoutWithAddresses(Address billingAddress, Address shippingAddress,
			String paymentToken) {
		// Loading is shown before the capture starts. It is cleared by the checkout gates,
		// handleError or the order callback.
		view.setLoading(true);
		capturePayment(billingAddress, shippingAddress, paymentToken);
	}

	/**
	 * Returns the reference field of the Samsung Pay JSON payload. Returns null if the text is not
	 * valid JSON or has no reference key, because getString throws JSONException when the key is
	 * missing.
	 */
	private String parsePaymentReference(final String paymentData) {
		try {
			return new JSONObject(paymentData).getString("reference");
		} catch(JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Sends one ad-SDK purchase event with the order number, USD currency, zero shipping and tax,
	 * and one purchase item per listing.
	 */
	private void sendPurchaseEvent(final Order order, final List<Listing> listings) {
		SdkEventEcommercePurchase purchase =
				new SdkEventEcommercePurchase(RaisePlaces.getInstance().getApplicationContext());

		purchase.setPurchase_description("ump");
		purchase.setPurchase_currency("USD");
		purchase.setPurchase_order_id(order.getNumber());
		purchase.setPurchase_shipping(0.0f);
		purchase.setPurchase_tax(0.0f);

		final List<PurchaseItem> itemList = ListStream.of(listings)
				.map(listing -> toPurchaseItem(listing))
				.collect(Collectors.toList());
		purchase.getPurchase_items().addAll(itemList);
		purchase.send();
	}

	private PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	/**
	 * The result is exactly RateAppManager.shouldShowRateDialog(); the context parameter has no
	 * part in it.
	 */
	public boolean isLocationServiceReady(final Context context) {
		RateAppManager appManager = RateAppManager.getInstance();
		if(appManager.shouldShowRateDialog()) {
			return true;
		}

		return false;
	}

	/**
	 * Always false in this class. clearNonCardPayment, getCreditsAmount, getPaymentSelection,
	 * isScheduledGift and the sending_as_scheduled_gift flags all follow from this value.
	 */
	public boolean isScheduledDelivery() {
		return false;
	}

	/** Whether payment selection offers only cards: a scheduled delivery takes no other method. */
	public boolean getPaymentSelection() {
		return isScheduledDelivery();
	}

	@Override
	public void init() {
		// Order matters here: payment methods load first, then the user stream starts supplying
		// the default shipping address, then the cached promo code is read.
		super.init();
		loadCartAndPayments();

		addDisposable(userRepository.observeUser().subscribe(new Consumer<User>() {
			@Override
			public void accept(final User user) {
				shippingAddress = user.getDefaultAddress();
				notifyChange();
			}
		}));

		// An NPE anywhere in the cached meta chain means no promo code. promoApplied becomes true
		// whenever the meta read succeeds, even if the code is empty.
		try {
			final String code = repository.getCartMeta().getPromoCode();
			promoCode = StringUtils3.isEmpty(code) ? null : code;
			promoApplied = true;
		} catch(NullPointerException e) {
			promoCode = null;
		}
	}

	/**
	 * Marks the promo as not applied before the request, so totals leave out the promo amount
	 * until PromoCallback confirms the new code.
	 */
	public void applyPromoCode(final String code) {
		promoApplied = false;
		promoCode = code;
		GAEvent event = GAEvent.APPLY_PROMO;
		event.setLabel("Promocode:" + code);
		Analytics.getInstance().track(event);
		notifyPropertyChanged(152);
		notifyPropertyChanged(151);
		addDisposable(repository.redeemCoupon(code).observeOn(AppSchedulers.mainThread()).subscribeWith(new PromoCallback()));
	}

	/**
	 * Subscribes to cash changes only after the address checkbox has been confirmed. It is called
	 * after each successful order.
	 */
	protected void observeCashBalance() {
		if(addressConfirmed) {
			addDisposable(userRepository.observeCashChanges().subscribe(changed -> onCashBalanceChanged(changed)));
		}
	}

	/**
	 * Saves the wallet-supplied shipping address first. On success the saved address becomes
	 * shippingAddress and pendingAddress is cleared, so the checkout started by
	 * selectPaymentMethod skips its address-picker branch.
	 */
	private void updateAddressAndBuy(final PaymentMethod paymentMethod,
			final Address shippingAddress) {
		addDisposable(userRepository.saveAddress(shippingAddress)
				.subscribeWith(new DisposableObserver<Address>() {
					@Override
					public void onNext(final Address address) {
						CartViewModel.this.shippingAddress = address;
						CartViewModel.this.pendingAddress = null;
						selectPaymentMethod(paymentMethod);

					}

					@Override
					public void onComplete() {
					}

					@Override
					public void onError(final Throwable e) {
						handleError(e);
					}
				}));
	}

	/**
	 * A null bundle is replaced by a new one. A supplied bundle is modified in place by adding the
	 * items list under the key items.
	 */
	protected void logCartEvent(final String eventType, final Bundle bundle,
			final ArrayList<Bundle> items) {
		final Bundle payload = bundle == null ? new Bundle() : bundle;
		payload.putParcelableArrayList("items", items);
		Analytics.getInstance().logEvent(eventType, payload);
	}

	/**
	 * Gates run in order: login first, then a shipping address when a shipped listing is present.
	 * Each gate turns loading off, because wallet callers turn it on before reaching here.
	 */
	protected void checkout() {
		final boolean hasShipping = hasShippingRequired();
		if(loginRequired) {
			view.setLoading(false);
			view.showLogin();
			return;
		}

		if(hasShipping && shippingAddress == null) {
			view.setLoading(false);
			view.showAddressPicker(pendingAddress, true);
			return;
		}

		view.setLoading(true);
		final Order order = new Order();
		order.setDeviceData(DeviceDataProvider.getDeviceData());
		final List<RaisePaymentMethod> rpmList = new ArrayList<>();
		// Requires a non-null paymentMethod. onBuyClick ensures this, and the wallet path sets it
		// through selectPaymentMethod.
		rpmList.add(new RaisePaymentMethod(paymentMethod.getId()));

		if(useCredits) {
			rpmList.add(new RaisePaymentMethod(raiseCashMethod.getId()));
		}

		order.setPaymentMethods(rpmList);
		order.setPromoCode(promoCode);
		if(hasShipping) {
			// Only the address id is sent, so the address must already exist on the server, as it
			// does after saveAddress or selection from the picker.
			order.setShippingAddress(new Address(shippingAddress.getId()));
		}

		submitMobileIntelligence();
		addDisposable(repository.checkout(order, paymentToken).observeOn(AppSchedulers.mainThread()).subscribeWith(createOrderCallback()));
	}

	private void submitMobileIntelligence() {
		// Device data is submitted before the checkout request, and both callbacks ignore the
		// outcome, so a failure here does not block checkout.
		MobileIntelligence.submitData(
				new MobileIntelligence.Callback<MobileIntelligence.SubmitResponse>() {
					@Override
					public void onSuccess(final MobileIntelligence.SubmitResponse response) {
					}

					@Override
					public void onError(final Exception e) {
					}
				});
	}

	/**
	 * An empty display name leaves the method's existing name unchanged. Requires paymentMethod to
	 * be non-null.
	 */
	private void setPaymentDisplayName(final String displayName) {
		if(!StringUtils3.isEmpty(displayName)) {
			paymentMethod.setDisplayName(displayName);
			notifyCartChanged();
		}
	}

	private DisposableObserver<PaymentMethod> createPaymentCallback(final Address shippingAddress) {
		return new DisposableObserver<PaymentMethod>() {
			@Override
			public void onNext(final PaymentMethod paymentMethod) {

				if(paymentMethod.getAddress() != null) {
					Logger3.logInfo("processOneTimePaymentResponseAddress:\n" +
							paymentMethod.getAddress().toStringDebug());
				}

				// Example: a Google Pay purchase that includes a shipped listing, with the remote
				// flag use_raise_ui_for_shipping_gpay false, counts as external shipping. If the
				// wallet also returned an address, that address is saved before buying; otherwise
				// the method is selected directly.
				if((isGpayShippingExternal() || isSpayShippingExternal()) &&
						shippingAddress != null) {
					updateAddressAndBuy(paymentMethod, shippingAddress);
				} else {
					selectPaymentMethod(paymentMethod);
				}
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onError(final Throwable e) {
				handleError(e);
			}
		};
	}

	/**
	 * Builds the order observer. On success it shows the confirmation, clears the mini cart,
	 * stores the payment token for reuse, then logs the purchase to Firebase, the other SDKs and
	 * the ad SDK before refreshing promo state.
	 */
	private DisposableObserver<Order> createOrderCallback() {
		return new DisposableObserver<Order>() {
			@Override
			public void onNext(final Order order) {

				hideLoading();
				view.showOrderConfirmation(order);
				miniCart.clear();

				if(!StringUtils3.isEmpty(paymentToken)) {
					SessionStore.instance.saveToken(paymentToken);
				}

				new FentetecMobile().d("Purchase");

				observeCashBalance();

				buildPurchaseBundle(order);

				logCartEvent("purchase",
						buildPurchaseBundle(order), buildItemBundles());

				Bundle params = new Bundle();
				params.putString("fb_currency", "USD");
				params.putString("fb_content_type", "product");
				List<String> ids = ListStream.of(items)
						.map(listing -> quoteId(listing))
						.collect(Collectors.toList());
				// quoteId wraps each id in double quotes, so ids a1 and b2 produce the text ["a1",
				// "b2"]. The same quoted ids are sent to the Fentetec purchase below.
				params.putString("fb_content_id", ids.toString());
				// The Firebase purchase amount is the order meta's total paid, not the locally
				// computed getTotalPrice.
				Analytics.getInstance().getFirebase().logPurchase(
						BigDecimal.valueOf(StringUtils3.toDouble(order.getMeta().getTotalPaid())),
						Currency.getInstance(Locale.US), params);

				new FentetecMobile().g(new Purchase(new ArrayList<>(ids)),
						new FentetecMobile.a<Void>() {
							@Override public void a(final Error error) {
								Logger3.logInfo("Carnival.logPurchase() " +
										"onFailure() called with: error = [" + error.getMessage
												() + "]");
							}
							@Override
							public void onSuccess(final Void aVoid) {
								Logger3.logInfo("Carnival.logPurchase() onSuccess() called with: " +
										"aVoid = [" + aVoid + "]");
							}
						});

				// Uses items as they are at this moment, because the cart itself is reloaded only
				// through loadCart.
				sendPurchaseEvent(order, items);
				refreshPromoState();
			}

			private String quoteId(final Listing listing) {
				return "\"" + listing.getId(false) + "\"";
			}


			@Override
			public void onComplete() {
				// Loading is turned off only when the checkout stream completes, not in onNext.
				view.setLoading(false);
			}

			@Override
			public void onError(final Throwable e) {
				handleError(e);
			}
		};
	}

	/**
	 * Re-fetches the cart and passes the result to PromoCallback, which resyncs promoCode and
	 * promoApplied with the server.
	 */
	private void refreshPromoState() {
		addDisposable(
				repository.fetchCart().observeOn(AppSchedulers.mainThread()).subscribeWith(new PromoCallback()));
	}

	/**
	 * Every failure path in checkout, payment capture and item removal ends here. Refreshing promo
	 * state afterwards realigns the promo display with the server after a failed request.
	 */
	protected void handleError(Throwable e) {
		hideLoading();
		view.setLoading(false);
		view.showHttpError(e);
		refreshPromoState();
	}

	public void loadCart() {
		// Two independent requests: getCart fills items and fetchCart syncs promo state. Either
		// may finish first, and each reports its errors separately.
		addDisposable(repository.getCart().observeOn(AppSchedulers.mainThread()).subscribe(data -> onCartLoaded(data), e -> handleError(e)));
		addDisposable(repository.fetchCart().observeOn(AppSchedulers.mainThread()).subscribeWith(new PromoCallback()));
	}

	public boolean isPromoApplied() {
		return promoApplied;
	}

	public void setUseCredits(final boolean checked) {
		useCredits = checked;
		// The credit toggle changes totals, so the promo-related properties are the ones
		// refreshed.
		notifyPromoProperties();
	}

	/**
	 * Clears the promo locally only; removePromoCode is the variant that calls the server. The
	 * analytics label uses the code from before it is cleared.
	 */
	public void removePromo() {
		GAEvent event = GAEvent.REMOVE_PROMO;
		event.setLabel("Promocode:" + promoCode);
		Analytics.getInstance().track(event);
		promoApplied = false;
		promoCode = null;
		notifyPromoProperties();
	}

	@Override
	public boolean isEditing() {
		return editMode;
	}

	public void setAddressConfirmed(final boolean checked) {
		addressConfirmed = checked;
		notifyCartChanged();
	}

	public void onTermsClick() {
		Analytics.getInstance().track(GAEvent.TAP_RAISE_TERMS);
		view.openWebPage("Terms of Use", ConfigManager.getInstance().getConfig().getSettings()
				.getTermsLink());
	}

	public void onCardTermsClick(final String token) {
		Analytics.getInstance().track(GAEvent.TAP_CARD_TERMS);
	}

	public void onEditAddress() {
		// The false flag means that choosing an address only updates the cart and does not start
		// checkout.
		view.showAddressPicker(pendingAddress, false);
		Analytics.getInstance().track(GAEvent.EDIT_ADDRESS);
	}

	/**
	 * checkout opens the picker with checkout set to true, so selecting an address from that
	 * picker resumes the purchase straight away.
	 */
	public void onAddressSelected(final Address address, final boolean checkout) {
		shippingAddress = address;
		notifyCartChanged();
		if(checkout) {
			checkout();
		}
	}

	public void selectPaymentMethodById(final String paymentMethodId) {
		Logger3.log("Setting default paymentMethodId " + paymentMethodId, false);
		// Whatever the repository returns for the id becomes the selected method.
		paymentMethod = repository.findPaymentMethod(paymentMethodId);
		notifyCartChanged();
		GAEvent event = GAEvent.SELECT_PAYMENT;
		event.setLabel("Payment Selection: " + paymentMethodId);
		Analytics.getInstance().track(event);
	}

	@Override
	public void updateTimer(final int action, final MiniCartPresenter.MiniCartTheme theme,
			final String title) {
		view.handleAction(action, theme, title);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Keys match those written in onSaveInstanceState. promoApplied is not restored, and
		// onStart resets it anyway.
		collapsedView = savedInstanceState.getBoolean("KEY_COLLAPSED_VIEW");
		useCredits = savedInstanceState.getBoolean("KEY_USE_CREDITS");
		promoCode = savedInstanceState.getString("KEY_PROMO_CODE");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("KEY_COLLAPSED_VIEW", collapsedView);
		outState.putBoolean("KEY_USE_CREDITS", useCredits);
		outState.putString("KEY_PROMO_CODE", promoCode);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reloads the cart on every start. The promo stays unapplied until the fetchCart result
		// reaches PromoCallback.
		loadCart();
		Analytics.getInstance().track(GAEvent.LOAD_CART);
		promoApplied = false;
		notifyPropertyChanged(152);
	}

	@Override
	public void onStop() {
		super.onStop();
		miniCart.release();
	}

	private boolean hasMultipleItems() {
		// Example: with three items and collapsedView true this returns true; after collapseView
		// it returns false for any size.
		return collapsedView && items != null && items.size() > 1;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public String getPromoCodeOrEmpty() {
		return !StringUtils3.isEmpty(promoCode) ? promoCode : "";
	}

	@Override
	public int getBuyButtonColor() {
		int defaultColor = ResourceUtils.getColor(R.color.cart_btn_default_bg_color);
		if(editMode) {
			return selectedCount == 0 ? ResourceUtils.getColor(
					R.color.edit_mode_remove_btn_inactive_color) : ResourceUtils.getColor(
					R.color.edit_mode_remove_btn_color);
		}

		return paymentMethod != null &&
				(!hasShippingRequired() || shippingAddress != null) && isPaymentSelected() &&
				!StringUtils3.isEmpty(paymentMethod.getColor()) ?
				ColorUtils.parse(paymentMethod.getColor()) : defaultColor;
	}

	@Override
	public int getButtonTextColor() {
		final int defaultColor = ResourceUtils.getColor(
				R.color.cart_btn_default_text_color);
		if(editMode) {
			return ResourceUtils.getColor(R.color.edit_mode_remove_btn_text_color_active);
		}

		// Same readiness test as the background color, minus the color-string check.
		return paymentMethod != null && (!hasShippingRequired() || shippingAddress != null) &&
				isPaymentSelected() ? ResourceUtils.getColor(R.color.white) : defaultColor;
	}

	/**
	 * Entering edit mode collapses a multi-item list. Leaving it deselects every listing and
	 * resets selectedCount, so a later edit session starts with nothing selected.
	 */
	public void setEditMode(final boolean editMode) {
		this.editMode = editMode;
		notifyCartChanged();
		view.setEditing(editMode, miniCart.getMode());

		if(editMode) {
			if(hasMultipleItems()) {
				collapseView();
			}

			Analytics.getInstance().track(GAEvent.TAP_EDIT_CART);
		} else {
			selectedCount = 0;
			ListStream.of(items).forEach(new ItemConsumer<Listing>() {
				@Override
				public void accept(final Listing listing) {
					listing.setSelected(false);
				}
			});

			Analytics.getInstance().track(GAEvent.TAP_EDIT_DONE_CART);
		}
	}

	public boolean requiresTermsAck() {
		return false;
	}

	/**
	 * requiresTermsAck returns false in this class, so the method returns true at the first check.
	 * Otherwise acceptance depends on addressConfirmed.
	 */
	public boolean validateBeforeBuy() {
		if(!requiresTermsAck()) {
			return true;
		}

		final boolean accepted = requiresTermsAck() && addressConfirmed;
		if(!accepted) {
			view.showTermsAckRequired();
		}

		return accepted;
	}

	private Bundle toListingBundleNoContext(final Listing listing) {
		return toListingBundle(null, listing);
	}

	private Bundle toItemBundle(final Listing listing) {
		return toListingBundleNoContext(listing);
	}

	/**
	 * When extras is null, the brand and card fields are written first. The standard item keys are
	 * always written, overwriting any keys of the same name in extras. Example: card value 2500
	 * and price 2300 give discount_amount 200.
	 */
	private Bundle toListingBundle(final Bundle extras, final Listing listing) {
		Bundle bundle = extras;
		if(bundle == null) {
			bundle = new Bundle();
			bundle.putString("brand_name", listing.getBrandName());
			bundle.putString("brand_uuid",
					brandUuidProvider.getBrandId(listing.getBrandName()));
			bundle.putString("card_listing_uuid", listing.getId(false));
			bundle.putString("card_listing_type", listing.getCardType());
			bundle.putDouble("card_listing_value",
					StringUtils3.toDouble(listing.getCardValue()));
			bundle.putDouble("card_listing_price",
					StringUtils3.toDouble(listing.getPrice()));
			bundle.putString("discount_percentage", listing.getSavingsString());
			bundle.putDouble("discount_amount", StringUtils3.toDouble((
					listing.getCardValue() - listing.getPrice())));
		}

		bundle.putString("item_id", listing.getId(false));
		bundle.putString("item_name", listing.getBrandName());
		bundle.putString("item_category", "");
		bundle.putString("item_variant", listing.getCardType());
		bundle.putString("item_brand", "");
		bundle.putDouble("price", StringUtils3.toDouble(listing.getPrice()));
		bundle.putString("currency", getCurrency());
		bundle.putLong("quantity", 1);
		return bundle;
	}

	private Bundle toRemovalBundle(final Listing listing) {
		return toListingBundle(null, listing);
	}

	/**
	 * Compares case-insensitively, unlike the map lookup in onCartLoaded.
	 */
	private static boolean isShipsUsps(final Listing listing) {
		return DeliveryMethod.SHIPS_USPS.name().equalsIgnoreCase(listing.getDeliveryMethod());
	}

	/**
	 * Returns an empty list when no cart has loaded, with one bundle per listing otherwise.
	 */
	protected ArrayList<Bundle> buildItemBundles() {
		ArrayList<Bundle> arrayList = new ArrayList<>();
		if(items != null) {
			ListStream.of(items).forEach(listing -> addCheckoutBundle(arrayList, listing));
		}

		return arrayList;
	}

	private void addCheckoutBundle(final ArrayList<Bundle> arrayList, final Listing listing) {
		arrayList.add(toItemBundle(listing));
	}

	/**
	 * includeValue chooses between a value entry and a payment_type entry, so the bundle never
	 * holds both.
	 */
	protected Bundle buildAnalyticsBundle(final boolean includeValue) {
		Bundle bundle = new Bundle();
		bundle.putDouble("total_quantity", getTotalQuantity());
		bundle.putDouble("total_value", StringUtils3.toDouble(getTotalValue()));
		bundle.putDouble("total_price", StringUtils3.toDouble(getTotalPrice()));
		bundle.putDouble("total_savings", StringUtils3.toDouble(getTotalSavings()));
		bundle.putString("sending_as_gift", isSendingAsGift() ? "yes" : "no");
		bundle.putString("sending_as_scheduled_gift", !isScheduledDelivery() ? "no" : "yes");
		bundle.putString("currency", getCurrency());
		bundle.putString("experience", getExperience());
		if(includeValue) {
			bundle.putDouble("value", StringUtils3.toDouble(getTotalPrice()));
		} else {
			bundle.putString("payment_type", getPaymentType());
		}
		return bundle;
	}

	/**
	 * Starts from the bundle without value, then overwrites total_price with the amount the order
	 * actually paid. total_price and raise_cash_applied fall back to 0.0 when there is no order or
	 * order meta.
	 */
	protected Bundle buildPurchaseBundle(final Order order) {
		Bundle bundle = buildAnalyticsBundle(false);
		bundle.putString("order_id", order != null ? order.getNumber() : "");
		bundle.putString("order_uuid", getOrderUuid());
		bundle.putString("transaction_id", order != null ? order.getNumber() : "");
		bundle.putString("coupon", getPromoCodeOrEmpty());
		bundle.putString("promo_code", getPromoCodeOrEmpty());
		bundle.putString("shipping", "");
		bundle.putString("currency", getCurrency());
		bundle.putDouble("total_value", StringUtils3.toDouble(getTotalValue()));
		bundle.putDouble("total_price",
				StringUtils3.toDouble(order != null && (order.getMeta() != null) ? order.getMeta()
						.getTotalPaid() : 0.0));
		bundle.putString("experience", getExperience());
		bundle.putDouble("total_savings",
				StringUtils3.toDouble(getTotalSavings()));
		bundle.putDouble("raise_cash_applied",
				StringUtils3.toDouble(order != null && (order.getMeta() != null) ? order.getMeta()
						.getCredits() : 0.0));
		bundle.putString("sending_as_gift", isSendingAsGift() ? "yes" : "no");
		bundle.putString("sending_as_scheduled_gift", !isScheduledDelivery() ? "no"
				: "yes");
		return bundle;
	}

	protected String getOrderUuid() {
		return orderUuid;
	}

	public String getCurrency() {
		return "USD";
	}

	public String getExperience() {
		return "ump";
	}

	public boolean isSendingAsGift() {
		return false;
	}

	public long getTotalQuantity() {
		// Each listing counts as quantity one, matching the quantity written into each item
		// bundle.
		return ListUtils2.isEmpty(items) ? 0 : items.size();
	}

	public double getTotalValue() {
		return ListStream.of(items).mapToDouble(listing -> getCardValueAmount(listing)).sum();
	}

	public double getTotalSavings() {
		return ListStream.of(items).mapToDouble(listing -> getSavingsValue(listing)).sum();
	}

	/**
	 * Returns 0 without touching the repository before the first cart load. An NPE anywhere in the
	 * meta chain is logged and also yields 0.
	 */
	public double getSubtotal2() {
		if(items == null) {
			return 0.0;
		}
		double subtotal2 = 0;
		try {
			subtotal2 = repository.getCartMeta().getSummary().getSubtotal();
		} catch(NullPointerException e) {
			Logger3.log(e.getMessage(), false);
			return subtotal2;
		}

		return subtotal2;
	}

	/**
	 * Negates the summary's promo amount. A summary value of 500 becomes -500, and
	 * getTotalWithPromo adds it to the subtotal. A missing summary gives 0.
	 */
	public double getPromoAmount2() {
		int promoAmount2 = 0;
		try {
			promoAmount2 = repository.getCartMeta().getSummary().getPromoAmount();
		} catch(NullPointerException e) {
			return promoAmount2;
		}

		return promoAmount2 * -1;
	}

	/**
	 * The credits method's display name is parsed as the amount: "25.50" gives 25.5, and a name of
	 * length 0 or 1 gives 0.
	 */
	public double getCreditsAmount() {
		if(isScheduledDelivery()) {
			return 0.0;
		}

		if(raiseCashMethod == null || raiseCashMethod.getDisplayName().length() <= 1) {
			return 0d;
		}

		return Double.valueOf(raiseCashMethod.getDisplayName());
	}

	/**
	 * Credits apply only to the part of the promo-adjusted total above 100, capped at the
	 * available credit. Example: total 150 and credit 80 give min(max(50, 0), 80) = 50; total 90
	 * gives 0.
	 */
	public double getCreditsDiscount() {
		final double totalWithPromo = getTotalWithPromo();
		final double rule = totalWithPromo - 100d;
		return Math.min(Math.max(rule, 0d), getCreditsAmount());
	}

	@Override
	public String getButtonText() {
		return buildButtonText(false);
	}

	@Override
	public String getBuyButtonText() {
		return buildButtonText(true);
	}

	@Override
	public String getIconUrl2() {
		return paymentMethod != null ? paymentMethod.getIconUrl() : "";
	}

	@Override
	public String getPaymentDescription() {
		return PaymentLabels.description(paymentMethod);
	}

	@Override
	public int getPaymentIconResId() {
		return paymentMethod != null ? paymentMethod.getLocalResourceId() : -1;
	}

	@Override
	public boolean hasPaymentMethod() {
		return paymentMethod != null;
	}

	@Override
	public void onSelectPaymentMethod() {
		view.showPaymentMethods();
	}

	@Override
	public boolean isAndroidPay() {
		return paymentMethod != null && paymentMethod.getKindEnum() == PaymentMethod.Kind.ANDROID_PAY;
	}

	@Override
	public String getPaymentMethodName() {
		return paymentMethod != null ? PaymentLabels.format(paymentMethod) : null;
	}

	@Override
	public boolean isSamsungPay() {
		return paymentMethod != null && paymentMethod.getKindEnum() == PaymentMethod.Kind.SAMSUNG_PAY;
	}

	/**
	 * The remote flag is inverted here: a false flag means Google Pay collects the shipping
	 * address. A cart with no shipped listing always returns false.
	 */
	public boolean isGpayShippingExternal() {
		return hasShippingRequired() ?
				!com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("use_raise_ui_for_shipping_gpay") : false;
	}

	/**
	 * Same rule as the Google Pay check, driven by the Samsung Pay flag.
	 */
	public boolean isSpayShippingExternal() {
		return hasShippingRequired() ?
				!com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("use_raise_ui_for_shipping_spay") : false;
	}

	public String getPaymentType() {
		return PaymentLabels.type(paymentMethod);
	}

	@Override
	public boolean isBuyEnabled() {
		// Always true in edit mode, and otherwise false only while a Samsung Pay or Google Pay
		// method is selected.
		return editMode || !(paymentMethod != null && (paymentMethod.getKindEnum().equals(PaymentMethod.Kind.SAMSUNG_PAY) || paymentMethod.getKindEnum().equals(PaymentMethod.Kind.ANDROID_PAY)));
	}

	/**
	 * Returns false without a payment method or without a shipped listing. With shipping required,
	 * wallet kinds are ready only when the app's own shipping UI is used, and every other kind is
	 * ready.
	 */
	public boolean isWalletReady() {
		if(paymentMethod == null) {
			return false;
		}

		if(hasShippingRequired()) {
			if(paymentMethod.getKindEnum() == PaymentMethod.Kind.ANDROID_PAY) {
				return !isGpayShippingExternal();
			}

			if(paymentMethod.getKindEnum() == PaymentMethod.Kind.SAMSUNG_PAY) {
				return !isSpayShippingExternal();
			}

			return true;
		}

		return false;
	}

	public boolean hasShippingRequired() {
		return items != null && ListStream.of(items).anyMatch(listing -> isShipsUsps(listing));
	}

	public boolean isScheduledGift() {
		return isScheduledDelivery();
	}

	public String getShippingLabel() {
		return shippingAddress != null ? shippingAddress.toString() :
				StringUtils3.getString(R.string.add_shipping_label);
	}

	public void onRaiseTermsClick() {
		Analytics.getInstance().track(GAEvent.TAP_RAISE_TERMS);
		view.openWebPage("GCX Cash Terms", ConfigManager.getInstance().getConfig().getSettings()
				.getCashTermsLink());
	}

	public void openBrowse() {
		view.showBrowse();
	}

	public void onCloseCart() {
		Analytics.getInstance().track(GAEvent.TAP_CLOSE_CART);
	}

	private static double getCardValueAmount(final Listing listing) {
		return listing.getCardValue();
	}

	private static double getSavingsValue(final Listing listing) {
		return listing.getSavingsValue();
	}

	/**
	 * Subtracts the integer parts of value and price, then divides by 100. Example: listings
	 * (2500, 2300) and (1000, 900) give (200 + 100) / 100 = 3.0. Fractional parts are dropped
	 * before the subtraction.
	 */
	private double calculateSavings() {
		return ListStream.of(items)
				.mapToDouble(new ItemToDouble<Listing>() {
					@Override
					public double applyAsDouble(final Listing listing) {
						return listing.getCardValue().intValue() - listing.getPrice().intValue();
					}
				})
				.sum() / 100d;
	}

	@Override
	public double getTotalPrice() {
		// Example: subtotal 150 with no promo and 80 in credit in use gives 150 - 50 = 100.
		final double total = getTotalWithPromo();
		return total - (isUsingCredits() ? getCreditsDiscount() : 0d);
	}

	private double getTotalWithPromo() {
		return getSubtotal2() + (promoApplied ? getPromoAmount2() : 0);
	}

	public boolean isUsingCredits() {
		return useCredits;
	}

	private boolean isPaymentSelected() {
		return paymentMethod != null && !editMode;
	}

	/**
	 * The changed flag is ignored, and any change notifies property 192, which is also listed in
	 * cartPropertyIds.
	 */
	private void onCashBalanceChanged(final Boolean __) throws Exception {
		notifyPropertyChanged(192);
	}

	protected void loadCartAndPayments() {
		loadPaymentMethods(null);
	}

	/**
	 * Uses the cached default method when there is one, and fetches the list only when there is
	 * none, re-reading defaults from the repository afterwards. completion runs only on that fetch
	 * path, after success or error.
	 */
	protected void loadPaymentMethods(final kotlin.jvm.functions.Function0<kotlin.Unit> completion) {
		paymentMethod = repository.getDefaultPaymentMethod();
		raiseCashMethod = repository.getCreditsMethod();
		if(paymentMethod == null) {
			addDisposable(repository.fetchPaymentMethods().observeOn(AppSchedulers.mainThread()).subscribeWith(new DisposableObserver<List<PaymentMethod>>() {
				@Override
				public void onNext(List<PaymentMethod> paymentMethods) {
					paymentMethod = repository.getDefaultPaymentMethod();
					raiseCashMethod = repository.getCreditsMethod();
					clearNonCardPayment();
					notifyCartChanged();
					notifyPromoProperties();
					notifyPaymentProperties();

					if(completion != null) {
						completion.invoke();
					}
				}

				@Override
				public void onComplete() {
				}

				@Override
				public void onError(Throwable e) {
					view.showHttpError(e);
					if(completion != null) {
						completion.invoke();
					}
				}
			}));
		}

		// Runs immediately on the cached method as well; the fetch callback repeats it once fresh
		// methods arrive.
		clearNonCardPayment();
	}

	/**
	 * When delivery is scheduled, any non-card method is dropped, so the buy button goes back to
	 * asking for a payment method.
	 */
	private void clearNonCardPayment() {
		if(isScheduledDelivery() && paymentMethod != null &&
				paymentMethod.getKindEnum() != PaymentMethod.Kind.CARD) {
			paymentMethod = null;
		}
	}

	protected void notifyCartChanged() {
		for(int fieldId : cartPropertyIds) {
			notifyPropertyChanged(fieldId);
		}
	}

	/**
	 * Precedence: edit mode shows the remove label, then a missing method, then a missing required
	 * address, then the buy label. Only the buy-button variant appends the method name.
	 */
	private String buildButtonText(final boolean appendPayment) {
		if(editMode) {
			return removeLabel;
		}
		if(paymentMethod == null) {
			return paymentLabel;
		}
		if(hasShippingRequired() && shippingAddress == null) {
			return continueLabel;
		}

		return appendPayment ? "BUY NOW WITH " + getPaymentMethodName() : buyButtonLabel;
	}

	/**
	 * Opens the payment list or the address picker instead of buying when either is missing. The
	 * login gate is left to checkout.
	 */
	public void onBuyClick() {
		if(paymentMethod == null) {
			view.showPaymentMethods();
			return;
		}

		if(shippingAddress == null && hasShippingRequired()) {
			view.showAddressPicker(pendingAddress, false);
			return;
		}

		if(!validateBeforeBuy()) {
			return;
		}

		Analytics.getInstance().track(GAEvent.TAP_BUY);
		checkout();
	}

	public void onBuyWithAndroidPay(final UserAddress billing, final UserAddress shipping,
			final String token, final String displayName) {
		if(billing != null) {
			Logger3.log("onBuyWithAndroidPay:\n\n" + billing.getAddress1(), true);
		}

		// Google Pay checks terms acknowledgement before changing the display name or capturing
		// the token.
		if(requiresTermsAck() && !addressConfirmed) {
			view.showTermsAckRequired();
			return;
		}

		setPaymentDisplayName(displayName);
		// Wallet addresses are converted only when present, so a null billing address skips the
		// setAddress step in capturePayment.
		checkoutWithAddresses(billing != null ? new Address(billing) : null,
				shipping != null ? new Address(shipping) : null, token);
	}

	public void onBuyWithSamsungPay(final CustomSheetPaymentInfo.Address billing,
			final CustomSheetPaymentInfo.Address shipping, final String paymentData,
			final String displayName) {
		if(billing != null) {
			Logger3.log("onBuyWithSamsungPay:\n\n" + billing.a(), true);
		}

		setPaymentDisplayName(displayName);
		// Both wallet addresses take the signed-in user's first and last names. The token passed
		// on is the parsed reference and may be null.
		User user = AppInstance.getInstance().getUser();
		String firstName = user.getFirstName();
		String lastName = user.getLastName();
		checkoutWithAddresses(billing != null ? new Address(billing, firstName, lastName) : null,
				shipping != null ? new Address(shipping, firstName, lastName) : null,
				parsePaymentReference(paymentData));
	}

	private void addRemovalEntry(ArrayList<Bundle> arrayList, Listing listing) {
		arrayList.add(toRemovalBundle(listing));
	}

	/**
	 * Logs one remove_from_cart event covering every listing, then clears the mini cart and the
	 * repository cart and shows the empty state without waiting for a server result.
	 */
	public void removeAllFromCart() {
		StringBuilder ids = new StringBuilder();
		for(Listing item : items) {
			ids.append("" + item.getId(false) + ",");
		}

		String idString = ids.toString();
		String id = idString.substring(0, idString.length() - 1);


		ArrayList<Bundle> arrayList = new ArrayList<>();
		ListStream.of(items).forEach(listing -> addRemovalEntry(arrayList, listing));
		Bundle bundle = new Bundle();
		bundle.putString("experience", "ump");
		bundle.putString("sending_as_gift", isSendingAsGift() ? "yes" : "no");
		bundle.putString("sending_as_scheduled_gift", !isScheduledDelivery() ? "no" : "yes");
		logCartEvent("remove_from_cart", bundle, arrayList);
		miniCart.clear();
		repository.clearCart();
		view.showEmptyCart();
	}

	public void collapseView() {
		// Setting the flag to false makes hasMultipleItems return false, and updateCart pushes
		// that to the view.
		collapsedView = false;
		updateCart();
	}

	public void toggleSelection(final Listing listing) {
		// Example: toggling an unselected listing sets it selected and raises selectedCount from 0
		// to 1; toggling it again brings the count back to 0.
		listing.setSelected(!listing.isSelected());

		if(listing.isSelected()) {
			selectedCount++;
		} else {
			selectedCount--;
		}

		notifyCartChanged();
		view.updateSelectedCount(selectedCount);
	}

	private void addSelectionRemovalEntry(ArrayList<Bundle> arrayList, Listing listing) {
		arrayList.add(toRemovalBundle(listing));
	}

	public void trackOrderRender(final Order order) {
		// Builds the page path "/order/" followed by the order id, and tags the render event with
		// the order's status and number.
		String url = new StringBuilder("/order/").append(order.getId(false)).toString();
		Event event = new Event(Action.RENDER, "order", url);
		event.getMeta().put("status", order.getStatus());
		event.getMeta().put("number", order.getNumber());
		EventTracker.getInstance().track(event);
	}

	/**
	 * Clears the login gate and starts checkout with the supplied token.
	 */
	public void setPaymentToken(final String token) {
		loginRequired = false;
		paymentToken = token;
		checkout();
	}

	public void removeSelectedItems() {
		final List<Listing> remove = ListStream.of(items)
				.filter(new ItemPredicate<Listing>() {
					@Override
					public boolean test(final Listing listing) {
						return listing.isSelected();
					}
				})
				.collect(Collectors.toList());
		// With nothing selected, the method just leaves edit mode.
		if(remove.isEmpty()) {
			setEditMode(false);
			return;
		}

		view.setLoading(true);
		// Edit mode is left and loading cleared only after the repository answers; failures go to
		// handleError.
		addDisposable(repository.addListings(remove).observeOn(AppSchedulers.mainThread()).subscribeWith(new DisposableObserver<JSONAPIDocument<List<Listing>>>() {
			@Override
			public void onNext(final JSONAPIDocument<List<Listing>> jsonAPIDocument) {
				setEditMode(false);
				view.setLoading(false);
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onError(final Throwable e) {
				handleError(e);
			}
		}));

		StringBuilder ids = new StringBuilder();
		for(Listing item : remove) {
			ids.append("" + item.getId(false) + ",");
		}

		String idString = ids.toString();
		String id = idString.substring(0, idString.length() - 1);

		ArrayList<Bundle> arrayList = new ArrayList<>();
		ListStream.of(remove).forEach(listing -> addSelectionRemovalEntry(arrayList, listing));
		Bundle bundle = new Bundle();
		bundle.putString("experience", "ump");
		bundle.putString("sending_as_gift", isSendingAsGift() ? "yes" : "no");
		bundle.putString("sending_as_scheduled_gift", !isScheduledDelivery() ? "no" : "yes");
		// The removal is logged right away, before the request completes.
		logCartEvent("remove_from_cart", bundle, arrayList);

		// The mini cart is cleared only when every listing was selected.
		if((remove.size() - items.size()) == 0) {
			miniCart.clear();
		}
	}

	public void removePromoCode(final String code) {
		// The promo amount drops out of totals immediately, but promoCode is cleared only after
		// the server confirms.
		promoApplied = false;
		notifyPropertyChanged(152);
		addDisposable(repository.applyPromoCode(code).observeOn(AppSchedulers.mainThread())
				.subscribeWith(new DisposableObserver<JSONAPIDocument<List<Listing>>>() {
					@Override
					public void onNext(final JSONAPIDocument<List<Listing>> jsonAPIDocument) {
						GAEvent event = GAEvent.REMOVE_PROMO;
						event.setLabel("Promocode:" + code);
						Analytics.getInstance().track(event);
						promoCode = null;
						notifyPromoProperties();
					}

					@Override
					public void onComplete() {
					}

					@Override
					public void onError(final Throwable e) {
						handleError(e);
					}
				}));
	}

	/**
	 * Properties refreshed when the promo code or credit state changes
	 */
	private static final Integer[] promoPropertyIds = new Integer[]{
			199, 188, 190, 150, 152, 153, 151, 55, 12, 69
	};
	/**
	 * Properties refreshed when the payment method list is loaded
	 */
	private static final Integer[] paymentPropertyIds = new Integer[]{
			13, 55
	};

	/**
	 * Applies promo state from the server's cart meta. If there is no error and a code is present,
	 * the promo is applied. If there is no error and no code, promoCode is cleared and
	 * promoApplied is left unchanged. If there is an error, it is shown and the state is left
	 * unchanged. PROMO_VALID is tracked after each result.
	 */
	class PromoCallback extends DisposableObserver<JSONAPIDocument<List<Listing>>> {
		@Override
		public void onNext(final JSONAPIDocument<List<Listing>> jsonAPIDocument) {
			CartMeta cartMeta = jsonAPIDocument.getMeta(CartMeta.class);
			final String error = cartMeta.getPromoErrorMessage();

			if(error == null) {
				if(!StringUtils3.isEmpty(cartMeta.getPromoCode())) {
					promoCode = cartMeta.getPromoCode();
					promoApplied = true;
					GAEvent.PROMO_VALID.setLabel("Valid: Yes| Cart Savings: " +
							StringUtils3.toDouble(cartMeta.getSummary().getPromoAmount()));
				} else {
					promoCode = null;
				}
			} else {
				// The error is shown on the current promo field without resetting promoCode or
				// promoApplied.
				view.showError(error);
				GAEvent.PROMO_VALID.setLabel("Valid: No");
			}

			notifyPromoProperties();
			Analytics.getInstance().track(GAEvent.PROMO_VALID);
		}

		@Override
		public void onError(final Throwable e) {
			// The error is shown without starting another cart fetch, then promoCode is cleared.
			hideLoading();
			view.setLoading(false);
			view.showHttpError(e);
			promoCode = null;
			notifyPropertyChanged(151);
		}

		@Override
		public void onComplete() {
		}
	}
}
