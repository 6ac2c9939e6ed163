// Stand-in for AddressControl of the Samsung Pay SDK, which is not in any package registry: a
// billing or shipping address on the payment sheet. Only the members the app calls are here.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;

public class AddressControl extends SheetControl {
    private final SheetItemType sheetItemType;
    private String addressTitle;
    private SheetUpdatedListener listener;
    private CustomSheetPaymentInfo.Address address;
    private int errorCode;

    public AddressControl(String controlId, SheetItemType sheetItemType) {
        super(controlId);
        this.sheetItemType = sheetItemType;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public void setSheetUpdatedListener(SheetUpdatedListener listener) {
        this.listener = listener;
    }

    /** The address the user entered on the sheet, or null. */
    public CustomSheetPaymentInfo.Address getAddress() {
        return address;
    }

    /** 0 accepts the address. */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
