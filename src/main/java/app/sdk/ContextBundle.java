/*
 * Immutable value that bundles an Android context, a title string and two clocks; create is its
 * only factory and passes its arguments, in order, to ContextBundleImpl.
 */
package app.sdk;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ContextBundle {

    public static ContextBundle create(final Context context, final Clock clock, final Clock clock1, final String str) {
        return new ContextBundleImpl(context, clock, clock1, str);
    }

    // region abstract
    public abstract Context getContext();

    public abstract String getTitle();

    public abstract Clock getPrimary();

    public abstract Clock getSecondary();
    // endregion
}
