/*
 * Makes a relative layout checkable by forwarding its checked state to a CheckedTextView child, so
 * lists that check their item views can drive the check mark. onFinishInflate finds that child
 * once inflation is done; each Checkable method then forwards to it, and without such a child they
 * do nothing and report unchecked.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

public class CheckableLinearLayout extends RelativeLayout implements Checkable
{
    public CheckableLinearLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    private CheckedTextView checkedTextView;

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        final int count = getChildCount();
        for( int i = 0; i < count; i++ )
        {
            final View child = getChildAt( i );
            // If several children are CheckedTextView, the last one found is used.
            if( child instanceof CheckedTextView )
            {
                checkedTextView = ( CheckedTextView )child;
            }
        }
    }

    @Override
    public void setChecked( boolean checked )
    {
        if( checkedTextView != null )
        {
            checkedTextView.setChecked( checked );
        }
    }

    @Override
    public boolean isChecked()
    {
        if( checkedTextView != null )
        {
            return checkedTextView.isChecked();
        }
        return false;
    }

    @Override
    public void toggle()
    {
        if( checkedTextView != null )
        {

            checkedTextView.toggle();
        }
    }
}
