/*
 * Data binding for a quick-filter chip: a CardView holding a label TextView, both driven by a
 * QuickFilterItem. Item property changes set bits in mDirtyFlags. executeBindings snapshots and
 * clears those bits, recomputes only the values whose masks intersect them, and applies the
 * background colour, content description, text colour, label text and end drawable. The
 * constructor calls invalidateAll, whose bit 64 lies in every mask, so the first pass sets
 * everything.
 */
package app.sdk;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.merchantpage.model.QuickFilterItem;

public class FilterCardBinding extends FilterChipBinding {

    @NonNull
    private final CardView card;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 is the whole item, 2 is property id 18, 4 is id 79, 8 is id 165, 16 is id 78, 32 is id
     * 9 and 64 is invalidate-all. The field starts at -1, so bindings are pending before the first
     * pass. Bits from 128 up are set only on the local copy inside executeBindings and are never
     * stored back here.
     */
    private long mDirtyFlags = -1;

    public FilterCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observable index 0, the filter item, is tracked.
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChanged((QuickFilterItem) object, fieldId);
    }

    // fieldId values are the generated binding resource ids
    private boolean onFieldChanged(QuickFilterItem object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the invalidate-all bit, and 127 covers every bit from 1 to 64.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        // The flags are read and cleared under the lock, so changes made during binding are kept
        // for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        QuickFilterItem item = this.filter;
        boolean expandable = false;
        Drawable drawable = null;
        String label;
        String description;
        int textColor;
        int backgroundColor;
        if ((j & 127) != 0) {
            // Mask 81 is 1|16|64, so the label text follows property 78.
            label = ((j & 81) != 0 && item != null) ? item.getTitle() : null;
            // 93 = 1|4|8|16|64 covers the content description, which needs both the name and the
            // selection.
            long descriptionFlags = j & 93;
            if (descriptionFlags != 0) {
                String name;
                boolean selected;
                if (item != null) {
                    name = item.getTitle();
                    selected = item.isSelected();
                }
                else {
                    name = null;
                    selected = false;
                }
                if (descriptionFlags != 0) {
                    j |= selected ? 256L : 128L;
                }
                // Mask 73 is 1|8|64. Text colour follows selection, which is property 165: white
                // when selected, the disabled colour otherwise.
                if ((j & 73) != 0) {
                    j |= selected ? 1024L : 512L;
                }
                StringBuilder sb = new StringBuilder();
                // Example: title "Open now", selected, gives "Open now filter toggle; selected".
                sb.append(name);
                sb.append(" filter toggle");
                sb.append(selected ? "; selected" : "; not selected");
                description = sb.toString();
                if ((j & 73) != 0) {
                    textColor = ViewDataBinding.getColorFromResource(this.labelView, selected ? R.color.white : R.color.quick_filter_item_text_disabled);
                }
                else {
                    textColor = 0;
                }
            }
            else {
                description = null;
                textColor = 0;
            }
            // Mask 67 is 1|2|64, so the background colour follows property 18. A null item gives
            // 0.
            backgroundColor = ((j & 67) != 0 && item != null) ? item.getBackgroundColor() : 0;
            // Mask 97 is 1|32|64. Only an always-selected item gets the expand-more icon, and
            // every other case leaves drawable null, which clears the end drawable.
            long drawableFlags = j & 97;
            if (drawableFlags != 0) {
                if (item != null) {
                    expandable = item.isAlwaysSelected();
                }
                if (drawableFlags != 0) {
                    j |= expandable ? 4096L : 2048L;
                }
                if (expandable) {
                    drawable = CompatResources.getDrawable(this.labelView.getContext(), R.drawable.ic_expand_more_white_compat);
                }
            }
        }
        else {
            drawable = null;
            label = null;
            description = null;
            textColor = 0;
            backgroundColor = 0;
        }
        if ((j & 67) != 0) {
            this.card.setCardBackgroundColor(backgroundColor);
        }
        // Example: a change to property 165 alone leaves j at 8. That refreshes the description (8
        // & 93) and the text colour (8 & 73) but leaves the background, label and drawable
        // untouched.
        if ((93 & j) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.card.setContentDescription(description);
        }
        if ((j & 73) != 0) {
            this.labelView.setTextColor(textColor);
        }
        if ((j & 81) != 0) {
            TextBindingAdapter.setText(this.labelView, label);
        }
        if ((j & 97) != 0) {
            TextBindingAdapter.setDrawableEnd(this.labelView, drawable);
        }
    }

    private FilterCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // mapBindings was asked for two views. bindings[0] is the CardView and bindings[1] is the
        // label handed to the superclass.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
