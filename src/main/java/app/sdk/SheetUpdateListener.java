package app.sdk;

import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetUpdatedListener;

/** Second name of the Samsung Pay SDK's {@link SheetUpdatedListener}. */
public interface SheetUpdateListener extends SheetUpdatedListener {
}
