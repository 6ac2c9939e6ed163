package app.sdk;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the layout item_fixed_denom, with its cart item and its click presenter. */
public abstract class BaseBinding extends ViewDataBinding {

    protected Presenter presenter;
    protected CartItem item;

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPresenter(Presenter presenter);

    public abstract void setItem(CartItem item);
}
