/*
 * Wraps an inflated tutorial page: the constructor finds the image and text views by id through
 * mapBindings and exposes them for callers to set directly. No value is bound, so invalidateAll
 * and executeBindings do nothing and hasPendingBindings always returns false.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of instant_tutorial_item, which binds no values: one Exact Pay tutorial page, picture and text. */
public class InstantTutorialItemBinding extends ViewDataBinding {

    /**
     * View id to bindings-array slot; slot 0 belongs to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tutorial_image, 1);
        sViewsWithIds.put(R.id.tutorial_text, 2);
    }

    public final ImageView tutorialImage;
    public final TextView tutorialText;

    public InstantTutorialItemBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3: the root plus the two id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private InstantTutorialItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        this.tutorialImage = (ImageView) bindings[1];
        this.tutorialText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Lets the data binding library find this binding from the root view.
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
