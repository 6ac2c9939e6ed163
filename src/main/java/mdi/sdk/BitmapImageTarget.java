package mdi.sdk;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageTarget extends ImageTarget<Bitmap>{
    /**
     * Shows each loaded Bitmap in the ImageView kept by ImageTarget.
     */
    public BitmapImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    protected void applyResource(Bitmap resource) {
        imageView.setImageBitmap(resource);
    }
}
