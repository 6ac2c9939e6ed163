// Stand-in for CustomField of the Desk.com Java API client (com.desk.java.apiclient), which no
// registry serves: a named case field of the help desk and its data (the choices of a list field).
package com.desk.java.apiclient.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CustomField {
    /** The help desk's custom fields (the service can't be had: empty until add() puts some in). */
    private static final List<CustomField> fields = new CopyOnWriteArrayList<>();

    private final String name;
    private final CustomFieldData data;

    public CustomField(String name, String... choices) {
        this.name = name;
        this.data = new CustomFieldData(choices);
    }

    public static void add(CustomField field) {
        fields.add(field);
    }

    public static List<CustomField> all() {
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
