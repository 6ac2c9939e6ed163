package app.sdk;

import android.view.View;

/**
 * Click listener of the binding classes: a click on a bound view goes to the binding's callback
 * with the source id the binding gave this listener (also reached as {@link ClickHandlers}).
 */
public class ClickHandler implements View.OnClickListener {

    /**
     * The binding classes name this callback differently; each overrides one name, and the
     * defaults pass the call on until it reaches the overridden one.
     */
    public interface Callback {
        default void _internalCallbackOnClick(int sourceId, View view) {
            onClick(sourceId, view);
        }

        default void onClick(int sourceId, View view) {
            onClickCallback(sourceId, view);
        }

        default void onClickCallback(int sourceId, View view) {
            handleClick(sourceId, view);
        }

        default void handleClick(int sourceId, View view) {
            onSortClick(sourceId, view);
        }

        default void onSortClick(int sourceId, View view) {
        }
    }

    private final Callback mListener;
    private final int mSourceId;

    public ClickHandler(Callback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
}
