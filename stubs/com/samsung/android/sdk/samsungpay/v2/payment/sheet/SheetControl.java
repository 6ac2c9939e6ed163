// Stand-in for SheetControl of the Samsung Pay SDK, which is not in any package registry: the
// base of the controls a CustomSheet holds.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public abstract class SheetControl {
    private final String controlId;

    protected SheetControl(String controlId) {
        this.controlId = controlId;
    }

    public String getControlId() {
        return controlId;
    }
}
