/*
 * Sets a text view's start compound drawable, either at once from a drawable resource or, for a
 * URL, once the image loader's request ends. The URL constructor hands the loader a
 * CustomViewTarget bound to the text view, whose callbacks put the loaded drawable at the start,
 * or remove every compound drawable when the load fails or is cleared. The object keeps no state;
 * all its work is done in the constructors.
 */
package app.sdk;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/** Puts an icon (a drawable resource, or an image loaded from a URL) at the start of a text view. */
public class TextViewIconLoader {

    public TextViewIconLoader(TextView textView, int drawableResId) {
        // Passing 0 for the other three places removes any top, end or bottom drawable; intrinsic
        // bounds keep the drawable at its own size.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableResId, 0, 0, 0);
    }

    /** A null URL clears the icon. */
    public TextViewIconLoader(TextView textView, String url) {
        ImageLoader.with(textView.getContext()).load(url).into(new CustomViewTarget<TextView, Drawable>(textView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The error drawable is ignored, and all four compound drawables are removed, so
                // an earlier icon does not stay after a failed load.
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // Removing the drawable here means the view keeps no reference to an image the
                // loader has released.
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        });
    }
}
