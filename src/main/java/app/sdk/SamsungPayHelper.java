package app.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.ConfigMeta;
import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.app.RaisePlaces;
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

/**
 * Samsung Pay as a payment method: its readiness (kept in the "SAMSUNG_PAY_AVAILABLE" preference),
 * the wallet entry of the payment list, and the SDK clients the checkout screen uses.
 */
public class SamsungPayHelper {

    /** Shown on the payment sheet until the Samsung Pay service tells which card paid. */
    public static String getPaymentDescription(CustomSheetPaymentInfo info) {
        String name = StringUtils3.getString(R.string.samsung_pay_button_content_description);
        if (info.getPaymentCardLast4FPAN() == null) {
            return name;
        }
        return name + " " + info.getPaymentCardBrand() + " " + info.getPaymentCardLast4FPAN();
    }

    /** Enabled when the config flag checkout_with_samsung_pay_enabled is on and the device is ready. */
    public static boolean isSamsungPayEnabled() {
        ConfigMeta config = ConfigManager.getInstance().getConfig();
        boolean flag = config != null && config.getFlags() != null && config.getFlags().isSamsungPayEnabled();
        return flag && isSamsungPayReady();
    }

    /** Every call returns a new PaymentMethod carrying the same fixed id. */
    public static PaymentMethod createSamsungPayMethod() {
        PaymentMethod samsungPayMethod = new PaymentMethod();
        samsungPayMethod.setKind(PaymentMethod.Kind.SAMSUNG_PAY);
        samsungPayMethod.setDisplayName(StringUtils3.getString(R.string.samsung_pay_button_content_description));
        samsungPayMethod.setLocalResourceId(R.drawable.samsung_pay_horizontal);
        samsungPayMethod.setId("00000000-0000-0000-0000-011003000000");
        return samsungPayMethod;
    }

    /** Logs a Samsung Pay failure; showMessage also tells the user unless they cancelled. */
    public static void handleError(Activity activity, boolean showMessage, int errorCode, Bundle bundle) {
        int reason = bundle != null ? bundle.getInt(SpaySdk.EXTRA_ERROR_REASON) : 0;
        Logger3.log("Samsung Pay error " + errorCode + " reason " + reason);
        if (showMessage && errorCode != SpaySdk.ERROR_USER_CANCELED) {
            Logger3.showMessage(activity.getString(R.string.samsung_pay_error));
        }
    }

    static boolean isSamsungPayReady() {
        return PreferenceStore3.getInstance(RaisePlaces.getAppContext()).getBoolean("SAMSUNG_PAY_AVAILABLE");
    }

    static void saveSamsungPayAvailability(boolean value) {
        PreferenceStore3.getInstance(RaisePlaces.getAppContext()).putBoolean3("SAMSUNG_PAY_AVAILABLE", value);
    }

    /** Builds the Samsung Pay SDK clients for the app's in-app payment service. */
    public static class SamsungPayLauncher {
        private final Context context;
        private final PartnerInfo partnerInfo;

        public SamsungPayLauncher(Context context) {
            this.context = context;
            Bundle data = new Bundle();
            data.putString(SpaySdk.PARTNER_SERVICE_TYPE, SpaySdk.ServiceType.INAPP_PAYMENT.toString());
            this.partnerInfo = new PartnerInfo("YOUR_SAMSUNG_PAY_SERVICE_ID", data);
        }

        /** Asks the SDK for the status and stores whether Samsung Pay is ready. */
        public void checkStatus() {
            newSdkClient().samsungPay.getSamsungPayStatus(new StatusListener() {
                @Override
                public void onSuccess(int status, Bundle bundle) {
                    saveSamsungPayAvailability(status == SpaySdk.SPAY_READY);
                }

                @Override
                public void onFail(int errorCode, Bundle errorData) {
                    saveSamsungPayAvailability(false);
                }
            });
        }

        /** The readiness the last status check stored. */
        public boolean isReadyCached() {
            return isSamsungPayReady();
        }

        public SdkClient newSdkClient() {
            return new SdkClient(new SamsungPay(context, partnerInfo));
        }

        public PaymentManager newPaymentClient() {
            return new PaymentManager(context, partnerInfo);
        }
    }

    /** The Samsung Pay app as the SDK reaches it. */
    public static class SdkClient {
        private final SamsungPay samsungPay;

        SdkClient(SamsungPay samsungPay) {
            this.samsungPay = samsungPay;
        }

        /**
         * Checks the status again and stores it; when Samsung Pay still needs its setup or an
         * update, sends the user there; a failed check is reported through handleError.
         */
        public void handleStatus(Activity activity) {
            samsungPay.getSamsungPayStatus(new StatusListener() {
                @Override
                public void onSuccess(int status, Bundle bundle) {
                    saveSamsungPayAvailability(status == SpaySdk.SPAY_READY);
                    if (status == SpaySdk.SPAY_NOT_READY) {
                        int reason = bundle.getInt(SpaySdk.EXTRA_ERROR_REASON);
                        if (reason == SpaySdk.ERROR_SPAY_SETUP_NOT_COMPLETED) {
                            samsungPay.activateSamsungPay();
                        } else if (reason == SpaySdk.ERROR_SPAY_APP_NEED_TO_UPDATE) {
                            samsungPay.goToUpdatePage();
                        }
                    }
                }

                @Override
                public void onFail(int errorCode, Bundle errorData) {
                    handleError(activity, true, errorCode, errorData);
                }
            });
        }
    }
}
