/*
 * Static view-styling helpers: a brand summary map, substring highlighting, status-bar
 * translucency and insets, a check icon on text fields, dp conversion and tinting. Each method
 * works only on its arguments, with no shared state.
 */
package app.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.Brand;

import java.util.HashMap;

public class UiHelper {
    public static HashMap brandToMap(Brand brand) {
        HashMap brandMap = new HashMap();
        // A null brand yields an empty map. Otherwise name holds only the first character, or null
        // when the name is null, and an empty name makes charAt(0) throw.
        if (brand == null) {
            return brandMap;
        } else {
            Object initial = brand.getName() != null ? String.valueOf(brand.getName().charAt(0)) : null;
            brandMap.put("name", initial);
            brandMap.put("color", brand.getColor());
            return brandMap;
        }
    }

    public static SpannableString highlightSubstring(String text, String query, float textSize) {
        SpannableString styledResult = new SpannableString(text);
        // Only the first match is styled; query world in hello world spans 6 to 11. textSize is a
        // relative multiplier, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        if (text != null && text.contains(query)) {
            int start = text.indexOf(query);
            int end = start + query.length();
            styledResult.setSpan(new RelativeSizeSpan(textSize), start, end, 33);
            styledResult.setSpan(new HighlightSpan(), start, end, 33);
        }

        return styledResult;
    }

    public static void setTranslucentStatusBar(Context context, boolean translucent) {
        // The context must be an Activity, since its window is reached by a cast.
        if (translucent) {
            ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    private static void applyToolbarInsets(Toolbar toolbar) {
        int actionBarHeight = DeviceUtils.getActionBarHeight();
        int statusBarHeight = DeviceUtils.getStatusBarHeight();
        // Heights of 56 and 24 make the toolbar 80 tall, and the top padding keeps its content
        // below the status bar.
        toolbar.getLayoutParams().height = actionBarHeight + statusBarHeight;
        toolbar.setTitleMarginTop(0);
        toolbar.setPadding(0, statusBarHeight, 0, 0);
    }

    public static void applyStatusBarStyle(Window window, Toolbar toolbar) {
        window.setStatusBarColor(ResourceUtils.getColor(R.color.black_20_pct));
        // 1280 is LAYOUT_STABLE plus LAYOUT_FULLSCREEN, so content draws behind the status bar and
        // the toolbar is padded to clear it.
        window.getDecorView().setSystemUiVisibility(1280);
        applyToolbarInsets(toolbar);
    }

    public static void setCheckIcon(EditText editText, boolean showIcon) {
        if (showIcon) {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round((float)dp * context.getResources().getDisplayMetrics().density);
    }

    public static void tintDrawable(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    public static void setTintList(View view, ColorStateList colorStateList) {
        ViewCompat.setBackgroundTintList(view, colorStateList);
    }
}
