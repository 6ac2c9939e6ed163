/*
 * An AppCompatImageView for XML layouts; both constructors pass the context, attributes and
 * optional default style straight to the superclass.
 */
package com.dorronor.andraise.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedCornerImageView extends AppCompatImageView {


    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
