/*
 * Sets an ImageView's image from a URI string, or clears it when the string is null.
 */
package app.sdk;

import android.net.Uri;
import android.widget.ImageView;

public class ImageViewUtil {

    public static void setImageFromPath(ImageView imageView, String imageUrl) {
        if (imageUrl == null) {
            imageView.setImageURI(null);
        } else {
            Uri imageUri = Uri.parse(imageUrl);
            imageView.setImageURI(imageUri);
        }
    }
}
