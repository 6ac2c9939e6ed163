// Stand-in for CreateCaseHelper of the Desk.com Android SDK (com.desk.android.sdk), which no
// registry serves and whose service can't be had. It sends the case to the help desk at host (the
// replacement in stubs/server, POST /api/v2/cases) off the main thread, and tells the activity it
// is attached to (a CreateCaseListener), on the main thread, the case the desk answers or why it
// failed.
package com.desk.android.sdk.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.desk.android.sdk.error.ErrorResponse;
import com.desk.android.sdk.model.CreateCaseRequest;
import com.desk.java.apiclient.model.Case;
import com.desk.java.apiclient.model.CaseType;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CreateCaseHelper {
    /** Where the help desk is reached (a server on this machine). */
    public static String host;

    private final CreateCaseListener listener;

    public interface CreateCaseListener {
        void onCaseCreated(Case aCase);

        void onCreateCaseError(ErrorResponse errorResponse);
    }

    private CreateCaseHelper(CreateCaseListener listener) {
        this.listener = listener;
    }

    /** The activity must implement CreateCaseListener. */
    public static CreateCaseHelper attach(Activity activity) {
        return new CreateCaseHelper((CreateCaseListener) activity);
    }

    public void createCase(CreateCaseRequest request) {
        Case sent = request.toCase();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(host + "/api/v2/cases").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(toJson(sent).toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                try (InputStream in = status < 300 ? connection.getInputStream() : connection.getErrorStream()) {
                    JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    if (status < 300) {
                        Case created = toCase(answer);
                        main.post(() -> listener.onCaseCreated(created));
                    } else {
                        main.post(() -> listener.onCreateCaseError(new ErrorResponse(answer.optString("message"))));
                    }
                }
            } catch (IOException | JSONException e) {
                main.post(() -> listener.onCreateCaseError(new ErrorResponse(e.getMessage())));
            }
        }, "desk-case").start();
    }

    private static JSONObject toJson(Case aCase) throws JSONException {
        JSONObject message = new JSONObject().put("direction", "in").put("body", aCase.getBody())
                .put("to", aCase.getTo()).put("from", aCase.getFrom());
        return new JSONObject().put("type", aCase.getType().name().toLowerCase()).put("subject", aCase.getSubject())
                .put("name", aCase.getName()).put("message", message)
                .put("custom_fields", new JSONObject(aCase.getCustomFields()));
    }

    private static Case toCase(JSONObject json) throws JSONException {
        JSONObject message = json.getJSONObject("message");
        JSONObject fields = json.getJSONObject("custom_fields");
        Map<String, String> customFields = new HashMap<>();
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            customFields.put(key, fields.getString(key));
        }
        return new Case(CaseType.valueOf(json.getString("type").toUpperCase()), json.getString("subject"),
                message.getString("body"), message.getString("to"), message.getString("from"),
                json.optString("name", null), customFields);
    }
}
