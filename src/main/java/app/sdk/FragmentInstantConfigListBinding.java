/*
 * Gives typed access to the title and list of one instant list. The binding watches no observables
 * and binds nothing, so its bind hooks are empty.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;

/** Binding of fragment_instant_config_list, which binds no values: one instant list of the Exact Pay tab, its name and its configs. */
public class FragmentInstantConfigListBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list_title, 1);
        sViewsWithIds.put(R.id.config_list, 2);
    }

    public final TextView listTitle;
    public final RecyclerView configList;

    public FragmentInstantConfigListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the title at 1 and the list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentInstantConfigListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.listTitle = (TextView) bindings[1];
        this.configList = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    /**
     * There are no values to bind, so invalidating sets nothing and requests no rebind.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no expression exists that could be pending.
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
