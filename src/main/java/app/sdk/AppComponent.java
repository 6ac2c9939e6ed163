/*
 * Hands components the context given at construction, the shared DefaultClock instance and a
 * warning log; the context is the only state it keeps.
 */
package app.sdk;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** The app-wide parts that components and delayed tasks use: context, clock and log. */
public class AppComponent {
    private final Context context;

    public AppComponent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Clock getClock() {
        return DefaultClock.getInstance();
    }

    public ComponentLog getLog() {
        // Writes warn("retry", 3) as an Android warning "retry: 3" under the tag GAv4.
        return (message, value) -> Log.w("GAv4", message + ": " + value);
    }

    public interface ComponentLog {
        void warn(String message, Object value);
    }
}
