/*
 * An AppCompatImageView whose height is always measured as 0.618 of its offered width. The
 * constructors only pass their arguments on and keep the context.
 */
package com.dorronor.andraise.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GiftCardImageView extends AppCompatImageView {

    private Context context;
    public GiftCardImageView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a width spec of 500 px gives an EXACTLY height of 309 px (500 × 0.618 = 309.0).
        // Any height spec from the parent is ignored.
        int height = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * 0.618f),MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
    }

    public GiftCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GiftCardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
