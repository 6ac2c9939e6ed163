/*
 * Base bottom sheet that reports the subclass's screen event at two points. It registers the event
 * when constructed and tracks it once the activity is created. setupDialog lets the user dismiss
 * the sheet with back or an outside touch.
 */
package app.sdk;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.tracking.model.ScreenEvent;

public abstract class TrackedBottomSheetFragment extends BottomSheetDialogFragment {
    public TrackedBottomSheetFragment() {
        // getScreenEvent runs from this constructor before subclass fields are set, so overrides
        // must not depend on instance fields.
        RaisePlaces.getInstance().registerScreen(getScreenEvent());
    }

    protected abstract ScreenEvent getScreenEvent();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RaisePlaces.getInstance().trackScreen(getScreenEvent());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }
}
