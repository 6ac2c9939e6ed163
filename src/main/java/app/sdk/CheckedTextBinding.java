/*
 * Data binding for one CheckedTextView driven by a FilterOptionViewModel. Property-change
 * callbacks set bits in mDirtyFlags. executeBindings snapshots and clears those bits, then
 * rewrites the styled title and the checked state only where a relevant bit is set. The
 * constructor calls invalidateAll, so the first pass binds both values.
 */
package app.sdk;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CheckedTextBinding extends CheckedTextLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The bits mean: 1 for the option object as a whole, 2 for property id 196, 4 for property id
     * 165, and 8 for invalidate-all. The field starts at -1, with every bit set, so
     * hasPendingBindings reports true before the first bind.
     */
    private long mDirtyFlags = -1;

    public CheckedTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observable index 0, the option, is tracked. Any other index is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChanged((FilterOptionViewModel) object, fieldId);
    }

    // fieldId values are the generated binding resource ids
    private boolean onFieldChanged(FilterOptionViewModel object, int fieldId) {
        // fieldId 0 sets bit 1, which lies in both the title mask and the checked mask, so a
        // whole-object change refreshes both.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 196) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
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
            // Bit 8 lies in mask 11 (1|2|8) and in mask 13 (1|4|8), so this single bit forces both
            // outputs to refresh.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        SpannableString spannableString;
        boolean checked;
        SpannableString spannableString2 = null;
        // The flags are read and cleared under the lock. A change that arrives while binding runs
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FilterOptionViewModel filterOptionViewModel = this.option;
        if ((j & 15) != 0) {
            // Mask 13 is 1|4|8, so selection is recomputed only for a whole-object change, a
            // change to property 165 or an invalidate. A null option yields false.
            boolean isSelected = (13 & j) != 0 ? filterOptionViewModel != null ? filterOptionViewModel.isSelected() : false : false;
            // Mask 11 is 1|2|8 for the title. Example: a change to property 196 leaves j at 2, so
            // only the text is reset. 2 & 13 is 0, so setChecked is skipped.
            if ((11 & j) != 0) {
                if (filterOptionViewModel != null) {
                    spannableString2 = filterOptionViewModel.getStyledTitle();
                }
                spannableString = spannableString2;
                checked = isSelected;
            }
            else {
                spannableString = null;
                checked = isSelected;
            }
        }
        else {
            spannableString = null;
            checked = false;
        }
        if ((j & 11) != 0) {
            // A null option passes a null title to the adapter.
            TextBindingAdapter.setText(this.optionView, spannableString);
        }
        if ((j & 13) != 0) {
            this.optionView.setChecked(checked);
        }
    }

    private CheckedTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // mapBindings was asked for one view, and bindings[0] is the CheckedTextView, which is
        // handed to the superclass as optionView.
        super(bindingComponent, root, 1, (CheckedTextView) bindings[0]);
        this.optionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
