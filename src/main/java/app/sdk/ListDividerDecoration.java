package app.sdk;

import android.content.Context;

/** DividerDecoration under every row of a list. */
public class ListDividerDecoration extends DividerDecoration {

    public ListDividerDecoration(Context context, int drawableResId) {
        super(context, drawableResId, Integer.MAX_VALUE);
    }
}
