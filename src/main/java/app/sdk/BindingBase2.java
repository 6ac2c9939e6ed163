package app.sdk;

import android.view.View;

/** Second name of {@link BaseDataBinding}. */
public abstract class BindingBase2 extends BaseDataBinding {

    protected BindingBase2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
