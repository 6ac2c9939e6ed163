package com.fentetec.mobile.sdk.internal.b;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An in-app message: a banner with its title and text at the top of the activity. A tap on it
 * runs the click listener and closes it.
 */
public final class p {
    private final a builder;
    private TextView view;

    public p(a builder) {
        this.builder = builder;
    }

    /** Shows the banner, then tells the on-shown callback. */
    public void f() {
        Activity activity = builder.a;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        view = new TextView(activity);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(Color.WHITE);
        view.setText(builder.b == null ? builder.c : builder.b + "\n" + builder.c);
        view.setOnClickListener(v -> {
            if (builder.e != null) {
                builder.e.onClick(v);
            }
            content.removeView(view);
        });
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (builder.f != null) {
            builder.f.a(this);
        }
    }

    /** The banner's parts: activity, title, text, image URL, click listener, on-shown callback. */
    public static final class a {
        final Activity a;
        public String b;
        public String c;
        public String d;
        public View.OnClickListener e;
        public c f;

        public a(Activity activity) {
            this.a = activity;
        }
    }

    /** Told when the banner is shown. */
    public interface c {
        void a(p notification);
    }
}
