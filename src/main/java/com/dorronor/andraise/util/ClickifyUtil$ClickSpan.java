/*
 * A URLSpan whose clicks go to a supplied callback instead of opening the URL, and whose underline
 * is chosen per span, on by default.
 */
package com.dorronor.andraise.util;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class ClickifyUtil$ClickSpan extends URLSpan {

    private ClickCallback listener;
    private boolean underline;

    public ClickifyUtil$ClickSpan(String url, ClickCallback listener, boolean underline) {
        super(url);
        this.listener = listener;
        this.underline = underline;
    }

    public ClickifyUtil$ClickSpan(String url, ClickCallback listener) {
        this(url, listener, true);
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    /**
     * Super is not called, so the paint keeps its color instead of taking the link color; only
     * underlining is set.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(underline);
    }

    public interface ClickCallback {
        void onClick(View view);
    }
}
