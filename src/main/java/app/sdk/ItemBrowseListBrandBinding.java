/*
 * Abstract view holder for a brand row: a subclass passes in the five child views and implements
 * setItem and setPresenter. setViewModel and setListener only delegate to those two setters, so
 * callers using either name reach the same state. bind looks up the binding DataBindingUtil
 * creates for the layout and casts it to this type.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/**
 * Views of the layout item_browse_list_brand, its brand item and its click presenter (also reached
 * as {@link BrandCardItemBindingBase}).
 */
public abstract class ItemBrowseListBrandBinding extends ViewDataBinding {

    public final ImageButton moreOptionsButton;
    public final CardView ivBrandIcon;
    public final TextView savingsLabelText;
    public final TextView brandNameText;
    public final TextView annotationLabelText;
    /**
     * Protected so the subclass's binding code can read the current item and click listener.
     */
    protected BrandListAdapter.BrandItemViewModel item;
    protected BrandListAdapter.BrandClickListener presenter;

    /**
     * localFieldCount is passed through unchanged to ViewDataBinding.
     */
    protected ItemBrowseListBrandBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton moreOptionsButton, CardView ivBrandIcon, TextView savingsLabelText, TextView brandNameText,
            TextView annotationLabelText) {
        super(bindingComponent, root, localFieldCount);
        this.moreOptionsButton = moreOptionsButton;
        this.ivBrandIcon = ivBrandIcon;
        this.savingsLabelText = savingsLabelText;
        this.brandNameText = brandNameText;
        this.annotationLabelText = annotationLabelText;
    }

    public abstract void setItem(BrandListAdapter.BrandItemViewModel item);

    public abstract void setPresenter(BrandListAdapter.BrandClickListener presenter);

    /** Second name of {@link #setItem}. */
    public void setViewModel(BrandListAdapter.BrandItemViewModel item) {
        // Delegates so a subclass needs to override only setItem.
        setItem(item);
    }

    /** Second name of {@link #setPresenter}. */
    public void setListener(BrandListAdapter.BrandClickListener presenter) {
        setPresenter(presenter);
    }

    /** Binds a view inflated from item_browse_list_brand. */
    public static ItemBrowseListBrandBinding bind(View view) {
        // The layout id decides which binding class is created, which makes the cast hold for
        // views of that layout.
        return (ItemBrowseListBrandBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.item_browse_list_brand);
    }
}
