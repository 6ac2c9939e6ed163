package app.sdk;

import org.json.JSONException;

/** A request whose body is sent as JSON text. */
public interface JsonRequestBody {
    String toJson() throws JSONException;
}
