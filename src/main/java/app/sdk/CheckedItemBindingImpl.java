package app.sdk;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_filter_single_select_child: the single-choice form of the filter option row,
 * bound the same way as CheckedTextBinding (item_filter_multi_select_child).
 */
public class CheckedItemBindingImpl extends CheckedTextBinding {

    public CheckedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
