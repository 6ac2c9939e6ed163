package app.sdk;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** HTML text (e.g. config terms strings) as styled text; no text (null) gives empty text. */
public final class HtmlUtil {

    private HtmlUtil() {
    }

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
