/*
 * Abstract holder of a result cell's four views; any instance is a subclass that implements
 * setCell. bind asks DataBindingUtil for the binding of a view inflated from
 * view_instant_result_cell and casts it to this type.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Views of the layout view_instant_result_cell (a brand search result) and its cell. */
public abstract class InstantResultCellBinding extends ViewDataBinding {

    public final LinearLayout cellLayout;
    public final ImageView brandIcon;
    public final TextView brandName;
    public final TextView savingsText;
    /**
     * Protected so the subclass can read the cell it was last given when it binds its views.
     */
    protected BrandSearchAdapter.BrandSearchCell mCell;

    protected InstantResultCellBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout cellLayout,
            ImageView brandIcon, TextView brandName, TextView savingsText) {
        super(bindingComponent, root, localFieldCount);
        this.cellLayout = cellLayout;
        this.brandIcon = brandIcon;
        this.brandName = brandName;
        this.savingsText = savingsText;
    }

    public abstract void setCell(BrandSearchAdapter.BrandSearchCell cell);

    public static InstantResultCellBinding bind(View view) {
        // The layout id decides which binding DataBindingUtil creates, which makes the cast hold
        // for views of that layout.
        return (InstantResultCellBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_instant_result_cell);
    }
}
