// Stand-in for CustomSheet of the Samsung Pay SDK, which is not in any package registry. It is
// here only as the sheet type CustomSheetPaymentInfo carries; the controls the payment screen adds
// to it and reads back are not part of this stand-in.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public class CustomSheet {
}
