/*
 * Holds references to a featured brand's image and name views, found by id through sViewsWithIds.
 * Nothing is bound, so callers set the image and text themselves.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of item_instant_config_feautred_brand, which binds no values: a featured brand's icon and name. */
public class ItemInstantConfigFeautredBrandBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 and 2; slot 0 is the root, found by its binding tag, so mapBindings
        // needs three slots.
        sViewsWithIds.put(R.id.img_featured_brand, 1);
        sViewsWithIds.put(R.id.txt_featured_brand_name, 2);
    }

    public final ImageView imgFeaturedBrand;
    public final TextView txtFeaturedBrandName;

    public ItemInstantConfigFeautredBrandBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemInstantConfigFeautredBrandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: no model is registered or watched.
        super(bindingComponent, root, 0);
        this.imgFeaturedBrand = (ImageView) bindings[1];
        this.txtFeaturedBrandName = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Links the root to this binding so DataBindingUtil.getBinding can return it for the view.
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
