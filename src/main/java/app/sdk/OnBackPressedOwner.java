package app.sdk;

import androidx.lifecycle.LifecycleOwner;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Something that owns an {@link OnBackPressedDispatcher}
 */
public interface OnBackPressedOwner extends LifecycleOwner {

    /**
     * This owner is also a LifecycleOwner, through the extended interface.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
