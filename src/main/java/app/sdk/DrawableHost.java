/*
 * Abstracts a host that takes a Drawable and bounds and reports whether it is visible.
 */
package app.sdk;

import android.graphics.drawable.Drawable;

public interface DrawableHost {
    public void setBounds(int left, int top, int right, int bottom);

    public boolean isVisible();

    public void setDrawable(Drawable drawable);
}
