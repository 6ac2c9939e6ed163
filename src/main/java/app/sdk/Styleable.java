package app.sdk;

import com.dorronor.andraise.R;

/**
 * Library attribute sets read by the app's own behaviours, in the index order they read them.
 */
public final class Styleable {
    /** 0 behavior_autoHide (material's FloatingActionButton behaviour attributes). */
    public static final int[] FloatingActionButton_Behavior_Layout = R.styleable.FloatingActionButton_Behavior_Layout;

    private Styleable() {
    }
}
