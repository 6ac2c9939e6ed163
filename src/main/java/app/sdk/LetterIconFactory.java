/*
 * Draws a letter tile: a new ARGB bitmap of the given size, filled with the colour, with the
 * letter upper-cased in white at half the smaller side.
 */
package app.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Letter tiles: a bitmap filled with a colour, with a letter centred in white. */
public final class LetterIconFactory {

    private LetterIconFactory() {
    }

    public static Bitmap create(String letter, int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.min(width, height) / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent centres the text vertically; with height 100,
        // ascent -20 and descent 5, the baseline is 57.5.
        float baseline = height / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(letter.toUpperCase(), width / 2f, baseline, paint);
        return bitmap;
    }
}
