package app.sdk;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.dorronor.andraise.R;
import com.dorronor.andraise.app.RaisePlaces;
import com.stripe.android.model.CardBrand;
import com.stripe.android.model.CardParams;

/** Card numbers as typed: grouped digits and the card brand's icon. */
public final class CardFormatter {

    private CardFormatter() {
    }

    /** Groups of 4, 6 and 5 digits: "378282246310005" becomes "3782 822463 10005". */
    public static String formatAmexNumber(String digits) {
        return group(digits, 4, 6, 5);
    }

    /** Groups of 4 digits: "4242424242424242" becomes "4242 4242 4242 4242". */
    public static String formatNumber(String digits) {
        return group(digits, 4, 4, 4, 4);
    }

    private static String group(String digits, int... sizes) {
        StringBuilder out = new StringBuilder();
        int pos = 0;
        for (int size : sizes) {
            if (pos >= digits.length()) break;
            int end = Math.min(digits.length(), pos + size);
            if (pos > 0) out.append(' ');
            out.append(digits, pos, end);
            pos = end;
        }
        if (pos > 0 && pos < digits.length()) out.append(' ');
        out.append(digits.substring(pos));
        return out.toString();
    }

    /** The brand's icon for a (formatted) number; null when the brand is unknown. */
    public static Drawable brandIcon(String number) {
        String digits = StringUtils3.digitsOnly(number);
        if (new CardParams(digits, 1, 1, null, null, null, null).getBrand() != CardBrand.AmericanExpress) return null;
        return ContextCompat.getDrawable(RaisePlaces.getAppContext(), R.drawable.ic_card_amex);
    }
}
