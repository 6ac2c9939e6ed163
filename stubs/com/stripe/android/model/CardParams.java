// Stand-in for CardParams of the Stripe Android SDK (com.stripe:stripe-android), which the package
// registry does not serve. Only the members the card-entry screens call are here. It tokenizes
// nothing: it holds what was typed.
package com.stripe.android.model;

import java.util.HashMap;
import java.util.Map;

public final class CardParams {
    private final String number;
    private final int expMonth;
    private final int expYear;
    private final String cvc;
    private String name;
    private final Address address;
    private final String currency;

    public CardParams(String number, int expMonth, int expYear, String cvc) {
        this(number, expMonth, expYear, cvc, null, null, null);
    }

    public CardParams(String number, int expMonth, int expYear, String cvc, String name,
                      Address address, String currency) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
        this.name = name;
        this.address = address;
        this.currency = currency;
    }

    /** Worked out from the number's leading digits: "378282246310005" is AmericanExpress. */
    public CardBrand getBrand() {
        return CardBrand.fromNumber(number);
    }

    /** The number's last four digits: "4111111111111111" gives "1111". */
    public String getLast4() {
        return number.substring(Math.max(0, number.length() - 4));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keys "number", "exp_month", "exp_year", "cvc", "name", "address", "currency"; null values
     * are left out.
     */
    public Map<String, Object> toParamMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("exp_month", expMonth);
        params.put("exp_year", expYear);
        putIfNotNull(params, "number", number);
        putIfNotNull(params, "cvc", cvc);
        putIfNotNull(params, "name", name);
        putIfNotNull(params, "address", address);
        putIfNotNull(params, "currency", currency);
        return params;
    }

    private static void putIfNotNull(Map<String, Object> params, String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
