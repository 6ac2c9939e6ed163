/*
 * Binds a help view model to a layout of four text views: title, general information, purchase
 * information and cancellation information. setViewModel registers a change listener, and each
 * reported property sets one dirty bit. executeBindings takes and clears the bits and resets only
 * the text views whose mask they hit. The 0x40 bit from invalidateAll, set in the constructor,
 * forces every text to be set.
 */
package app.sdk;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

public class RedeemCardsHelpBinding extends RedeemCardsHelpBindingBase {

    /**
     * Null because the layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views located by id rather than by a binding tag, so the constructor clears no tag on slots
     * 5 and 6.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.help_redeeming_cards_tv, 5);
        viewsWithIds.put(R.id.view_bottom_space, 6);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces it with 0x40, the full-rebind
     * bit.
     */
    private long dirtyFlags = -1;

    public RedeemCardsHelpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    public void setViewModel(RedeemCardsHelp.HelpViewModel ViewModel) {
        // Moves the change listener to the new view model under local id 0, which onFieldChange
        // routes to onChangeViewModel.
        updateRegistration(0, ViewModel);
        viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((RedeemCardsHelp.HelpViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(RedeemCardsHelp.HelpViewModel ViewModel, int fieldId) {
        // Id 0 sets 0x1, which every mask contains, so all four texts refresh; 196, 58, 149 and 38
        // each set one bit read by a single text. Example: 149 sets 0x10, so only mask 0x51
        // matches and only getCancelInfo is read. Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 196) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 149) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: 0x40 is in every mask, so all texts are reset.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Spanned viewmodelCancel = null;
        Spanned viewmodelGeneralInfo = null;
        String viewmodelTitle = null;
        Spanned viewmodelPurchaseInfo = null;
        // Snapshot and clear under the lock, so changes made during binding mark bits for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        RedeemCardsHelp.HelpViewModel viewmodel = viewModel;
        // 0x7d covers every bit this class sets, so any pending change enters the getter block.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // With a null view model each value stays null and the matching text is set to
                // null.
                if (viewmodel != null) {
                    viewmodelPurchaseInfo = viewmodel.getPurchaseInfo();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewmodel != null) {
                    viewmodelGeneralInfo = viewmodel.getGeneralInfo();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewmodel != null) {
                    viewmodelTitle = viewmodel.getTitle();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewmodel != null) {
                    viewmodelCancel = viewmodel.getCancelInfo();
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextBindingAdapter.setText(this.purchaseInfoText, viewmodelPurchaseInfo);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextBindingAdapter.setText(this.cancelInfoText, viewmodelCancel);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextBindingAdapter.setText(this.generalInfoText, viewmodelGeneralInfo);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextBindingAdapter.setText(this.titleText, viewmodelTitle);
        }
    }

    private RedeemCardsHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, slots 1 to 5 the text views and slot 6 a plain View;
        // the 1 is the single observed field, the view model.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[6]
        );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.purchaseInfoText.setTag(null);
        this.cancelInfoText.setTag(null);
        this.generalInfoText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets 0x40 so the first pass fills every text.
        invalidateAll();
    }

}
