/*
 * Shrinks a text view's font until its laid-out text fits inside the view's content box. Layout
 * passes call resizeText when the bounds changed or when text or size changes have set
 * needsResize. resizeText starts from the recorded original size, capped by maxTextSize. It steps
 * down 2 px at a time, measuring with a StaticLayout, until the text fits or minTextSize is
 * reached. If the text still overflows at the minimum, it is cut to the last visible line and
 * "..." is appended.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class ScalingTextView extends AppCompatTextView {

    /**
     * Set by onTextChanged and onSizeChanged and cleared at the end of resizeText, so onLayout
     * resizes even when the bounds are unchanged.
     */
    private boolean needsResize = false;

    /**
     * Upper cap in pixels; 0 or less means no cap, and the original size is used.
     */
    private float maxTextSize = 0;
    /**
     * Lower bound in pixels, the same unit as getTextSize, where shrinking stops.
     */
    private float minTextSize = 20;

    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    private boolean addEllipsis = true;

    /**
     * Field initializers run after the superclass constructor, so this reads the size that the
     * attributes and style produced.
     */
    private float originalTextSize = getTextSize();

    public ScalingTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalingTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Lays the text out on a copy of the paint so the view's own paint keeps its size. It returns
     * the height in pixels at the given width and size, padding included.
     */
    private int measureTextHeight(final CharSequence text, final TextPaint paint,
                                  final int width, final float textSize) {
        final TextPaint paintCopy = new TextPaint(paint);
        paintCopy.setTextSize(textSize);

        final StaticLayout layout =
                new StaticLayout(text, paintCopy, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);

        return layout.getHeight();
    }

    /**
     * Restores the baseline size through super.setTextSize, so the override does not run, and
     * makes it the cap for the next resize.
     */
    public void resetTextSize() {
        if(originalTextSize > 0.0f) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            maxTextSize = originalTextSize;
        }
    }

    /**
     * Does nothing for empty text, a non-positive width or height, or a zero baseline size.
     */
    public void resizeText(final int width, final int height) {
        CharSequence text = getText();
        if (text == null || text.length() == 0 || height <= 0 || width <= 0 || originalTextSize == 0) {
            return;
        }

        // Measures the text as it is displayed, for example after an all-caps or password
        // transformation.
        if (getTransformationMethod() != null) {
            text = getTransformationMethod().getTransformation(text, this);
        }

        final TextPaint paint = getPaint();
        paint.getTextSize();

        float targetTextSize;
        // Example: original 48 px and max 40 px start at 40. With max 0 it starts at 48.
        if(maxTextSize > 0.0f) {
            targetTextSize = Math.min(originalTextSize, maxTextSize);
        } else {
            targetTextSize = originalTextSize;
        }

        int textHeight = measureTextHeight(text, paint, width, targetTextSize);
        // Example: start 40, min 20, box too small until 30, so sizes 40, 38, …, 30 are measured.
        // The max clamp keeps the last step from going below the minimum.
        while(textHeight > height && targetTextSize > minTextSize) {
            targetTextSize = Math.max(targetTextSize - 2, minTextSize);
            textHeight = measureTextHeight(text, paint, width, targetTextSize);
        }

        // Reached only when even the minimum size overflows the height.
        if (addEllipsis && targetTextSize == minTextSize && textHeight > height) {
            // Make sure the last lines text fit the view size and add "..."
            // at the end, otherwise remove it.
            final TextPaint paintCopy = new TextPaint(paint);
            paintCopy.setTextSize(targetTextSize);
            final StaticLayout layout =
                    new StaticLayout(text, paintCopy, width, Layout.Alignment.ALIGN_NORMAL,
                            lineSpacingMultiplier, lineSpacingExtra, false);

            if (layout.getLineCount() > 0) {
                // The line that holds the bottom edge is partly cut off, so the one above it is
                // the last fully shown line. If none is, the text is cleared.
                final int lastLine =
                        layout.getLineForVertical(height) - 1;

                if(lastLine < 0) {
                    setText("");
                } else {

                    final int start = layout.getLineStart(lastLine);
                    final int end = layout.getLineEnd(lastLine);
                    float lineWidth = layout.getLineWidth(lastLine);
                    final float ellipseWidth = paintCopy.measureText("...");

                    int lastCharIndex = end;
                    // Takes one character at a time off the end of that line until the line plus
                    // "..." fits the width.
                    while (width < (lineWidth + ellipseWidth)) {
                        lineWidth =
                                paintCopy.measureText(text.subSequence(start,
                                        --lastCharIndex + 1).toString());
                    }
                    // setText fires onTextChanged, which sets needsResize and resets the size.
                    // That is why the size and the flag are set after this line.
                    setText(text.subSequence(0, lastCharIndex) + "...");
                }
            }
        }
        // This goes through the override, so originalTextSize becomes the fitted size and later
        // resizes start from it.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

        needsResize = false;
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top,
                            final int right,
                            final int bottom) {
        if (changed || needsResize) {
            // Compound padding includes any compound drawables, so the limits are the space the
            // text itself can use.
            final int widthLimit =
                    (right - left) - getCompoundPaddingLeft()
                            - getCompoundPaddingRight();
            final int heightLimit =
                    (bottom - top) - getCompoundPaddingBottom()
                            - getCompoundPaddingTop();
            resizeText(widthLimit, heightLimit);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        // New text may fit at a larger size, so the size goes back to the baseline and the next
        // layout resizes.
        needsResize = true;
        resetTextSize();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    /**
     * Override the set line spacing to update our internal reference values
     */
    @Override
    public void setLineSpacing(final float add, final float mult) {
        super.setLineSpacing(add, mult);
        // Stored so that measureTextHeight lays text out with the same spacing the view draws
        // with.
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    /**
     * Set the maximum text size to the given value
     */
    public void setMaxTextSize(final float maxTextSize) {
        this.maxTextSize = maxTextSize;
        // Requests a layout; the new cap is read on the next resizeText call.
        requestLayout();
        invalidate();
    }

    /**
     * Set the minimum text size to the given value
     */
    public void setMinTextSize(final float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
        invalidate();
    }

    public void setOnResizeListener(final OnResizeListener listener) {
    }

    /**
     * Set the ellipsize flag.
     *
     * @params addEllipsis Set true to add ellipsis at the end of the text.
     */
    public void setAddEllipsis(boolean addEllipsis) {
        this.addEllipsis = addEllipsis;
    }

    /**
     * Return the ellipsize flag.
     */
    public boolean getAddEllipsis() {
        return addEllipsis;
    }

    /**
     * Get the min text size.
     */
    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * Get the max text size.
     */
    public float getMaxTextSize() {
        return maxTextSize;
    }

    @Override
    public void setTextSize(float size) {
        // Each explicit size change becomes the new baseline, read back from getTextSize in
        // pixels.
        super.setTextSize(size);
        originalTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        originalTextSize = getTextSize();
    }

    public interface OnResizeListener {
    }



}
