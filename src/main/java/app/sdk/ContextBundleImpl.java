/*
 * Immutable holder that returns the context, the two clocks and the title exactly as the
 * constructor received them; nothing is checked or copied, so a null argument comes back as null.
 */
package app.sdk;

import android.content.Context;

/** The ContextBundle that ContextBundle.create makes. */
final class ContextBundleImpl extends ContextBundle {
    private final Context context;
    private final Clock primary;
    private final Clock secondary;
    private final String title;

    ContextBundleImpl(Context context, Clock primary, Clock secondary, String title) {
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
        this.title = title;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Clock getPrimary() {
        return primary;
    }

    @Override
    public Clock getSecondary() {
        return secondary;
    }
}
