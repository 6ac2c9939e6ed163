/*
 * Base dialog fragment that reports analytics: construction sends the GTM and screen events a
 * subclass supplies when they are non-null, and onActivityCreated reports screen creation with
 * whatever getScreenEvent returns.
 */
package app.sdk;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;

public abstract class TrackedFragment extends DialogFragment {
    public TrackedFragment() {
        // These getters run inside the superclass constructor, before any subclass field
        // initializer.
        if (getGtmEvent() != null) {
            RaisePlaces.getAnalytics().trackGtmEvent(getGtmEvent());
        }

        if (getScreenEvent() != null) {
            RaisePlaces.getAnalytics().trackScreenEvent(getScreenEvent());
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RaisePlaces.getAnalytics().trackScreenCreated(getScreenEvent());
    }

    protected abstract ScreenEvent getScreenEvent();
    protected abstract GTMEvent getGtmEvent();
}
