/*
 * Feeds a ViewPager one ImageView per tutorial page, built when the pager asks in instantiateItem
 * and removed in destroyItem. The page count comes from drawables, so contentDescriptions must be
 * at least as long or instantiateItem throws ArrayIndexOutOfBoundsException. The three-argument
 * constructor gives the phone layout, with tablet false.
 */
package app.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Tutorial pages: one full-page picture each, with its spoken description (the two arrays pair
 * by index). On a tablet the whole picture is shown; on a phone it fills the page, cropped.
 */
public class TutorialPagerAdapter extends PagerAdapter {
    private final Context context;
    private final boolean tablet;
    private final int[] drawables;
    private final int[] contentDescriptions;

    public TutorialPagerAdapter(Context context, int[] drawables, int[] contentDescriptions) {
        this(context, false, drawables, contentDescriptions);
    }

    public TutorialPagerAdapter(Context context, boolean tablet, int[] drawables, int[] contentDescriptions) {
        this.context = context;
        this.tablet = tablet;
        this.drawables = drawables;
        this.contentDescriptions = contentDescriptions;
    }

    @Override
    public int getCount() {
        // Only drawables sets the count; a longer contentDescriptions array has its extra entries
        // ignored.
        return drawables.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        // FIT_CENTER scales the picture to fit inside the page and may leave bars; CENTER_CROP
        // fills the page and trims what overflows.
        page.setScaleType(tablet ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        page.setImageResource(drawables[position]);
        // The array holds string resource ids, resolved to text here.
        page.setContentDescription(context.getString(contentDescriptions[position]));
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view itself is the page's key object, which destroyItem casts back and
        // isViewFromObject compares by identity.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
