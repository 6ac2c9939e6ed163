package app.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Map;

/**
 * Static image setters of the binding classes, loading URLs with Glide (also reached as
 * {@link ImageBindingAdapters} and {@link ImageBindings}). A null URL clears the view, or shows
 * the label placeholder when one is given.
 */
public class ImageBindingAdapter {

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /**
     * labelMap is a brand's placeholder: "name" holds the initial and "color" the hex colour
     * ("273791"), drawn while loading, on error and for a null URL.
     */
    public static void loadImage(ImageView view, String url, Map<?, ?> labelMap) {
        loadImage(view, url, labelMap, false, false);
    }

    /** As {@link #loadImage(ImageView, String, Map)}, greyed when disabled, cropped to a circle when circle. */
    public static void loadImage(ImageView view, String url, Map<?, ?> labelMap, boolean disabled, boolean circle) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        if (labelMap != null && !labelMap.isEmpty()) {
            Drawable label = new LabelDrawable(labelMap.get("name"), labelMap.get("color"));
            request = request.placeholder(label).error(label).fallback(label);
        }
        if (circle) {
            request = request.circleCrop();
        }
        request.into(view);
        setDisabled(view, disabled);
    }

    /** Second name of {@link #loadImage(ImageView, String, Map, boolean, boolean)}. */
    public static void setImageUrl(ImageView view, String url, Map<?, ?> labelMap, boolean disabled, boolean circle) {
        loadImage(view, url, labelMap, disabled, circle);
    }

    /** A cover fills the view, cropped. */
    public static void loadCoverImage(ImageView view, String url) {
        Glide.with(view).load(url).centerCrop().into(view);
    }

    /** An icon is cropped to a circle. */
    public static void loadIconImage(ImageView view, String url) {
        Glide.with(view).load(url).circleCrop().into(view);
    }

    /** A card image is a cover, greyed when the card is disabled. */
    public static void loadCardImage(ImageView view, boolean disabled, String url) {
        loadCoverImage(view, url);
        setDisabled(view, disabled);
    }

    /** An icon, greyed when disabled. */
    public static void loadIcon(ImageView view, boolean disabled, String url) {
        loadIconImage(view, url);
        setDisabled(view, disabled);
    }

    public static void setImageBitmap(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    private static void setDisabled(ImageView view, boolean disabled) {
        if (disabled) {
            ColorMatrix grey = new ColorMatrix();
            grey.setSaturation(0f);
            view.setColorFilter(new ColorMatrixColorFilter(grey));
        } else {
            view.clearColorFilter();
        }
    }

    /** The brand's initial in white on the brand's colour (grey without one). */
    private static final class LabelDrawable extends Drawable {
        private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String initial;

        LabelDrawable(Object initial, Object color) {
            this.initial = initial == null ? "" : initial.toString().toUpperCase();
            background.setColor(color == null ? Color.GRAY : Color.parseColor("#" + color.toString().replace("#", "")));
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            canvas.drawRect(bounds, background);
            text.setTextSize(bounds.height() / 2f);
            float baseline = bounds.exactCenterY() - (text.descent() + text.ascent()) / 2f;
            canvas.drawText(initial, bounds.exactCenterX(), baseline, text);
        }

        @Override
        public void setAlpha(int alpha) {
            background.setAlpha(alpha);
            text.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            background.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
