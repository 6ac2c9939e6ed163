/*
 * Narrows the return type of RequestBuilder's chainable option setters so that calls on a
 * BitmapRequestOptions keep returning BitmapRequestOptions and the chain needs no casts at call
 * sites. Each override passes its arguments unchanged to the superclass and casts the result. The
 * cast succeeds only when the superclass returns an instance of this class, such as this object or
 * a copy that keeps its runtime class; otherwise it throws ClassCastException. None of the
 * overrides adds checks or state of its own.
 */
package app.sdk;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Declared final, so these narrowed overrides are the last in the hierarchy and no subclass can
 * change the return types again.
 */
public final class BitmapRequestOptions extends RequestBuilder {
    @Override
    public BitmapRequestOptions lock() {
        return (BitmapRequestOptions) super.lock();
    }

    @Override
    public BitmapRequestOptions autoClone() {
        return (BitmapRequestOptions) super.autoClone();
    }

    /**
     * The cast requires the superclass copy to keep the runtime class BitmapRequestOptions; a copy
     * of any other class fails here with ClassCastException.
     */
    @Override
    public BitmapRequestOptions clone() {
        return (BitmapRequestOptions) super.clone();
    }

    @Override
    public BitmapRequestOptions decode(Class<?> cls) {
        return (BitmapRequestOptions) super.decode(cls);
    }

    @Override
    public BitmapRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (BitmapRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public BitmapRequestOptions format(DecodeFormat decodeFormat) {
        return (BitmapRequestOptions) super.format(decodeFormat);
    }

    @Override
    public BitmapRequestOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (BitmapRequestOptions) super.encodeFormat(compressFormat);
    }

    @Override
    public BitmapRequestOptions encodeQuality(int i) {
        return (BitmapRequestOptions) super.encodeQuality(i);
    }

    @Override
    public BitmapRequestOptions placeholder(int i) {
        return (BitmapRequestOptions) super.placeholder(i);
    }

    @Override
    public BitmapRequestOptions centerCrop() {
        return (BitmapRequestOptions) super.centerCrop();
    }

    @Override
    public BitmapRequestOptions centerInside() {
        return (BitmapRequestOptions) super.centerInside();
    }

    @Override
    public BitmapRequestOptions fitCenter() {
        return (BitmapRequestOptions) super.fitCenter();
    }

    @Override
    public BitmapRequestOptions circleCrop() {
        return (BitmapRequestOptions) super.circleCrop();
    }

    @Override
    public BitmapRequestOptions override(int i, int i2) {
        return (BitmapRequestOptions) super.override(i, i2);
    }

    @Override
    public BitmapRequestOptions timeout(int i) {
        return (BitmapRequestOptions) super.timeout(i);
    }

    @Override
    public BitmapRequestOptions priority(Priority priority) {
        return (BitmapRequestOptions) super.priority(priority);
    }

    /**
     * The type parameter ties the option key to its value type, so the compiler rejects a value of
     * the wrong type for a given key.
     */
    @Override
    public <Y> BitmapRequestOptions set(Option<Y> optionKey, Y y) {
        return (BitmapRequestOptions) super.set(optionKey, y);
    }

    @Override
    public BitmapRequestOptions signature(Key key) {
        return (BitmapRequestOptions) super.signature(key);
    }

    @Override
    public BitmapRequestOptions sizeMultiplier(float f) {
        return (BitmapRequestOptions) super.sizeMultiplier(f);
    }

    @Override
    public BitmapRequestOptions onlyRetrieveFromCache(boolean z) {
        return (BitmapRequestOptions) super.onlyRetrieveFromCache(z);
    }

    @Override
    public BitmapRequestOptions theme(Resources.Theme theme) {
        return (BitmapRequestOptions) super.theme(theme);
    }

    @Override
    public BitmapRequestOptions transform(Transformation<Bitmap> transformationOption) {
        return (BitmapRequestOptions) super.transform(transformationOption);
    }

    @Override
    @Deprecated
    @SafeVarargs
    public final BitmapRequestOptions transforms(Transformation<Bitmap>... transformationOptionArr) {
        return (BitmapRequestOptions) super.transforms(transformationOptionArr);
    }

    @Override
    public BitmapRequestOptions skipMemoryCache(boolean z) {
        return (BitmapRequestOptions) super.skipMemoryCache(z);
    }

    /**
     * Accepts any BaseRequestOptions subtype as its argument but still returns this narrowed type.
     */
    @Override
    public BitmapRequestOptions apply(BaseRequestOptions<?> options) {
        return (BitmapRequestOptions) super.apply(options);
    }
}
