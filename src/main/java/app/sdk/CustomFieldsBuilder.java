package app.sdk;

import android.os.Build;

import com.dorronor.andraise.apiv2.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom fields of a help-desk case describing the sender: the user's id (signed in only), the
 * app version and the device. The map handed over is a HashMap.
 */
public final class CustomFieldsBuilder {

    public interface Callback {
        void onFieldsReady(Map<String, String> customFields);
    }

    private CustomFieldsBuilder() {
    }

    public static void build(User user, Callback callback) {
        HashMap<String, String> fields = new HashMap<>();
        if (user != null) {
            fields.put("user_id", user.getId());
        }
        fields.put("app_version", DeviceUtils.getAppVersionName());
        fields.put("os_version", "Android " + Build.VERSION.RELEASE);
        fields.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        callback.onFieldsReady(fields);
    }
}
