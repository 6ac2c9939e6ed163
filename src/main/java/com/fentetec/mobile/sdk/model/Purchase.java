// A purchase (or abandoned cart) reported to the messaging SDK's server (com.fentetec.mobile.sdk.model):
// the members the app and PurchaseRunnable call.
package com.fentetec.mobile.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase (or abandoned cart) to report: the ids of the products in it. The ids are JSON
 * values joined as given, so the app quotes them: ["\"a1\"", "\"b2\""] gives {"items":["a1","b2"]}.
 */
public class Purchase {
    private final ArrayList<String> items;

    public Purchase(ArrayList<String> items) {
        this.items = items;
    }

    public List<String> getItems() {
        return items;
    }

    public JSONObject toJSON() throws JSONException {
        return new JSONObject().put("items", new JSONArray("[" + String.join(",", items) + "]"));
    }
}
