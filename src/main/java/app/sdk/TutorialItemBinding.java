/*
 * Binding for a tutorial page layout holding one image view and no bound variables. mapBindings
 * fills an array with the root in slot 0 and the image, found by id, in slot 1. The constructor
 * keeps the image and clears the root's tag. Every binding method is empty, so the binding never
 * reports pending work.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of tutorial_item, which binds no values: one tutorial page's picture. */
public class TutorialItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 must match the index read in the private constructor.
        sViewsWithIds.put(R.id.tutorial_image, 1);
    }

    public final ImageView tutorialImage;

    public TutorialItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the slot count: the root plus the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TutorialItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        this.tutorialImage = (ImageView) bindings[1];
        ((View) bindings[0]).setTag(null);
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
