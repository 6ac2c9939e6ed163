/*
 * Glide bitmap transformation that crops each image to a circle through
 * TransformationUtils.circleCrop, at the requested output size.
 */
package app.sdk;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {

  private static final byte[] ID_BYTES = ("com.bumptech.glide.load.resource.bitmap."
      + "CircleCrop"
      + ".1").getBytes(com.bumptech.glide.load.Key.CHARSET);

  @Override
  protected Bitmap transform(
      BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    return com.bumptech.glide.load.resource.bitmap.TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    // All instances compare equal and share one hash, so Glide treats them as one transformation.
    return o instanceof CircleCropTransformation;
  }

  @Override
  public int hashCode() {
    return 1101716364;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Fixed ID bytes keep the disk cache key identical across instances.
    messageDigest.update(ID_BYTES);
  }
}
