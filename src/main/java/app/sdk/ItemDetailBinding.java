/*
 * Binds an ItemViewModel to an item detail layout with an image, title, subtitle and detail text.
 * Each observable change sets one bit in dirtyFlags through onFieldChange and setDirtyFlag.
 * setViewModel sets bit 0x1 and invalidateAll sets 0x40. executeBindings then takes and clears the
 * bits and refreshes only the views whose mask overlaps them. All access to dirtyFlags is
 * synchronized on the binding.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

public class ItemDetailBinding extends BaseBinding2 {

    private long dirtyFlags;

    public ItemDetailBinding(DataBindingComponent bindingComponent, View bindingViewRoot) {
        this(bindingComponent, bindingViewRoot, ViewDataBinding.mapBindings(bindingComponent, bindingViewRoot, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, which drops earlier bits, but 0x40 is in every mask
            // executeBindings checks, so each view is refreshed anyway.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        } return false;
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline is located by its id and placed at index 5 of the six-element views array.
        sViewsWithIds.put(R.id.guideline2, 5);
    }

    private ItemDetailBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 1
        , (ConstraintLayout) views[0]
        , (ImageView) views[1]
        , (Guideline) views[5]
        , (TextView) views[2]
        , (TextView) views[3]
        , (TextView) views[4]
        );
        // invalidateAll below replaces this with 0x40.
        this.dirtyFlags = -1L;
        // Clearing these tags removes the binding markers that mapBindings used to find the views.
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void setViewModel(ItemViewModel itemViewModel) {
        // Registering the model as local field 0 makes its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, itemViewModel);
        this.viewModel = itemViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long __flags;
        synchronized(this) {
            // The flags are taken and cleared inside one lock, so a change arriving during the
            // bind sets fresh bits for a later pass instead of being lost.
            __flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        String itemViewModelDetailText = null;
        String itemViewModelIconUrl = null;
        String itemViewModelSubtitle = null;
        int itemViewModelTitle0Visible = 0;
        ItemViewModel itemViewModel = viewModel;
        String itemViewModelTitle = null;
        if((0x7fL & __flags) != 0L) {
            // Mask 97 is 0x1, 0x20 and 0x40. The other masks likewise pair 0x1 and 0x40 with one
            // field bit: 0x2 icon, 0x4 title, 0x8 subtitle, 0x10 subtitle visibility.
            if((97 & __flags) != 0L) {
                itemViewModelDetailText = StringUtils3.join(" | ", itemViewModel != null ? itemViewModel.getDetails() : null);
            }
            if((81 & __flags) != 0L) {
                boolean subtitleVisible = false;
                if(itemViewModel != null) {
                    subtitleVisible = itemViewModel.isSubtitleVisible();
                }
                if(subtitleVisible) {
                    __flags |= 0x100L;
                } else {
                    __flags |= 0x80L;
                }
                // A null model leaves subtitleVisible false, so the subtitle view is set to GONE.
                itemViewModelTitle0Visible = (subtitleVisible) ? View.VISIBLE : View.GONE;
            }
            if((73 & __flags) != 0L) {
                if(itemViewModel != null) {
                    itemViewModelSubtitle = itemViewModel.getSubtitle();
                } }
            if((67 & __flags) != 0L) {
                if(itemViewModel != null) {
                    itemViewModelIconUrl = itemViewModel.getIconUrl();
                } }
            if((69 & __flags) != 0L) {
                if(itemViewModel != null) {
                    itemViewModelTitle = itemViewModel.getTitle();
                } }
        }
        // The values computed above are applied under the same masks, so a null model writes null
        // text and a null image url rather than skipping the views.
        if((67 & __flags) != 0L) {
            ImageBindingAdapter.loadImage(this.imageView, itemViewModelIconUrl);
        }
        if((69 & __flags) != 0L) {
            TextBindingAdapter.setText(this.titleView, itemViewModelTitle);
        }
        if((73 & __flags) != 0L) {
            TextBindingAdapter.setText(this.subtitleView, itemViewModelSubtitle);
        }
        if((81 & __flags) != 0L) {
            this.subtitleView.setVisibility(itemViewModelTitle0Visible);
        }
        if((97 & __flags) != 0L) {
            TextBindingAdapter.setText(this.detailView, itemViewModelDetailText);
        }
    }
    
    private boolean setDirtyFlag(ItemViewModel object, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if(fieldId == 91) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if(fieldId == 44) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if(fieldId == 48) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if(fieldId == 177) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if(fieldId == 42) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Field ids not listed here return false and leave the flags unchanged.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if(localFieldId == 0) {
            return setDirtyFlag((ItemViewModel) object, fieldId);
        }
        return false;
    }
}
