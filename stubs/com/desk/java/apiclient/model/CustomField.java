// Stand-in for CustomField of the Desk.com Java API client (com.desk.java.apiclient), which no
// registry serves: a named case field of the help desk and its data (the choices of a list field).
// all() asks the help desk at CreateCaseHelper.host for its fields (GET /api/v2/custom_fields).
package com.desk.java.apiclient.model;

import com.desk.android.sdk.fragment.CreateCaseHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CustomField {
    private final String name;
    private final CustomFieldData data;

    public CustomField(String name, String... choices) {
        this.name = name;
        this.data = new CustomFieldData(choices);
    }

    /** The help desk's custom fields, asked of it on the calling thread; none when it can't be reached. */
    public static List<CustomField> all() {
        List<CustomField> fields = new ArrayList<>();
        try (InputStream in = new URL(CreateCaseHelper.host + "/api/v2/custom_fields").openStream()) {
            JSONArray entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("entries");
            for (int i = 0; i < entries.length(); i++) {
                JSONArray choices = entries.getJSONObject(i).getJSONObject("data").getJSONArray("choices");
                String[] names = new String[choices.length()];
                for (int c = 0; c < names.length; c++) {
                    names[c] = choices.getString(c);
                }
                fields.add(new CustomField(entries.getJSONObject(i).getString("name"), names));
            }
        } catch (IOException | JSONException e) {
            fields.clear();
        }
        return fields;
    }

    public String getName() {
        return name;
    }

    public CustomFieldData getData() {
        return data;
    }

    public static class CustomFieldData {
        private final String[] choices;

        CustomFieldData(String[] choices) {
            this.choices = choices;
        }

        public String[] getChoices() {
            return choices;
        }
    }
}
