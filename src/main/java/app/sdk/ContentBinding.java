package app.sdk;

import android.view.View;

/**
 * Binding of the layout ContainerBinding includes. No caller reads its views, so it adds nothing to
 * {@link BaseDataBinding}.
 */
public abstract class ContentBinding extends BaseDataBinding {

    protected ContentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
