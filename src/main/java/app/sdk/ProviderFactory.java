package app.sdk;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import android.app.Activity;
import android.content.Context;

/**
 * Factory that creates a {@link Provider} from a {@link Context context} or an
 * {@link Activity activity}.
 */
public final class ProviderFactory {
    /**
     * Creates a new {@link Provider} instance for the given {@link Context}.
     *
     * @param context the context for the provider
     * @return the new provider instance
     */
    public static SmsRetrieverClient forContext(Context context) {
        // Each call builds a new DefaultProvider, and nothing is cached.
        return SmsRetriever.getClient(context);
    }

    /**
     * Creates a new {@link Provider} instance for the given {@link Activity}.
     *
     * @param activity the activity used for the provider
     * @return the new provider instance
     */
    public static SmsRetrieverClient forActivity(Activity activity) {
        // Built the same way as forContext, giving a fresh DefaultProvider each time.
        return SmsRetriever.getClient(activity);
    }
}
