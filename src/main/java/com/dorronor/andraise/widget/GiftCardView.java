/*
 * Keeps a card view in a card-like shape: onMeasure forces its height to 0.618 times the width it
 * is offered, and each size change also writes a width or height into its layout params from the
 * screen size and orientation. In portrait the height is derived from the available width at a
 * 1.586 ratio; in landscape the width is derived from the screen height minus the action bar,
 * vertical margins and parent padding. The context kept from the constructor feeds those screen
 * lookups.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import app.sdk.DeviceUtils;

public class GiftCardView extends CardView {
    private Context context;

    public GiftCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GiftCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void applyAdaptiveSize(Context context, CardView cardView, View parent){
        Configuration configuration = context.getResources().getConfiguration();
        if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            setWidthFromHeight(context, cardView, parent);
        else
            setHeightFromWidth(context, cardView, parent);
    }

    private void setHeightFromWidth(Context context, CardView cardView, View parent) {
        int availableWidth = cardView.getLayoutParams().width;

        // Only a MATCH_PARENT width is replaced by the screen width less margins and parent
        // padding; a 1080 screen with 16 and 16 margins and no padding gives 1048, and height 1048
        // / 1.586 = 660.
        if(availableWidth == ViewGroup.LayoutParams.MATCH_PARENT){
            availableWidth = DeviceUtils.getDeviceSize(context).x;

            if(cardView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                availableWidth -= params.leftMargin + params.rightMargin;
            }

            if(parent != null){
                availableWidth -= (parent.getPaddingLeft() + parent.getPaddingRight());
            }
        }

        cardView.getLayoutParams().height = (int) (availableWidth / 1.586f);
    }

    private void setWidthFromHeight(Context context, CardView cardView, View parent) {
        int screenHeight = DeviceUtils.getDeviceSize(context).y;
        int available = screenHeight - DeviceUtils.getActionBarHeight();

        if (cardView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            available -= (params.topMargin + params.bottomMargin);
        }

        if (parent != null) {
            available -= (parent.getPaddingTop() + parent.getPaddingBottom());
        }

        // A 1920 screen height less a 168 action bar and no margins or padding leaves 1752, giving
        // width 1752 / 0.618 = 2834.
        cardView.getLayoutParams().width = (int) (available / 0.618f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        final float widthToHeightRatio = 0.618f;
        // A 1000 width gives an exact height of 618; the width spec is passed on unchanged.
        int height = (int) (width * widthToHeightRatio);
        int newHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, w, h);
        // The layout params written here take effect on a later layout pass, not the current one.
        if (context != null)
            applyAdaptiveSize(context, this, (View) getParent());
    }
}
