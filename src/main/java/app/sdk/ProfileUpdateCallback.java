/*
 * Handles the outcome of an earlier auth call. On success it fills a ProfileUpdateRequest from the
 * zzzy response and the change request, then hands the owner, listener, response, updates and
 * itself to AuthRequestHandler.submitProfileUpdate. On failure it converts the status string into
 * a Status and reports it through callback.onError.
 */
package app.sdk;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzzy;
import com.google.firebase.auth.UserProfileChangeRequest;

final class ProfileUpdateCallback implements ApiCallback {
    ProfileUpdateCallback(AuthRequestHandler some, UserProfileChangeRequest request, ResultListener callback) {
        this.owner = some;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        zzzy response = (zzzy) result;
        ProfileUpdateRequest updates = new ProfileUpdateRequest();
        updates.setToken(response.N0());
        // The display name is copied when either check passes, so K0 is forwarded even when it is
        // null, provided M0 is true.
        if (request.M0() || request.K0() != null) {
            updates.setDisplayName(request.K0());
        }
        if (request.zzc() || request.L0() != null) {
            updates.setPhotoUrl(request.a());
        }
        AuthRequestHandler.submitProfileUpdate(owner, callback, response, updates, this);
    }

    @Override
    public final void onFailure(String status) {
        Status failure = StatusMapper.toStatus(status);
        callback.onError(failure);
    }

    final AuthRequestHandler owner;
    final UserProfileChangeRequest request;
    final ResultListener callback;
}
