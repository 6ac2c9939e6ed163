/*
 * Runs a one-item instant checkout on top of CartViewModel, with the item priced by a fixed amount
 * and an InstantConfig. The constructor subscribes to order-success and order-error events on the
 * shared EventBus and registers each subscription with addDisposable. checkout() builds an
 * InstantOrder from the amount, the chosen payment method, optional credits, cash-back meta and
 * gift details, then passes it to the RaisePayInstantManager. On success the code shows the
 * result, logs the purchase to two analytics SDKs and reloads payment methods. On error it maps
 * API codes to analytics event names and chooses whether to swap in a generic checkout error.
 */
package app.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dorronor.andraise.apiv2.model.RaisePaymentMethod;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.cart.instant.model.CashBackMeta;
import com.dorronor.andraise.cart.instant.model.GiftDetails;
import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.cart.instant.model.PaymentMeta;
import com.dorronor.andraise.instant.model.CardType;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.rm.adsdk.PurchaseItem;
import com.rm.adsdk.SdkEventEcommercePurchase;
import com.fentetec.mobile.sdk.FentetecMobile;
import com.fentetec.mobile.sdk.model.Purchase;
import com.sardine.ai.mdisdk.MobileIntelligence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import io.reactivex.functions.Consumer;
import kotlin.Unit;

public class InstantCheckout extends CartViewModel {
	private InstantConfig config;
	private int amount;
	private String experience;
	private RaisePayInstantManager instantManager;
	private GiftDetails giftDetails;
	/**
	 * A separate reference to the view that resumeCheckout replaces, so the event callbacks draw
	 * on the latest view.
	 */
	private CheckoutView view2;

	public InstantCheckout(Context context, final CheckoutView view, CartRepository repository, AppInstance instance, BrandRepository2 brandRepository, int amount, InstantConfig config, final String experience, final RaisePayInstantManager instantManager) {
		super(context, view, repository, instance, brandRepository);
		this.amount = amount;
		this.config = config;
		this.experience = experience;
		this.instantManager = instantManager;
		view2 = view;

		// Stored on the manager so the success handler can pass the checkout type back to
		// showOrderSuccess.
		instantManager.setLastCheckoutType(experience);

		EventBus bus = EventBus.getInstance();

		Consumer<OrderSuccessEvent> orderSucceedObserver = new Consumer<OrderSuccessEvent>() {
			@Override
			public void accept(OrderSuccessEvent event1) {
				InstantOrder order = event1.getOrder();

				hideLoading();

				view2.showOrderSuccess(order, instantManager.getLastCheckoutType());

				logEcommercePurchase(order,config,amount);


					// The purchase logged to the purchase SDK lists only the config id.
					Purchase purchase = new Purchase(new ArrayList<String>(Arrays.asList(config.getId(false))));
					FentetecMobile fentetecMobile = new FentetecMobile();
					fentetecMobile.logPurchase(purchase, new FentetecMobile.FentetecMobileHandler<Void>() {

						@Override
						public void onSuccess(Void _void) {
							ToastUtils.log("Carnival.logPurchase() onSuccess() called with: aVoid = [" + _void + "]");
						}

						@Override
						public void onFailure(Error error) {
							ToastUtils.log("Carnival.logPurchase() onFailure() called with: error = [" + error.getMessage() + "]");
						}
					});

				instantManager.disposeSubscriptions();
				repository.refreshPaymentMethods();
			}
		};

		// Failures in the success event stream itself are logged and shown as an HTTP error on the
		// constructor's view.
		addDisposable(bus.observeWithError(OrderSuccessEvent.class, orderSucceedObserver, new Consumer<Throwable>() {
			@Override public void accept(Throwable throwable) {
				ToastUtils.log("InstantCheckout called with: throwable = [" + throwable + "]");
				view.showHttpError(throwable);
			}
		}));

		addDisposable(EventBus.getInstance().observe(OrderErrorEvent.class, new Consumer<OrderErrorEvent>() {
			@Override public void accept(OrderErrorEvent event) {
				hideLoading();
				com.dorronor.andraise.apiv2.model.error.Error error = event.getErrorResponse().getError();
				String eventName = "rp_error_purchase_limit";
				// When showError ends true, the server's response is replaced by RaisePayInstant's
				// generic checkout error before it is displayed.
				boolean showError = true;
				// API error codes mapped to the analytics event that is logged for them
				switch (error.getCode()) {
					// Codes 42 and 46 keep the default rp_error_purchase_limit event name and show
					// the server's own error.
					case "42":
					case "46":
						showError = false;
						break;
					case "47":
						eventName = "rp_blacklisted_from_brand";
						showError = false;
						break;
					// Reloads the instant config when one is present; the subscription has no
					// handlers.
					case "60":
						if (config != null) {
							instantManager.loadInstantConfig(config.getId(false)).subscribe();
						}
						eventName = "rp_error_invalid_amount";
						showError = false;
						break;
					// Codes 62 and 64 both reload payment methods before the server's error is
					// shown.
					case "62":
						repository.refreshPaymentMethods();
						eventName = "rp_error_invalid_cash_back_amount";
						showError = false;
						break;
					case "64":
						repository.refreshPaymentMethods();
						eventName = "rp_error_invalid_points_amount";
						showError = false;
						break;
					case "65":
						eventName = "rp_error_order_canceled";
						showError = false;
						break;
					case "66":
						eventName = "rp_error_invalid_recipient_email";
						showError = false;
						break;
					case "67":
						eventName = "rp_error_gifting_to_self";
						showError = false;
						break;
					default:
						// Unknown codes are replaced by the generic error only when the server
						// supplied no title.
						eventName = "rp_api_error";
						showError = error.getTitle() == null;
						break;
				}
				// The exception is logged for every code, before the display decision is made.
				ToastUtils.logException(new CloudException(event.getErrorResponse()), "Processing issue at checkout-RP");

				if (showError) {
					// Mutating the event makes the showHttpError call below display the
					// substitute.
					event.setErrorResponse(RaiseErrors.getCheckoutError());
				}
				logCartEvent(eventName, buildPurchaseBundle(event.getOrder()), buildItemBundles());
				view2.showProgress(false);
				view2.showHttpError(event.getErrorResponse());
			}
		}));
	}

	private ArrayList<Bundle> buildItemBundles2() {
		ArrayList<Bundle> itemList = new ArrayList<Bundle>();
		Bundle bundle = new Bundle();
		bundle.putString("brand_name", config.getBrandName());
		bundle.putString("brand_uuid", config.getBrand().getId(false));
		bundle.putString("card_listing_uuid", "");
		bundle.putString("card_listing_type", view2.getCardListingType());
		bundle.putDouble("card_listing_value", StringUtils.toDollars(amount));
		bundle.putString("card_listing_price", "");
		bundle.putString("discount_percentage", "");
		bundle.putString("discount_amount", "");
		bundle.putString("item_id", "");
		bundle.putString("item_name", config.getBrandName());
		bundle.putString("item_category", "");
		bundle.putString("item_variant", view2.getCardListingType());
		bundle.putString("item_brand", "");
		bundle.putString("currency", getCurrency());
		bundle.putLong("quantity", getTotalQuantity());
		bundle.putDouble("price", StringUtils.toDollars(amount));
		itemList.add(bundle);
		return itemList;
	}

	/**
	 * Turns credits on when the repository reports a positive balance but never turns them off. It
	 * returns null only to fit the Unit-returning callback that init passes to loadPaymentMethods.
	 */
	private Unit checkCashBack() {
		if (repository.getCredits() > 0) {
			useCredits = true;
		}
		return null;
	}

	private void logEcommercePurchase(InstantOrder order, InstantConfig config, int amount) {
		SdkEventEcommercePurchase purchase = new SdkEventEcommercePurchase(RaisePlaces.getAppContext().getApplicationContext());
		PurchaseItem item = new PurchaseItem();
		purchase.setPurchase_description(getExperience());
		purchase.setPurchase_currency("USD");
		purchase.setPurchase_order_id(order.getNumber());
		purchase.setPurchase_shipping(0);
		purchase.setPurchase_tax(0);

		item.setProduct_id(config.getId(false));
		item.setSku(config.getBrand().getId(false));
		item.setDescription(StringUtils.toDollars(amount) + " " + config.getBrandName());
		item.setUnit_price((float) StringUtils.toDollars(amount));
		item.setQuantity(1);

		purchase.getPurchase_items().add(item);

		purchase.send();
	}

	@Override
	protected void checkout() {
		// Without login the spinner is cleared and no order is built.
		if (loginRequired) {
			view.showProgress(false);
			view.promptLogin();
			return;
		}

		view.showProgress(true);

		InstantOrder order = new InstantOrder();
		// Every checkout attempt stores a fresh random path under /instant_orders/ before the
		// order id is read back through getOrderUuid.
		setOrderPath("/instant_orders/" + UUID.randomUUID().toString());
		order.setId(getOrderUuid());
		order.setDeviceData(DeviceDataStore.getDeviceData());
		order.setAmount(amount);

		List<RaisePaymentMethod> paymentMethods = new ArrayList<RaisePaymentMethod>();
		// The selected payment method always comes first. The credits method is added only when
		// credits are on, with the credits discount truncated to int as its amount.
		paymentMethods.add(new RaisePaymentMethod(paymentMethod.getId()));
		if (useCredits) {
			paymentMethods.add(new RaisePaymentMethod(raiseCashMethod.getId()));
			PaymentMeta meta = new PaymentMeta();
			meta.setAmount((int) getCreditsDiscount());
			order.setPaymentMeta(meta);
		}
		order.setPaymentMethods(paymentMethods);
		CardType cardType = new CardType();
		cardType.setId(config.getCardType().getId());
		order.setCardType(cardType);
		order.setCashBackConfig(config.getCash_back_config());

		CashBackMeta meta = new CashBackMeta();
		// The rounded cash-back amount is truncated to int for the order.
		meta.setCash_back_amount((int) getCashBackAmount());
		order.setCashBackMeta(meta);

		// This local shadows the field: the order gets a new config that carries only the id.
		InstantConfig config = new InstantConfig();
		config.setId(this.config.getId());
		order.setConfig(config);

		order.setGiftDetails(giftDetails);

		observeCashBalance();

		submitMobileIntelligence();

		instantManager.placeOrder(order, paymentToken);
	}

	/**
	 * The card-terms click shows the terms for the config's URL and reports the click. The dialog
	 * model receives the total price truncated to int and is flagged as a gift whenever gift
	 * details are set.
	 */
	public ItemViewModel createTermsDialog() {
		ItemViewModel itemViewModel = new ItemViewModel(config, amount, (int) getTotalPrice(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String cardTermsUrl = config.getCardTypeTerms();
				view2.showCardTerms(cardTermsUrl, getBrandName(), getIconUrl());
				onCardTermsClick(cardTermsUrl);
			}
		});
		if (giftDetails != null) {
			itemViewModel.setGift(true);
		}
		return itemViewModel;
	}

	/**
	 * Calls the parent's onStop directly because this class's own onStop override is empty.
	 */
	public void stopCheckout() {
		super.onStop();
		instantManager.disposeSubscriptions();
	}

	/**
	 * Likewise calls the parent's onResume directly, swaps in the new view and logs
	 * begin_checkout.
	 */
	public void resumeCheckout(CheckoutView view) {
		super.onResume();
		view2 = view;

		logCartEvent("begin_checkout", buildAnalyticsBundle(false), buildItemBundles2());
	}

	@Override
	public void onCloseCart() {
		Analytics.getInstance().logEvent(new GTMEvent("cart_dismissed_rp"));

		Bundle eventData = new Bundle();
		eventData.putString("experience", getExperience());
		eventData.putParcelableArrayList("items", buildItemBundles2());
		Analytics.getInstance().logEvent(new GTMEvent("remove_from_cart", eventData));
	}

	@Override
	public void setUseCredits(boolean value) {
		// getCreditsDiscount does not depend on useCredits, so the logged amount is the discount
		// that applies when the toggle is on, whichever way it was switched.
		useCredits = value;
		Bundle eventData = new Bundle();
		eventData.putDouble("raise_cash_applied", StringUtils.toDollars(getCreditsDiscount()));
		eventData.putString("toggle", useCredits ? "on" : "off");
		GTMEvent event = new GTMEvent("click_apply_cash_toggle_rp", eventData);
		Analytics.getInstance().logEvent(event);

		notifyPropertyChanged(55);
		notifyPropertyChanged(199);
		notifyPropertyChanged(48);
		notifyPropertyChanged(68);
	}

	@Override public void init() {
		addDisposable(UserRepository.observeUser().subscribe(user -> refreshOnUser(user)));
		// The cash-back check runs as the callback after payment methods load.
		loadPaymentMethods(() -> checkCashBack());
	}

	@Override public void onStop() {

	}

	@Override public void onStart() {

	}

	private void submitMobileIntelligence() {
		MobileIntelligence.submitData(new MobileIntelligence.Callback<MobileIntelligence.SubmitResponse>() {
			@Override public void onSuccess(MobileIntelligence.SubmitResponse submitResponse) {
			}

			@Override public void onError(Exception e) {
			}
		});
	}

	/**
	 * The user value is ignored; any user emission just marks the cart changed.
	 */
	private void refreshOnUser(User user) throws Exception {
		notifyCartChanged();
	}

	private void setOrderPath(String path) {
		orderUuid = path;
	}

	/**
	 * Joins the cash-back label and the formatted total price, both taken from getTotalPrice after
	 * any credits.
	 */
	public String getEarnMessage() {
		String cp = getCashBackLabel();
		String amount = StringUtils.formatCurrency(getTotalPrice());

		return "You will earn " + cp + " in Northwind Cash \n" +
				" on your " + amount + " purchase";
	}

	public double getCashBackPercent() {
		// Without a cash-back config the percent is 0, so the cash-back amount is 0 too.
		return config.getCash_back_config()!=null?config.getCash_back_config().getRewardPercent():0.0;
	}

	public double getCashBackAmount() {
		// With a total of 2500 and 3.0 percent, the result is 2500*3/100 = 75. With 1010 and 2.5
		// percent, 25.25 rounds to 25.
		return Math.round(getTotalPrice() * getCashBackPercent()/100);
	}

	public String getCashBackLabel() {
		return StringUtils.formatCurrency(getCashBackAmount());
	}

	@Override public double getCreditsDiscount() {
		// The credit is capped so that at least 100 of the amount stays payable by the other
		// method. Amount 2500 with 1000 credits gives min(2400, 1000) = 1000, and amount 80 gives
		// max(-20, 0) = 0.
		return Math.min(Math.max(getSubtotal2() - 100, 0d), getCreditsAmount());
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public boolean isApplyCashAllowed() {
		return false;
	}

	@Override public String getExperience() {
		// A null experience is reported as exact-pay.
		return  experience==null?"exact-pay":experience;
	}

	@Override public void removeAllFromCart() {

	}

	@Override public double getSubtotal2() {
		return amount;
	}

	public String getBrandName() {
		return config.getBrandName();
	}

	public String getDisclaimer() {
		return config.getDisclaimer();
	}

	public GiftDetails getGiftDetails() {
		return this.giftDetails;
	}

	public String getIconUrl() {
		return config.getIconUrl();
	}

	@Override public double getTotalPrice() {
		// With amount 2500 and a credits discount of 1000, the total is 1500 when credits are on
		// and 2500 when they are off.
		return getSubtotal2()-(isUsingCredits()?getCreditsDiscount():0);
	}

	@Override public long getTotalQuantity() {
		return 1;
	}

	@Override public double getTotalSavings() {
		return 0;
	}

	@Override public double getTotalValue() {
		return getSubtotal2();
	}

	@Override public boolean isSendingAsGift() {
		return getGiftDetails() != null;
	}

	public void setGiftDetails(GiftDetails details) {
		this.giftDetails = details;
	}

	@Override public boolean isScheduledDelivery() {
		// Scheduled only for a gift whose send-at date string is non-empty.
		return isSendingAsGift() && !StringUtils.isEmpty(getGiftDetails().getSendAtDateStr());
	}

	@Override public boolean requiresTermsAck() {
		// Acknowledgement is needed only for a logged-in user who has not yet accepted the terms.
		return UserRepository.isLoggedIn() && !UserRepository.hasAcceptedTerms();
	}

}
