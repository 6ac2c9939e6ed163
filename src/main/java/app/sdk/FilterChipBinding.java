package app.sdk;

import android.view.View;
import android.widget.TextView;

import com.dorronor.andraise.merchantpage.model.QuickFilterItem;

/**
 * {@link SingleTextBinding} of the layout item_quick_filter, with the quick filter it shows; its
 * label is also reached as labelView, the name the quick filter binding uses.
 */
public abstract class FilterChipBinding extends SingleTextBinding {

    public final TextView labelView;
    protected QuickFilterItem filter;

    protected FilterChipBinding(Object bindingComponent, View root, int localFieldCount, TextView label) {
        super(bindingComponent, root, localFieldCount, label);
        this.labelView = label;
    }
}
