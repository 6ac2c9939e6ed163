/*
 * Fills the card action sheet from a CardActionViewModel: the name and masked number texts, and
 * whether the transfer action shows. Setting the model, or a change notice from it, sets bit 0x1
 * and asks for a rebind. executeBindings rewrites all three views when bit 0x1 or 0x2 is set.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

/**
 * Binding of fragment_card_action_sheet: the card's name and masked number, and the transfer
 * action shown only when the balance can be transferred. Dirty bits: 0x1 the view model, 0x2 a
 * full rebind.
 */
public class FragmentCardActionSheetBinding extends CardActionSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1, 2 and 5 are absent here, so mapBindings fills them from the bound views' tags;
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_edit_name, 3);
        sViewsWithIds.put(R.id.tv_enter_balance, 4);
        sViewsWithIds.put(R.id.tv_card_terms, 6);
        sViewsWithIds.put(R.id.tv_report_issue, 7);
        sViewsWithIds.put(R.id.tv_delete, 8);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public FragmentCardActionSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentCardActionSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, slot 0, for the view model.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8]);
        // Clears the plain tags that mapping has already read.
        this.rootLayout.setTag(null);
        this.cardNameText.setTag(null);
        this.cardNumberText.setTag(null);
        this.tvTransferBalance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CardActionSheetFragment.CardActionViewModel viewModel) {
        // Registers the model as local field 0, so its change notices reach onFieldChange with id
        // 0; registering replaces any earlier model in that slot.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being written sets fresh bits for the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        CardActionSheetFragment.CardActionViewModel vm = viewModel;
        if ((dirty & 0x3L) != 0) {
            TextBindingAdapter.setText(cardNameText, vm != null ? vm.getCardName() : null);
            TextBindingAdapter.setText(cardNumberText, vm != null ? vm.getMaskedNumber() : null);
            // Without a view model both texts get null and the transfer action is GONE, which is
            // also the result when canTransferBalance() returns false.
            tvTransferBalance.setVisibility(vm != null && vm.canTransferBalance() ? View.VISIBLE : View.GONE);
        }
    }
}
