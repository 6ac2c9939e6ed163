/*
 * Immutable body for a password change request. The current password must pass a non-empty check
 * at construction, while the new password and tenant id may be null. toJson builds a JSONObject
 * and adds the two optional fields only when they are present.
 */
package app.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class PasswordChangeRequest implements JsonRequestBody {

    private final String password;
    private final String newPassword;
    private final String tenantId;

    public PasswordChangeRequest(String currentPassword,
                                 String newPassword,
                                 String tenantId) {
        // Only the current password goes through StringChecks.checkNotEmpty; the other arguments
        // are stored as given.
        this.password = StringChecks.checkNotEmpty(currentPassword);
        this.newPassword = newPassword;
        this.tenantId = tenantId;
    }

    @Override
    public final String toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("", password);

        // Null optional fields are left out of the JSON rather than written as null.
        if (newPassword != null) {
            json.put("newPassword", newPassword);
        }

        if (tenantId != null) {
            json.put("tenantId", tenantId);
        }

        return json.toString();
    }

}
