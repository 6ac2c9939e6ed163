/*
 * Binds the instant redemption layout. The constructor maps its six views and the included header
 * once, hands them to ContainerBinding and keeps three under its own fields. A view model set
 * through setViewModel is observed in local slot 0, and a change to it sets bit 0x1 of dirtyFlags
 * and asks for a rebind. invalidateAll, hasPendingBindings and executeBindings each also act on
 * the included header binding, so pending header work counts as this binding's.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

/**
 * Binding of activity_instant_redemption (InstantConfigRedemptionActivity): the balance header
 * (item_card_hero, the container's content binding) above the redemption fragment's container.
 * The header and container are also reached as balanceHeader and fragmentContainer, the names the
 * activity uses.
 */
public class RedemptionFragmentBinding extends ContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are six binding slots, and the root in slot 0 includes item_card_hero into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"item_card_hero"}, new int[]{1}, new int[]{R.layout.item_card_hero});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 hold the scroll view, the two frames and the button, found by these ids.
        sViewsWithIds.put(R.id.sv_instant_redemption, 2);
        sViewsWithIds.put(R.id.fl_instant_redemption_content, 3);
        sViewsWithIds.put(R.id.fl_instant_redemption_fragment, 4);
        sViewsWithIds.put(R.id.btn_view_scheduled_gifts, 5);
    }

    public final LinearLayout rootLayout;
    public final ItemCardHeroBinding balanceHeader;
    public final FrameLayout fragmentContainer;
    /**
     * Bit 0x1 marks a view model change and 0x2 a full invalidate; any nonzero value means a bind
     * is pending.
     */
    private long dirtyFlags = -1;

    public RedemptionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RedemptionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which matches the single slot 0 that
        // setViewModel registers.
        super(bindingComponent, root, 1, (FrameLayout) bindings[4], (Button) bindings[5], (ScrollView) bindings[2],
                (FrameLayout) bindings[3], (ItemCardHeroBinding) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.balanceHeader = (ItemCardHeroBinding) bindings[1];
        this.fragmentContainer = (FrameLayout) bindings[4];
        setContainedBinding(this.balanceHeader);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ViewModelBase viewModel) {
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
        // Only a change to the whole object (fieldId 0) in slot 0 marks the binding dirty; other
        // property ids return false and cause no rebind.
        if (localFieldId == 0 && fieldId == 0) {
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
        balanceHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // With its own flags clear, any pending work can only be in the header.
        return balanceHeader.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before binding; only the header has bindings to run here.
            dirtyFlags = 0;
        }
        executeBindingsOn(balanceHeader);
    }
}
