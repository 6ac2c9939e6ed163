package app.sdk;

import android.os.AsyncTask;

import com.desk.java.apiclient.model.CustomField;

/**
 * Looks up the help desk's custom field of the given name off the main thread and hands it (null
 * when the desk has none of that name) to the listener.
 */
public class CustomFieldTask extends AsyncTask<String, Void, CustomField> {
    private Listener listener;

    public interface Listener {
        void onCustomFieldLoaded(CustomField customField);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected CustomField doInBackground(String... names) {
        for (CustomField field : CustomField.all()) {
            if (names[0].equals(field.getName())) {
                return field;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(CustomField customField) {
        if (listener != null) {
            listener.onCustomFieldLoaded(customField);
        }
    }
}
