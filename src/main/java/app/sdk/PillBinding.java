/*
 * Binds one checkable pill view to a cart item and a presenter through Android data binding.
 * Setters and observed item changes OR bits into dirtyFlags under the object's lock and request a
 * rebind. executeBindings takes and clears those bits under the same lock, then sets the title,
 * checked state, background and text color the bits call for. Clicks reach onClick through
 * ClickHandler, which hands the item's value to the presenter.
 */
package app.sdk;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/**
 * Binds a CartItem and a Presenter to one CheckedTextView pill. Bits in dirtyFlags record which
 * parts executeBindings must refresh: 1 is the item, 2 the presenter, 4 title field 196, 8 selection field 165,
 * and 16 a full rebind.
 */
public class PillBinding extends BaseBinding implements ClickHandler.Callback {

    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    private final CheckedTextView pillView;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    public PillBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    /**
     * Maps a change on the observed item to a dirty bit. Field 0 means the whole item changed; any
     * id other than 0, 196 or 165 returns false, so no rebind is asked for.
     */
    private boolean onItemChanged(CartItem cartItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 196) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 165) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is inside every mask executeBindings tests, so all view properties and the click listener are
            // refreshed.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // Bit 2 is in none of the masks executeBindings tests, so a new presenter changes nothing
        // on screen; it is read only when a click arrives.
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setItem(CartItem item) {
        // Registers the item as observed local field 0, so its property changes reach
        // onFieldChange and then onItemChanged.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        Presenter presenter = this.presenter;
        CartItem cartItem = this.item;
        // A click with no presenter or no item is dropped.
        if (presenter != null && cartItem != null) {
            presenter.onItemClicked(cartItem.getValue());
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        String title = null;
        Drawable background;
        boolean selected = false;
        int textColor;
        // Taking and zeroing the bits in one synchronized step means a change made during the
        // rebind leaves fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CartItem cartItem = this.item;
        // The masks combine the documented bits: 29 = 16|8|4|1, 25 = 16|8|1 for styling and 21 =
        // 16|4|1 for the title. Example: a title-only change gives flags 4, so 4 & 25 is 0,
        // styling is skipped and only the text is set.
        if ((flags & 29) != 0) {
            if ((flags & 25) != 0) {
                // A null item leaves selected false, so it gets the grey style and a null title.
                if (cartItem != null) {
                    selected = cartItem.isSelected();
                }
                if ((flags & 25) != 0) {
                    flags = selected ? flags | 64 | 256 : flags | 32 | 128;
                }
                if (selected) {
                    background = ContextDrawables.getDrawable(this.pillView.getContext(), R.drawable.pill_background_blue_line);
                } else {
                    background = ContextDrawables.getDrawable(this.pillView.getContext(), R.drawable.pill_background_grey_line);
                }
                if (selected) {
                    textColor = getColorFromResource(this.pillView, R.color.blue_ump);
                } else {
                    textColor = getColorFromResource(this.pillView, R.color.grey_denom_off);
                }
            } else {
                background = null;
                textColor = 0;
            }
            if ((flags & 21) != 0 && cartItem != null) {
                title = cartItem.getTitle();
            }
        } else {
            background = null;
            textColor = 0;
        }
        if ((21 & flags) != 0) {
            TextBindingAdapter.setText(this.pillView, title);
        }
        // Only invalidateAll sets bit 16, so the listener is attached once per full rebind.
        if ((flags & 16) != 0) {
            this.pillView.setOnClickListener(this.clickListener);
        }
        if ((flags & 25) != 0) {
            this.pillView.setChecked(selected);
            ViewBackgroundUtil.setBackground(this.pillView, background);
            this.pillView.setTextColor(textColor);
        }
    }

    private PillBinding(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, 1);
        // All bits are set before invalidateAll narrows the flags to the full-rebind bit.
        this.dirtyFlags = -1;
        // mapBindings was asked for one view, and slot 0 holds the pill view.
        CheckedTextView checkedTextView = (CheckedTextView) boundViews[0];
        this.pillView = checkedTextView;
        checkedTextView.setTag(null);
        setRootTag(view);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item registered in setItem, is observed; every other id is
        // ignored.
        if (localFieldId == 0) {
            return onItemChanged((CartItem) object, fieldId);
        }
        return false;
    }
}
