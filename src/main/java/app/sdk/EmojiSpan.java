/*
 * Replacement span whose on-screen size comes from the emoji's metadata and the paint's current
 * font. getSize derives a scale from the font height, caches the scaled width and height in fields
 * and reports the width. It also copies the text's font metrics into the layout's metrics.
 * getWidth returns whatever width the most recent getSize call cached.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiMetadata;

/**
 * Span that scales an emoji glyph to fit the font metrics of the surrounding text.
 */
public abstract class EmojiSpan extends ReplacementSpan {

    private final EmojiMetadata metadata;

    private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

    /**
     * Both stay -1 until getSize first runs, so getWidth returns -1 before then.
     */
    private short width = -1;
    private short height = -1;
    private float scale = 1.0f;

    EmojiSpan(EmojiMetadata metadata) {
        Preconditions.checkNotNull(metadata, "metadata cannot be null");
        this.metadata = metadata;
    }

    @Override
    public int getSize(Paint paint, @SuppressLint("UnknownNullness") CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(fontMetrics);
        final int fontHeight = Math.abs(fontMetrics.descent - fontMetrics.ascent);

        // With ascent -40 and descent 10 the font height is 50; metadata of 100 high and 120 wide
        // gives scale 0.5, height 50 and width 60, and casting to short drops any fraction.
        scale = (fontHeight * 1.0f) / metadata.getHeight();
        height = (short) (metadata.getHeight() * scale);
        width = (short) (metadata.getWidth() * scale);

        // fm is null when only the width is wanted; otherwise the line gets the text's own ascent,
        // descent, top and bottom, so the emoji does not change the line height.
        if (fm != null) {
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }

        return width;
    }

    /**
     * @return metadata instance
     */
    public final EmojiMetadata getMetadata() {
        return metadata;
    }

    /**
     * @return pre-calculated pixel width of this emoji
     */
    final int getWidth() {
        return width;
    }
}
