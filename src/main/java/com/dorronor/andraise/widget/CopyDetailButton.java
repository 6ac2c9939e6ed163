/*
 * A copy button for one wallet detail: setDetail stores the Detail as the view's tag, and a click
 * copies its raw value, or its display value when the raw one is null or empty, to the clipboard.
 * The click first switches to a copied label, colour and background, and a handler restores the
 * resting look half a second later. When accessibility is enabled, each copy is also logged with
 * the detail's label. setDetail must be called before the first click, because copyDetail reads
 * the tag.
 */
package com.dorronor.andraise.widget;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.wallet.model.Detail;

import app.sdk.Logger;
import app.sdk.DeviceUtils;
import app.sdk.StringUtils;

@SuppressLint("AppCompatCustomView")
public class CopyDetailButton extends TextView {
    private boolean showCopyToast;
    /**
     * Captured on the first click only, so a second tap within the half second does not capture
     * the copied background as the one to restore.
     */
    private Drawable restingBackground;

    public CopyDetailButton(Context context, AttributeSet attrs) {
        // The wrapper applies CopyButton style attributes to the button whatever theme the
        // incoming context has.
        super(new ContextThemeWrapper(context, R.style.CopyButton), attrs);
        setup(context);
    }

    public CopyDetailButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.CopyButton), attrs, defStyleAttr);
        setup(context);
    }

    private void copyToClipboard(String clipboardString, String label) {
        ClipboardManager clipboard = RaisePlaces.getClipboardManager();
        // The clip label is fixed; the detail's label is used only in the log message.
        ClipData clip = ClipData.newPlainText("Gift Card", clipboardString);
        clipboard.setPrimaryClip(clip);

        if(showCopyToast)
            Logger.logMessage("Copied " + label + " " + StringUtils.formatValue(clipboardString));
    }

    private void copyDetail(View view) {
        Detail detail = (Detail) view.getTag();
        String rawValue = detail.getRaw();
        // For example a raw value of "" falls back to detail.getValue().
        String value = rawValue == null || rawValue.isEmpty() ? detail.getValue() : rawValue;
        copyToClipboard(value, detail.getLabel());
    }

    private void setup(Context context) {
        setText(R.string.copy);
        setOnClickListener(this::onCopyClicked);
        // Accessibility is read once at construction, so a later change takes effect only on new
        // buttons.
        showCopyToast = DeviceUtils.isAccessibilityEnabled(context);
    }

    private void onCopyClicked(View view) {
        showCopiedState();
        copyDetail(view);
    }

    private void restoreLabel(final Drawable oldBackground) {
        setText(R.string.copy);
        setTextColor(getResources().getColor(R.color.title_secondary_color));
        setBackground(oldBackground);
    }

    private void showCopiedState() {
        setText(R.string.copied);
        if (restingBackground == null)
            restingBackground = getBackground();
        final Drawable oldBackground = restingBackground;
        setTextColor(getResources().getColor(R.color.redemption_black));
        setBackground(getResources().getDrawable(R.drawable.bg_copy_button_on));
        // The handler binds to the thread that handles the click, so the restore runs on the UI
        // thread 500 ms later.
        new Handler().postDelayed(() -> restoreLabel(oldBackground), 500);
    }

    public void setDetail(Detail detail) {
        this.setTag(detail);
    }
}
