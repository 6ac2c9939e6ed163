package app.sdk;

import android.content.Context;

/** Draws a card's barcode ahead of time (see BarcodeUtils), so its redemption page opens at once. */
public final class BarcodeDisplay extends BarcodeUtils {

    public static void show(Context context, String value, String kind, String raw) {
        createBarcode(context, value, kind, raw);
    }
}
