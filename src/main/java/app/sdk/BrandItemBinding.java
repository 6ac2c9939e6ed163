/*
 * Binds one brand item to a row made of an icon, a brand name text and a clickable root layout.
 * Pending work is held as bits in dirtyFlags, which are set by the setters, by property changes of
 * the registered item and by invalidateAll. executeBindings takes and clears the flags under the
 * lock and updates only the views whose bits are set. A click goes through ClickHandler to
 * onClick, which passes the item's brand to the handler.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

import java.util.HashMap;

public class BrandItemBinding extends BindingBase3 implements ClickHandler.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the savings text view id to slot 3 of the bindings array, so mapBindings can fill that
     * slot by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    private final View.OnClickListener clickCallback;
    /**
     * Bits: 1 is item replaced or its field 0 changed, 2 is handler, 4/8/16/32 are item fields
     * 91/28/176/31, and 64 is full rebind. The constructor's invalidateAll replaces this starting
     * value with 64.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.txt_savings, 3);
    }

    public BrandItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the icon, 2 the brand name, 3 the savings text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BrandItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        brandIcon.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        brandNameView.setTag(null);
        setRootTag(root);
        // Id 1 comes back as sourceId in onClick; the listener is attached on the first pass that
        // has bit 64 set.
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item registered in setItem; no other field is observed.
        switch (localFieldId) {
            case 0: {
                return onItemChanged((BrandObservable) object, fieldId);
            }
        }
        return false;
    }

    // fieldId values are the generated ids of the item's bindable properties
    private boolean onItemChanged(BrandObservable item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 176) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        // Unknown field ids return false, so no rebind follows from them.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 64 is part of every mask in executeBindings, so all
            // views are rebound.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public void setHandler(BrandHandler handler) {
        // The handler is read only at click time, so bit 2 matches no mask in executeBindings and
        // no view update follows from it.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setItem(BrandObservable item) {
        // Registering the item as field 0 routes its property changes to onItemChanged; bit 1 is
        // in both masks, so icon and name both refresh.
        updateRegistration(0, item);
        this.observable = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        final BrandHandler handler = this.handler;
        final BrandObservable item = this.observable;
        // Nothing happens when either the handler or the item is unset at click time.
        if (handler != null ? true : false) {
            if (item != null ? true : false) {
                handler.onBrandClick(item.getBrand());
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets changes that arrive during binding set fresh
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String iconUrl = null;
        boolean adult = false;
        HashMap<String, String> urlHeaders = null;
        BrandObservable item = this.observable;
        String brandName = null;

        // 125 is the union of 93 (bits 64, 16, 8, 4, 1 for the icon values) and 97 (bits 64, 32, 1
        // for the name). For example, a change to field 31 sets 32, which matches only 97, so only
        // the name is read again.
        if ((dirtyFlags & 125) != 0) {
            if ((dirtyFlags & 93) != 0) {
                // With a null item the defaults stay (null URL, headers and name, false flag) and
                // are still passed to the adapters.
                if (item != null) {
                    // read item.iconUrl
                    iconUrl = item.getIconUrl();
                    // read item.adult
                    adult = item.hasNoBrand();
                    // read item.urlHeaders
                    urlHeaders = item.toMap();
                }
            }
            if ((dirtyFlags & 97) != 0) {
                if (item != null) {
                    // read item.brandName
                    brandName = item.getBrandName();
                }
            }
        }

        if ((dirtyFlags & 93) != 0) {
            ImageBindingAdapter.setImageUrl(this.brandIcon, iconUrl, urlHeaders, adult, true);
        }
        if ((dirtyFlags & 64) != 0) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 97) != 0) {
            TextBindingAdapter.setText(this.brandNameView, brandName);
        }
    }
}
