/*
 * Base of the generated binding for that layout. It holds the checked text view, which is handed
 * in by the subclass, and a protected option field that subclasses set.
 */
package app.sdk;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.ViewDataBinding;

/** View of the layout item_filter_multi_select_child and the filter option it shows. */
public abstract class CheckedTextLayoutBinding extends ViewDataBinding {

    public final CheckedTextView optionView;
    protected FilterOptionViewModel option;

    protected CheckedTextLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            CheckedTextView optionView) {
        super(bindingComponent, root, localFieldCount);
        this.optionView = optionView;
    }
}
