/*
 * Builds Google Pay Wallet requests and clients, and caches in a shared preference whether Google
 * Pay is ready. createTransactionInfo and createPaymentDataRequest together form a checkout
 * request: a USD total, Stripe gateway tokenization, a US-only shipping limit, and required email
 * and billing address. checkReadyToPay queries a PaymentsClient with the same allowed payment
 * methods. ReadinessChecker stores a successful answer through saveAndroidPayAvailability, and
 * isGooglePayEnabled later reads that stored flag. createGooglePayMethod wraps Google Pay as an
 * app PaymentMethod with a fixed id.
 */
package app.sdk;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.ShippingAddressRequirements;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.app.RaisePlaces;

import java.util.Arrays;
import java.util.List;

public class GooglePayHelper {
    /**
     * Limits shipping addresses in the payment sheet to the US.
     */
    private static final List<String> allowedCountryCodes = Arrays.asList(new String[] { "US" });
    /**
     * Card network codes passed to CardRequirements in buildPaymentDataRequest.
     */
    private static final List<Integer> allowedCardNetworks = Arrays.asList(new Integer[] { Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(5), Integer.valueOf(4) });
    /**
     * Shared by the payment-data request and the ready-to-pay request, so both ask about the same
     * payment methods.
     */
    private static final List<Integer> allowedPaymentMethods = Arrays.asList(new Integer[] { Integer.valueOf(1), Integer.valueOf(2) });
    
    /**
     * Pairs Stripe gateway tokenization with the given transaction; z becomes
     * isExpressCheckoutFlow, so it decides whether a shipping address is requested.
     */
    public static PaymentDataRequest createPaymentDataRequest(TransactionInfo transactionInfo, boolean z) {
        PaymentMethodTokenizationParameters paymentMethodTokenizationParameters = PaymentMethodTokenizationParameters.newBuilder().setPaymentMethodTokenizationType(1).addParameter("gateway", "stripe").addParameter("stripe:publishableKey", "YOUR_STRIPE_PUBLISHABLE_KEY").addParameter("stripe:version", "com.stripe.android").build();
        return buildPaymentDataRequest(transactionInfo, paymentMethodTokenizationParameters, z);
    }


    /**
     * Email and billing address are always required and phone never is; shipping address is
     * required only when isExpressCheckoutFlow is true, though the US country limit is attached
     * either way.
     */
    private static PaymentDataRequest buildPaymentDataRequest(TransactionInfo transactionInfo, PaymentMethodTokenizationParameters paymentMethodTokenization, boolean isExpressCheckoutFlow) {
        return PaymentDataRequest.newBuilder()
              .setPhoneNumberRequired(false)
              .setEmailRequired(true)
              .setShippingAddressRequired(isExpressCheckoutFlow)
              .setShippingAddressRequirements(ShippingAddressRequirements.newBuilder()
                        .addAllowedCountryCodes(allowedCountryCodes)
                        .build())
              .setTransactionInfo(transactionInfo)
              .addAllowedPaymentMethods(allowedPaymentMethods)
              .setCardRequirements(CardRequirements.newBuilder()
                        .addAllowedCardNetworks(allowedCardNetworks)
                        .setAllowPrepaidCards(true)
                        .setBillingAddressRequired(true)
                        .setBillingAddressFormat(1)
                        .build())
              .setPaymentMethodTokenizationParameters(paymentMethodTokenization)
              .setUiRequired(true)
              .build();
    }

    /**
     * Used by createPaymentsClient, so changing it changes the Wallet environment of every client
     * built here.
     */
    public static int getEnvironment() {
        return 1;
    }

    public static PaymentsClient createPaymentsClient(Context context) {
        Wallet.WalletOptions options = new Wallet.WalletOptions.Builder()
              .setEnvironment(getEnvironment())
              .build();
        return Wallet.getPaymentsClient(context, options);
    }

    /**
     * Passes price through unchanged as the total string, with the currency fixed to USD; for
     * example "19.99" becomes a USD 19.99 total.
     */
    public static TransactionInfo createTransactionInfo(String price) {
        return TransactionInfo.newBuilder()
              .setTotalPriceStatus(3)
              .setTotalPrice(price)
              .setCurrencyCode("USD")
              .build();
    }

    /**
     * Builds a new PaymentMethod on each call, labelled and drawn from app resources and always
     * carrying the same fixed id.
     */
    public static PaymentMethod createGooglePayMethod() {
        PaymentMethod googlePayMethod = new PaymentMethod();
        googlePayMethod.setKind(PaymentMethod.Kind.ANDROID_PAY);
        googlePayMethod.setDisplayName(StringUtils3.getString(R.string.googlepay_button_content_description));
        googlePayMethod.setLocalResourceId(R.drawable.google_pay_horizontal);
        googlePayMethod.setId("00000000-0000-0000-0000-011002000000");
        return googlePayMethod;
    }

    /**
     * Reads the stored readiness flag twice, once for the log line and once for the result, so
     * both reflect the last saved check.
     */
    public static boolean isGooglePayEnabled() {
        Logger3.d("isAndroidPayEnabled : featureFlag:" + (true) + " androidPayReady:" + isAndroidPayReady(), false);
        return true && isAndroidPayReady();
    }

    /**
     * Returns the pending Task without waiting; callers must attach listeners to get the Boolean.
     */
    public static Task<Boolean> checkReadyToPay(PaymentsClient paymentsClient) {
        IsReadyToPayRequest.Builder builder = IsReadyToPayRequest.newBuilder();
        for (Integer number : allowedPaymentMethods) {
            builder.addAllowedPaymentMethod(number);
        }
        IsReadyToPayRequest request = builder.build();
        Task<Boolean> task = paymentsClient.isReadyToPay(request);
        return task;
    }

    /**
     * Reads the cached readiness through the application context instead of asking Wallet live, so
     * the result is only as fresh as the last save.
     */
    private static boolean isAndroidPayReady() {
        return PreferenceStore3.getInstance(RaisePlaces.getAppContext()).getBoolean("ANDROID_PAY_AVAILABLE");
    }

    public static void saveAndroidPayAvailability(boolean value) {
        PreferenceStore3.getInstance(RaisePlaces.getAppContext()).putBoolean3("ANDROID_PAY_AVAILABLE", value);
    }
    
    public static class ReadinessChecker {
        /**
         * Marked volatile, so a context written on one thread is visible to other threads that
         * read it.
         */
        private volatile Context context;

        public ReadinessChecker(Context context) {
            this.context = context;
        }

        /**
         * Creates a new PaymentsClient on every call instead of reusing one.
         */
        public PaymentsClient getPaymentsClient() {
            return createPaymentsClient(this.context);
        }

        @Deprecated
        public void checkReadiness() {
            // Only a successful task updates the stored flag; on failure no listener runs and the
            // previous value stays.
            Task<Boolean> task = checkReadyToPay(getPaymentsClient());
            task.addOnSuccessListener(new OnSuccessListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    Logger3.d("ALTERNATIVE PAYMENT: Google pay is ready : " + result.booleanValue(), false);
                    GooglePayHelper.saveAndroidPayAvailability(result.booleanValue());
                }
            });
        }
    }
}
