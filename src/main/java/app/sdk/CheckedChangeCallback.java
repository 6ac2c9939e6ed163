package app.sdk;

import android.widget.CompoundButton;

/**
 * Checked-change listener of the binding classes: passes the change to the binding's listener with
 * the source id the binding gave it.
 */
public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {

    public interface Listener {
        void onCheckedChanged(int sourceId, CompoundButton button, boolean checked);
    }

    private final Listener mListener;
    private final int mSourceId;

    public CheckedChangeCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        mListener.onCheckedChanged(mSourceId, button, checked);
    }
}
