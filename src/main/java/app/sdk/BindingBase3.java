package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Views of the layout item_recommended_brand, its brand and its click handler. */
public abstract class BindingBase3 extends ViewDataBinding {

    public final ImageView brandIcon;
    public final TextView brandNameView;
    public final TextView txtSavings;
    protected BrandHandler handler;
    protected BrandObservable observable;

    protected BindingBase3(Object bindingComponent, View root, int localFieldCount, ImageView brandIcon,
            TextView brandNameView, TextView txtSavings) {
        super(bindingComponent, root, localFieldCount);
        this.brandIcon = brandIcon;
        this.brandNameView = brandNameView;
        this.txtSavings = txtSavings;
    }

    public abstract void setHandler(BrandHandler handler);

    public abstract void setItem(BrandObservable item);
}
