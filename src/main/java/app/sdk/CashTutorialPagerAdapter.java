package app.sdk;

import android.content.Context;

/** TutorialPagerAdapter under the name the cash tutorial uses. */
public class CashTutorialPagerAdapter extends TutorialPagerAdapter {
    public CashTutorialPagerAdapter(Context context, int[] drawables, int[] contentDescriptions) {
        super(context, drawables, contentDescriptions);
    }
}
