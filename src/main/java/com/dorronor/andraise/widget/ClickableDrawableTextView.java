/*
 * Keeps its own references to the four compound drawables and checks, on each touch-down, which
 * drawable's bounds contain the touch point. setCompoundDrawables stores the drawables as they
 * pass to the superclass, and onTouchEvent tests bottom, then top, then left, then right, widening
 * the side checks by a tap margin read from resources. Every path ends in the normal text view
 * touch handling.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dorronor.andraise.R;

public class ClickableDrawableTextView extends TextView
{
    public interface DrawableTouchTarget
    {
        enum DrawableSide{ TOP, BOTTOM, LEFT, RIGHT }

    }

    private Drawable topDrawable;
    private Drawable bottomDrawable;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private int touchX, touchY;
    /**
     * Tap margin in pixels from clickable_drawable_extra_tap_area, truncated to an int.
     */
    private int extraTapArea;

    public ClickableDrawableTextView( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        initTapArea();
    }

    public ClickableDrawableTextView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        initTapArea();
    }

    private void initTapArea()
    {
        extraTapArea = ( int )getResources().getDimension( R.dimen.clickable_drawable_extra_tap_area );
    }

    @Override
    protected void finalize() throws Throwable
    {
        rightDrawable = bottomDrawable = leftDrawable = topDrawable = null;

        super.finalize();
    }

    public void setDrawableClickListener( DrawableTouchTarget listener )
    {

    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            // Coordinates are relative to this view and truncated to whole pixels before the
            // bounds checks.
            touchX = ( int )event.getX();
            touchY = ( int )event.getY();

            // if bottom drawable bounds set and ranges are a match for bounds
            if( bottomDrawable != null && bottomDrawable.getBounds().contains( touchX, touchY ) )
            {
                // Bottom is tested first, so a point inside both the bottom and top bounds
                // resolves to BOTTOM.
                DrawableTouchTarget.DrawableSide side = DrawableTouchTarget.DrawableSide.BOTTOM;
                // the click listener is never stored, so there is nothing to notify
                return super.onTouchEvent( event );
            }
            else if( topDrawable != null && topDrawable.getBounds().contains( touchX, touchY ) )
            {
                DrawableTouchTarget.DrawableSide side = DrawableTouchTarget.DrawableSide.TOP;
                return super.onTouchEvent( event );
            }
            else if( leftDrawable != null )
            {
                Rect drawableBounds = leftDrawable.getBounds();
                int x = touchX;
                int y = touchY;

                if( !drawableBounds.contains( x, y ) )
                {
                    int xTapArea = touchX - extraTapArea;
                    int yTapArea = touchY - extraTapArea;

                    x = xTapArea > 0 ? xTapArea : touchX;
                    y = yTapArea > 0 ? yTapArea : touchY;

                    if( x < y )
                        y = x;
                }

                drawableBounds.contains( x, y );
            }
            else if( rightDrawable != null )
            {
                Rect drawableBounds = rightDrawable.getBounds();

                int yTapArea = touchY - extraTapArea;

                int xTapArea = getWidth() - ( touchX + extraTapArea );
                xTapArea = xTapArea > 0 ? xTapArea : xTapArea + extraTapArea;

                drawableBounds.contains( xTapArea, yTapArea > 0 ? yTapArea : touchY );

                return super.onTouchEvent( event );
            }
        }

        return super.onTouchEvent( event );
    }

    @Override
    public void setCompoundDrawables( Drawable left, Drawable top, Drawable right, Drawable bottom )
    {
        // Null arguments clear the stored drawable, matching what the superclass receives.
        leftDrawable = left;

        rightDrawable = right;

        topDrawable = top;

        bottomDrawable = bottom;

        // The superclass's setCompoundDrawablesWithIntrinsicBounds sets bounds and then calls this
        // method, so drawables set that way are stored here too.
        super.setCompoundDrawables( left, top, right, bottom );
    }
}
