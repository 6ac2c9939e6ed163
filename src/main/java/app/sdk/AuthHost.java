package app.sdk;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * The card image loader of the card detail binding. It rounds the image corners by the radius of
 * the last {@link CardBindingComponent} made; before one is made it loads without rounding.
 */
public final class AuthHost {

    private static AuthHost sCurrent = new AuthHost(0f);

    private final float cornerRadius;

    AuthHost(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public static AuthHost get() {
        return sCurrent;
    }

    static void set(AuthHost host) {
        sCurrent = host;
    }

    public void loadImage(ImageView view, String url) {
        int radius = Math.round(cornerRadius);
        if (radius > 0) {
            Glide.with(view).load(url).transform(new RoundedCorners(radius)).into(view);
        } else {
            Glide.with(view).load(url).into(view);
        }
    }
}
