/*
 * Feeds a ViewPager one freshly built ImageView per page; the pager adds and removes those views
 * through instantiateItem and destroyItem, and each view also serves as its page's key object.
 */
package app.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of the checkout loading carousel: one image per page, each with its content description
 * (both given as resource ids, in the same order).
 */
public class LoadingImageAdapter extends PagerAdapter {

    private final Context context;
    private final int[] images;
    private final int[] contentDescriptions;

    public LoadingImageAdapter(Context context, int[] images, int[] contentDescriptions) {
        this.context = context;
        this.images = images;
        this.contentDescriptions = contentDescriptions;
    }

    @Override
    public int getCount() {
        // The page count comes only from images, so contentDescriptions needs at least as many
        // entries, or instantiateItem throws ArrayIndexOutOfBoundsException on the later pages.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(images[position]);
        image.setContentDescription(context.getString(contentDescriptions[position]));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
