/*
 * Wraps an inflated large-tile view: the constructor finds the four child views by id through
 * mapBindings and keeps them in public fields for callers to fill directly. Nothing is bound here,
 * so invalidateAll and executeBindings do nothing and hasPendingBindings always reports false.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of instant_config_large_tile, which binds no values: a large tile of an instant config (cover, icon, brand name, summary). */
public class InstantConfigLargeTileBinding extends ViewDataBinding {

    /**
     * Maps each view id to the slot of the bindings array where mapBindings stores that view; slot
     * 0 is the root, so ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tile_cover_image, 1);
        sViewsWithIds.put(R.id.tile_brand_icon, 2);
        sViewsWithIds.put(R.id.tile_brand_name, 3);
        sViewsWithIds.put(R.id.tile_summary, 4);
    }

    public final ImageView tileCoverImage;
    public final ImageView tileBrandIcon;
    public final TextView tileBrandName;
    public final TextView tileSummary;

    public InstantConfigLargeTileBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers the root in slot 0 plus the four id slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private InstantConfigLargeTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast needs the layout's view at that id to be of this type, or construction fails
        // with ClassCastException.
        this.tileCoverImage = (ImageView) bindings[1];
        this.tileBrandIcon = (ImageView) bindings[2];
        this.tileBrandName = (TextView) bindings[3];
        this.tileSummary = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root so the data binding library can find it again from the
        // view.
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
