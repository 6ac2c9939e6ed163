// Stand-in for SamsungPay of the Samsung Pay SDK, which is not in any package registry. No Samsung
// Pay app is behind it: the status it reports is always SPAY_NOT_SUPPORTED.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;

public class SamsungPay {
    public SamsungPay(Context context, PartnerInfo partnerInfo) {
    }

    public void getSamsungPayStatus(StatusListener listener) {
        listener.onSuccess(SpaySdk.SPAY_NOT_SUPPORTED, new Bundle());
    }

    /** Opens the Samsung Pay app to finish its setup; nothing to open here. */
    public void activateSamsungPay() {
    }

    /** Opens the Samsung Pay update page; nothing to open here. */
    public void goToUpdatePage() {
    }
}
