package app.sdk;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;

/**
 * Converts {@link Status} objects to exceptions.
 */
public class StatusExceptionConverter implements StatusExceptionMapper {

    /**
     * Status code 8 maps to {@link FirebaseException}; every other code maps to
     * {@link FirebaseApiNotAvailableException}.
     *
     * @param status the status to be converted into an exception
     * @return an exception for the provided Status.
     */
    @Override
    public final Exception getException(Status status) {
        int statusCode = status.getStatusCode();
        if (statusCode == 8) {
            String androidError = status.zza();
            return new FirebaseException(androidError);
        } else {
            return new FirebaseApiNotAvailableException(status.zza());
        }
    }
}
