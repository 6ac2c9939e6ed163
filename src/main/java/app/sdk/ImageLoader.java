package app.sdk;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Loads images by URL into views, through Glide. */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * With appContext, loads are tied to the application rather than to the screen, for views
     * shown on many screens (the mini cart).
     */
    public static RequestManager with(Context context, boolean appContext) {
        return Glide.with(appContext ? context.getApplicationContext() : context);
    }
}
