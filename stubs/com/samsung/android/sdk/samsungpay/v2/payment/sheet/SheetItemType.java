// Stand-in for SheetItemType of the Samsung Pay SDK, which is not in any package registry. Only
// the address kinds the app uses are here.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public enum SheetItemType {
    BILLING_ADDRESS,
    SHIPPING_ADDRESS
}
