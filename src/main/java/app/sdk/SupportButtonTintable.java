/*
 * Contract for reading and setting a button's tint color list and setting its PorterDuff tint
 * blending mode.
 */
package app.sdk;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface SupportButtonTintable {

    ColorStateList getSupportButtonTintList();

    void setSupportButtonTintList(ColorStateList tint);

    void setSupportButtonTintMode(PorterDuff.Mode tintMode);

}
