// Stand-in for AmountBoxControl of the Samsung Pay SDK, which is not in any package registry: the
// amount rows and total on the payment sheet. Only the members the app calls are here.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import java.util.LinkedHashMap;
import java.util.Map;

public class AmountBoxControl extends SheetControl {
    private final String currencyCode;
    private final Map<String, Double> items = new LinkedHashMap<>();
    private final Map<String, String> titles = new LinkedHashMap<>();
    private double amountTotal;
    private String totalFormat;

    public AmountBoxControl(String controlId, String currencyCode) {
        super(controlId);
        this.currencyCode = currencyCode;
    }

    public void addItem(String id, String title, double price, String extraPrice) {
        items.put(id, price);
        titles.put(id, title);
    }

    public void setAmountTotal(double price, String format) {
        amountTotal = price;
        totalFormat = format;
    }
}
