package app.sdk;

import android.view.View;

/**
 * Binding of the layout include_layout, included by fragment_brand_filters. The layout binds no
 * data and no caller reads its views, so the binding holds nothing.
 */
public final class IncludeLayoutBinding {

    private IncludeLayoutBinding() {
    }

    public static IncludeLayoutBinding bind(View rootView) {
        return new IncludeLayoutBinding();
    }
}
