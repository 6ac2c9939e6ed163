/*
 * Holds the single ImageView that mapBindings finds and does no binding work. Every update hook is
 * empty, hasPendingBindings always returns false, and field changes are never handled.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of simple_image_view, which binds no values: its root is a single image. */
public class SimpleImageViewBinding extends ViewDataBinding {

    public final ImageView imageView;

    public SimpleImageViewBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the one bound view of the root into an array whose index 0 is the
        // image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SimpleImageViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.imageView = (ImageView) bindings[0];
        // The view's tag is cleared before setRootTag attaches this binding to the root.
        this.imageView.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
