/*
 * Holds references to a denominations row's brand icon, brand name and amounts text. The views are
 * found by id through sViewsWithIds and nothing is bound, so callers fill them directly.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of item_instant_config_denoms, which binds no values: an instant config with its card amounts. */
public class ItemInstantConfigDenomsBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 to 3; slot 0 stays the root, which mapBindings finds by its binding
        // tag.
        sViewsWithIds.put(R.id.denoms_brand_icon, 1);
        sViewsWithIds.put(R.id.denoms_brand_name, 2);
        sViewsWithIds.put(R.id.denoms_text, 3);
    }

    public final ImageView denomsBrandIcon;
    public final TextView denomsBrandName;
    public final TextView denomsText;

    public ItemInstantConfigDenomsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemInstantConfigDenomsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing is watched for changes.
        super(bindingComponent, root, 0);
        this.denomsBrandIcon = (ImageView) bindings[1];
        this.denomsBrandName = (TextView) bindings[2];
        this.denomsText = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        // Links the root to this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * With nothing bound there is never pending work, and invalidateAll has nothing to schedule.
     */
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
