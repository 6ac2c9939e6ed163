/*
 * Exposes the Wallet tab's root frame, card list and empty text as fields. No observable is
 * watched and executeBindings is empty, so the screen code sets the list and the empty text's
 * visibility itself.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;

/** Binding of fragment_wallet_user_cards (the Wallet tab): the card list and its empty text. */
public class FragmentWalletUserCardsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_wallet_cards, 1);
        sViewsWithIds.put(R.id.txt_wallet_empty, 2);
    }

    public final FrameLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public FragmentWalletUserCardsBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the list at 1 and the empty text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentWalletUserCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root is cast to FrameLayout, so the layout's root must be one.
        this.rootLayout = (FrameLayout) bindings[0];
        this.recyclerView = (RecyclerView) bindings[1];
        this.emptyText = (TextView) bindings[2];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Requests a rebind without setting any flag, and hasPendingBindings stays false.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is bound, so no bind is ever pending.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
