package app.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a card's barcode: its raw value (the shown one without spacing) when present, else the
 * shown value, encoded by ZXing in the symbology its kind names ("code128" is CODE_128, the
 * default). Bitmaps are kept by content, so one drawn ahead (BarcodeDisplay) is reused.
 */
public class BarcodeUtils {

    private static final int HEIGHT = 60;

    private static final Map<String, Bitmap> cache = new HashMap<>();

    static BarcodeFormat format(String kind) {
        for (BarcodeFormat format : BarcodeFormat.values()) {
            if (kind != null && format.name().replace("_", "").equalsIgnoreCase(kind.replace("_", ""))) return format;
        }
        return BarcodeFormat.CODE_128;
    }

    /** The modules (true = bar) of the barcode, row by row: the raw value (as copied) when present, else the shown one. */
    static BitMatrix modules(String value, String kind, String raw) throws WriterException {
        return new MultiFormatWriter().encode(raw == null || raw.isEmpty() ? value : raw, format(kind), 0, HEIGHT);
    }

    public static Bitmap createBarcode(Context context, String value, String kind, String raw) {
        String key = kind + "|" + value + "|" + raw;
        synchronized (cache) {
            Bitmap bitmap = cache.get(key);
            if (bitmap != null) return bitmap;
        }
        BitMatrix matrix;
        try {
            matrix = modules(value, kind, raw);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        synchronized (cache) {
            cache.put(key, bitmap);
        }
        return bitmap;
    }
}
