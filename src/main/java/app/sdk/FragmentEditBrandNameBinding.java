/*
 * Gives the name sheet typed access to its root, name field and save button, mapped once when the
 * binding is built. invalidateAll asks for a rebind, but executeBindings writes nothing and
 * hasPendingBindings always answers false.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of fragment_edit_brand_name (EditCardNameSheet): the name field and its save button. */
public class FragmentEditBrandNameBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_card_name, 1);
        sViewsWithIds.put(R.id.btn_save_card_name, 2);
    }

    public final LinearLayout rootLayout;
    public final EditText cardNameInput;
    public final Button saveButton;

    public FragmentEditBrandNameBinding(DataBindingComponent bindingComponent, View root) {
        // There are 3 slots: the root at 0, the name field at 1 and the save button at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentEditBrandNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The layout's root must be a LinearLayout, or this cast throws.
        this.rootLayout = (LinearLayout) bindings[0];
        this.cardNameInput = (EditText) bindings[1];
        this.saveButton = (Button) bindings[2];
        // Only the root's plain tag is cleared, after mapping has read it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass of the empty executeBindings; no dirty state is kept.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
