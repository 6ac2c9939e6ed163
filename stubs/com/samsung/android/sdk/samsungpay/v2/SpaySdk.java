// Stand-in for SpaySdk of the Samsung Pay SDK, which is not in any package registry. Only the
// card brands the app offers on the payment sheet are here.
package com.samsung.android.sdk.samsungpay.v2;

public class SpaySdk {
    public enum Brand {
        VISA,
        MASTERCARD,
        AMERICANEXPRESS,
        DISCOVER
    }
}
