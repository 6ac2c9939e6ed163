// Stand-in for Jetpack Compose's androidx.compose.ui.platform.AbstractComposeView (Compose is not
// on this build's class path; see stubs/androidx/compose/runtime/Composer.kt): a view that hosts
// composed content.
package androidx.compose.ui.platform;

import android.content.Context;
import android.view.ViewGroup;

public abstract class AbstractComposeView extends ViewGroup {
    public AbstractComposeView(Context context) {
        super(context);
    }
}
