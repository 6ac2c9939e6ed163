package app.sdk;

import android.content.Context;

/** TutorialPagerAdapter under the name the tour uses. */
public class TourPagerAdapter extends TutorialPagerAdapter {
    public TourPagerAdapter(Context context, int[] drawables, int[] contentDescriptions) {
        super(context, drawables, contentDescriptions);
    }
}
