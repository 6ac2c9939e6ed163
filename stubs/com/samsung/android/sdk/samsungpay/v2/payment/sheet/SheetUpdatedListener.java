// Stand-in for SheetUpdatedListener of the Samsung Pay SDK, which is not in any package registry:
// told when the user changes a control on the sheet.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public interface SheetUpdatedListener {
    void onResult(String updatedControlId, CustomSheet customSheet);
}
