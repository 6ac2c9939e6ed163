/*
 * A Glide target that puts a loaded Bitmap straight into its wrapped ImageView when the request
 * finishes.
 */
package mdi.sdk;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class BitmapImageTarget extends ImageViewTarget<Bitmap>{
    public BitmapImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
