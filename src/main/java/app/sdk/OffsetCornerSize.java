/*
 * Wraps another CornerSize and adds a fixed offset to its result, never going below zero. The
 * constructor folds nested wrappers into one, so an offset of 2 around an offset of 3 around X
 * becomes a single offset of 5 around X, and equals compares that summed offset.
 */
package app.sdk;

import com.google.android.material.shape.CornerSize;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements CornerSize {
  private final CornerSize inner;
  private final float offset;

  public OffsetCornerSize(float offset, CornerSize inner) {
    // Flatten nested offsets into a single wrapper
    while (inner instanceof OffsetCornerSize) {
      offset += ((OffsetCornerSize) inner).offset;
      inner = ((OffsetCornerSize) inner).inner;
    }
    this.inner = inner;
    this.offset = offset;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OffsetCornerSize)) return false;
    OffsetCornerSize that = (OffsetCornerSize) o;
    if (!inner.equals(that.inner)) return false;
    return offset == that.offset;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{inner, offset});
  }

  @Override
  public float getCornerSize(RectF bounds) {
    // Clamped at zero, so an inner size of 4 with an offset of -6 gives max(0, -2) = 0.
    return Math.max(0, inner.getCornerSize(bounds) + offset);
  }
}
