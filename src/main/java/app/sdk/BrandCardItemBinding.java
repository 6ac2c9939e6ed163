/*
 * Binds one brand list item to a card layout: a brand name, an icon loaded from a URL, savings and
 * annotation labels, and a more-options button. Setting the item registers a change listener on
 * it, and each property change it reports sets one bit in dirtyFlags. requestRebind later runs
 * executeBindings, which takes and clears the bits and refreshes only the views whose mask they
 * hit. A click on the button reaches onClick through a ClickHandler, which forwards the current
 * item to the current presenter, and the 0x100 bit from invalidateAll forces every view and the
 * click listener to be set.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

import java.util.HashMap;

public class BrandCardItemBinding extends BrandCardItemBindingBase implements ClickHandler.Callback {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the id of a view found by id rather than by a binding tag to its slot in the bindings
     * array; here slot 6, the CardView.
     */
    private static final SparseIntArray viewIdsSparse;

    static {
        viewIdsSparse = new SparseIntArray();
        viewIdsSparse.put(R.id.iv_brand_icon, 6);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces it with 0x100, the full-rebind
     * bit.
     */
    private long dirtyFlags = -1;

    public BrandCardItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6, are located in the view tree and handed to the private constructor,
        // which casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdsSparse));
    }

    @Override
    public void setPresenter(BrandListAdapter.BrandClickListener Presenter) {
        presenter = Presenter;
        synchronized (this) {
            // No view in executeBindings depends on 0x2. onClick reads the presenter at click time, so a new
            // presenter needs no view refresh.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setItem(BrandListAdapter
                                .BrandItemViewModel Item) {
        // Moves the change listener from the previous item to this one under local id 0, so
        // onFieldChange routes the item's later changes to onChangeItem.
        updateRegistration(0, Item);
        item = Item;
        synchronized (this) {
            // 0x1 is in every view mask in executeBindings, so a new item refreshes all
            // item-derived views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the item, is registered; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeItem((BrandListAdapter
                        .BrandItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(BrandListAdapter
                                         .BrandItemViewModel Item, int fieldId) {
        // Field id 0 sets the same bit as setItem and so refreshes everything; each other known id
        // sets one bit that only its own views check, e.g. 31 sets 0x4, which hits mask 0x105 for
        // the brand name and both content descriptions. An unknown id returns false and sets
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 160) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 70) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x100 lies in every mask and is the only bit that attaches
            // the click listener.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any bit, including the presenter-only 0x2, which executeBindings handles
            // without touching a view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Defaults to 0, View.VISIBLE; it becomes GONE when icons are hidden or the item is null.
        int IsShowIconsVisbleInt = 0;
        HashMap ItemLabelMap = null;
        String ItemLabel = null;
        String ItemIconUrl = null;
        String ViewDescriptionC = null;
        String ViewDescriptionBrandIcon = null;
        String savingsLabel = null;
        String annotationLabel = null;
        // Takes and clears the flags under the lock, so a change arriving while views are being
        // set marks fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BrandListAdapter
                .BrandItemViewModel Item = item;
        // 0x1fd is every bit but 0x2, so a presenter-only change reads no getters.
        if ((dirtyFlags & 0x1fdL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                boolean IsShowIcons = false;
                if (Item != null) {
                    IsShowIcons = Item.isShowIcons();
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    if (IsShowIcons) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // With no item, IsShowIcons stays false and the button is hidden.
                if (!IsShowIcons) {
                    IsShowIconsVisbleInt = View.GONE;
                }
            }
            if ((dirtyFlags & 0x119L) != 0) {
                if (Item != null) {
                    ItemLabelMap = Item.getLabelMap();
                }
                if (Item != null) {
                    ItemIconUrl = Item.getIconUrl();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (Item != null) {
                    annotationLabel = Item.getAnnotationLabel();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (Item != null) {
                    savingsLabel = Item.getSavingsLabel();
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (Item != null) {
                    ItemLabel = Item.getBrandName();
                }
                // Both descriptions are built even when the item is null, with ItemLabel left
                // null.
                ViewDescriptionBrandIcon = StringUtils3.formatLabel(ItemLabel, this.brandIcon.getResources().getString(R.string.icon_logo));
                ViewDescriptionC = StringUtils3.formatLabel(ItemLabel, this.moreOptionsButton.getResources().getString(R.string.item_list_more_options));
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Only a full rebind attaches the listener; the listener object is fixed after
            // construction.
            this.moreOptionsButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.moreOptionsButton.setVisibility(IsShowIconsVisbleInt);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // Descriptions are applied only at build SDK level 4 or above, while the brand name
            // text is set regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.moreOptionsButton.setContentDescription(ViewDescriptionC);
                this.brandIcon.setContentDescription(ViewDescriptionBrandIcon);
            }
            TextBindingAdapter.setText(this.brandNameText, ItemLabel);
        }
        if ((dirtyFlags & 0x119L) != 0) {
            // The label map goes along with the URL, so a change in either bit reloads the image.
            ImageBindingAdapter.loadImage(this.brandIcon, ItemIconUrl, ItemLabelMap);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextBindingAdapter.setText(this.savingsLabelText, savingsLabel);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextBindingAdapter.setText(this.annotationLabelText, annotationLabel);
        }
    }

    private final RelativeLayout rootLayout;
    private final ImageView brandIcon;
    private final View.OnClickListener clickListener;

    private BrandCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 6 and text views 3, 2 and 4 go to the base class; the 1 is the number of
        // observed fields, matching the single registration under local id 0.
        super(bindingComponent, root, 1
                , (ImageButton) bindings[5]
                , (CardView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        // Clearing tags removes the markers mapBindings used to find each view; the CardView in
        // slot 6 was found by id and is not cleared.
        this.moreOptionsButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.brandIcon = (ImageView) bindings[1];
        this.brandIcon.setTag(null);
        this.savingsLabelText.setTag(null);
        this.brandNameText.setTag(null);
        this.annotationLabelText.setTag(null);
        // Tags the root with this binding so the binding can be retrieved from the view.
        setRootTag(root);
        // Must be assigned before invalidateAll so the full rebind it requests attaches a non-null listener.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Reads presenter and item at click time, so the latest setter values apply; sourceId is
        // ignored because this binding creates only one ClickHandler, with id 1.
        BrandListAdapter.
                BrandClickListener Presenter = presenter;
        BrandListAdapter
                .BrandItemViewModel Item = item;
        // presenter != null
        boolean HasPresenter = (Presenter != null) ? true : false;
        if (HasPresenter) {
            // The item is passed even when null; only a missing presenter suppresses the call.
            Presenter.onBrandClick(Item);
        }
    }

}
