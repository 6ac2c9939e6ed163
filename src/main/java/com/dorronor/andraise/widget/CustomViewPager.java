/*
 * A view pager whose swiping can be switched off; it starts disabled, and while disabled both
 * touch hooks return false without reaching the superclass, so pages change only from code until
 * setPagingEnabled(true) is called.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager
{
    private boolean pagingEnabled = false;

    public CustomViewPager( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent event )
    {
        return pagingEnabled && super.onInterceptTouchEvent( event );
    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        return pagingEnabled && super.onTouchEvent( event );
    }

    public void setPagingEnabled( boolean pagingEnabled )
    {
        this.pagingEnabled = pagingEnabled;
    }
}
