/*
 * Binds one observable BrandItem to the header views of a brands screen (header image, icon,
 * title, subtitle, description). The list, toolbar and app bar are bound by other code. Changes
 * are tracked as dirty bits in pendingFlags: 0x1 for the card reference, 0x2 to 0x40 for
 * individual item properties, and 0x80 for a full rebind. setCard and onChangeCardField set bits
 * under the object lock, and executeBindings takes and clears them in one step, then refreshes
 * only the views whose masks match. The constructor maps views by tag and by id, then calls
 * invalidateAll so the first bind covers everything.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorronor.andraise.R;

public class ActivityBrandsBinding extends ActivityBrandsBindingBase {

    /**
     * No included layouts; stays null and is handed to mapBindings as is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @Override
    public void invalidateAll() {
        
        // 0x80 is part of every mask tested in executeBindings, so this bit alone makes the next
        // pass recompute and reapply every header view.
        synchronized (this) {
            this.pendingFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        
        synchronized (this) {
            // Any set bit means a change is waiting for executeBindings.
            if(this.pendingFlags != 0L)
                return true;
            else
                return false;
        }
    }

    /**
     * Turns a property id reported by the card into its dirty bit. Returning false for an unknown
     * id tells the framework no rebind is needed. By the masks in executeBindings, 0x8 drives the
     * title, 0x20 the subtitle, 0x40 the description, 0x10 the icon, 0x2 the header image, and 0x4
     * both images.
     */
    private boolean onChangeCardField(BrandItem item, int i) {
        // Id 0 sets the same bit as setCard, and 0x1 appears in every mask, so every card-bound
        // view is refreshed.
        if(i == 0) {
            
            synchronized (this) {
                this.pendingFlags |= 0x1L;
            }
            return true;
        } else
        if(i == 24) {
            
            synchronized (this) {
                this.pendingFlags |= 0x2L;
            }
            return true;
        } else
        if(i == 25) {
            
            synchronized (this) {
                this.pendingFlags |= 0x4L;
            }
            return true;
        } else
        if(i == 196) {
            
            synchronized (this) {
                this.pendingFlags |= 0x8L;
            }
            return true;
        } else
        if(i == 91) {
            
            synchronized (this) {
                this.pendingFlags |= 0x10L;
            }
            return true;
        } else
        if(i == 117) {
            
            synchronized (this) {
                this.pendingFlags |= 0x20L;
            }
            return true;
        } else
        if(i == 61) {
            
            synchronized (this) {
                this.pendingFlags |= 0x40L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, by setCard, so any other slot is ignored.
        switch(localFieldId) {
        default:
            return false;

        case 0:
            return onChangeCardField((BrandItem)object, fieldId);
        }
    }

    @Override
    public void setCard(BrandItem item) {
        // Observes the item in slot 0 so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, item);
        card = item;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        // Notifies observers of this binding that the card property changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l = 0L;
        // The flags are read and cleared under the lock. A change that arrives while binding runs
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            l = pendingFlags;
            pendingFlags = 0L;
        }
        BrandItem item = card;
        String description = null;
        String iconUrl;
        int iconVisibility;
        int descriptionVisibility;
        String cardImageUrl;
        String subtitle;
        boolean flag;
        String title;
        // 255 covers bits 0x1 through 0x80. With none set, every value stays null, false or 0.
        if((255L & l) != 0L) {
            
            // The icon URL is needed both for icon visibility (0x91) and for loading the icon
            // (0x95).
            if((l & 0x95L) != 0L) {
                
                if(item != null)
                    iconUrl = item.getIconUrl();
                else
                    iconUrl = null;
                if((l & 0x91L) != 0L) {
                    boolean hasIcon = iconUrl != null;
                    if(hasIcon)
                        l |= 0x200L;
                    else
                        l |= 0x100L;
                    // 8 is View.GONE and 0 is View.VISIBLE, so a null icon URL hides the icon
                    // view.
                    if(!hasIcon)
                        iconVisibility = 8;
                    else
                        iconVisibility = 0;
                } else {
                    iconVisibility = 0;
                }
            } else {
                iconUrl = null;
                iconVisibility = 0;
            }
            if((l & 0x87L) != 0L && item != null)
                cardImageUrl = item.getHeaderImageUrl();
            else
                cardImageUrl = null;
            if((l & 0xa1L) != 0L && item != null)
                subtitle = item.getBrandCountText();
            else
                subtitle = null;
            // flag is true when there is no item or the item is not yet loaded. It is passed to
            // both image loaders. For example, a loaded item gives false.
            if((l & 0x97L) != 0L)
                flag = !(item != null ? item.isLoaded() : false);
            else
                flag = false;
            if((l & 0x89L) != 0L && item != null)
                title = item.getTitle();
            else
                title = null;
            if((l & 0xc1L) != 0L) {
                
                if(item != null)
                    description = item.getDescription();
                boolean hasDescription = description != null;
                if(hasDescription)
                    l |= 0x800L;
                else
                    l |= 0x400L;
                // A null description hides the text view (View.GONE); otherwise it is shown.
                if(!hasDescription)
                    descriptionVisibility = 8;
                else
                    descriptionVisibility = 0;
            } else {
                description = null;
                descriptionVisibility = 0;
            }
        } else {
            cardImageUrl = null;
            iconUrl = null;
            description = null;
            subtitle = null;
            title = null;
            flag = false;
            iconVisibility = 0;
            descriptionVisibility = 0;
        }
        // Each view update runs only when a bit it depends on is set. For example, a title-only
        // change (0x8) matches only the 0x89 mask and touches only titleText.
        if((l & 0x87L) != 0L)
            ImageBindings.loadCardImage(cardImage, flag, cardImageUrl);
        if((l & 0x91L) != 0L)
            iconImage.setVisibility(iconVisibility);
        if((l & 0x95L) != 0L)
            ImageBindings.loadIcon(iconImage, flag, iconUrl);
        if((0xc1L & l) != 0L) {
            TextBindings.setText(descriptionText, description);
            descriptionText.setVisibility(descriptionVisibility);
        }
        if((0xa1L & l) != 0L)
            TextBindings.setText(subtitleText, subtitle);
        if((l & 0x89L) != 0L)
            TextBindings.setText(titleText, title);
    }

    private ActivityBrandsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 5 are views found by binding tag, and slots 6 to 10 are views found by id
        // through sViewsWithIds. The 1 is the number of observable slots, used only by the card.
        super(bindingComponent, root, 1, (AppBarLayout)bindings[6], (RelativeLayout)bindings[8], (CollapsingToolbarLayout)bindings[7], (CoordinatorLayout)bindings[0], (ImageView)bindings[1], (ImageView)bindings[3], (RecyclerView)bindings[10], (Toolbar)bindings[9], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[2]);
        // Clears the binding tags left on the tagged views once they are mapped.
        rootLayout.setTag(null);
        cardImage.setTag(null);
        iconImage.setTag(null);
        descriptionText.setTag(null);
        subtitleText.setTag(null);
        titleText.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with all bits set. The constructor body runs after this initializer, so its
     * invalidateAll replaces the value with 0x80 before any bind.
     */
    private long pendingFlags = -1L;

    static  {
        sIncludes = null;
        // Views found by id go to slots 6 to 10, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.container_toolbar, 7);
        sViewsWithIds.put(R.id.container_brand_data, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.list_brands, 10);
    }

    public ActivityBrandsBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the total slot count, indices 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
}
