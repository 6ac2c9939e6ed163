// Stand-in for CreateCaseHelper of the Desk.com Android SDK (com.desk.android.sdk), which no
// registry serves and whose service can't be had. It sends nothing: the activity it is attached
// to (a CreateCaseListener) is told at once that the case was created.
package com.desk.android.sdk.fragment;

import android.app.Activity;

import com.desk.android.sdk.error.ErrorResponse;
import com.desk.android.sdk.model.CreateCaseRequest;
import com.desk.java.apiclient.model.Case;


public class CreateCaseHelper {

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
        Case created = request.toCase();
        listener.onCaseCreated(created);
    }
}
