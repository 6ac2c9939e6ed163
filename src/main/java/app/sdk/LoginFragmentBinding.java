/*
 * Binds a ListingViewState to a layout with a button, a progress bar and frame containers, and
 * forwards button clicks to the state. Observable changes set bits in dirtyFlags through
 * onFieldChange and setDirtyFlag. setViewModel sets 0x1 and invalidateAll sets 0x10.
 * executeBindings takes and clears the bits under the binding's lock and updates only the views
 * whose masks overlap them.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LoginFragmentBinding extends ListingBindingBase implements ClickHandler.Callback {

    private final RelativeLayout rootLayout;
    private final MaterialProgressBar progressBar;
    private final View.OnClickListener loginClickListener;
    private long dirtyFlags;

    public LoginFragmentBinding(DataBindingComponent bindingComponent, View bindingViewRoot) {
        this(bindingComponent, bindingViewRoot, ViewDataBinding.mapBindings(bindingComponent, bindingViewRoot, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask executeBindings checks, so this assignment reruns every
            // binding, including the one-time click listener setup.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        } return false;
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_fragment, 3);
        // The two containers are located by id and placed at indexes 3 and 4 of the five-element
        // views array.
        sViewsWithIds.put(R.id.btn_login_container, 4);
    }

    private LoginFragmentBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 1
        , (Button) views[1]
        , (FrameLayout) views[4]
        , (FrameLayout) views[3]
        );
        // invalidateAll below overwrites this with 0x10.
        this.dirtyFlags = -1L;
        this.buyCardButton.setTag(null);
        this.rootLayout = (RelativeLayout) views[0];
        this.rootLayout.setTag(null);
        this.progressBar = (MaterialProgressBar) views[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Source id 1 is passed to ClickHandler, and handleClick does not read it.
        this.loginClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
    
    @Override
    public void setViewModel(ListingViewState listingViewState) {
        // Registering the state as local field 0 routes its property changes to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, listingViewState);
        viewModel = listingViewState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg0) {
        ListingViewState viewModel = this.viewModel;
        boolean viewModelNonnull = (viewModel != null ? 1 : 0) != 0;
        // A click with no view model bound is ignored.
        if (viewModelNonnull) {
            viewModel.onButtonClick();
        }
    }

    @Override
    protected void executeBindings() {
        long __flags;
        synchronized(this) {
            __flags = dirtyFlags;
            // Clearing the flags under the lock lets changes made during the bind set new bits for
            // a later pass.
            dirtyFlags = 0L;
        }
        boolean listingViewStateLoading = false;
        int listingViewStateProgressVisibility = 0;
        String listingViewStateLoginButtonLabel = null;
        ListingViewState listingViewState = this.viewModel;
        if((0x1fL & __flags) != 0L) {
            // Each mask joins 0x1 and 0x10 with one field bit: 0x8 progress visibility, 0x2 button
            // label, 0x4 button enabled.
            if((0x19L & __flags) != 0L) {
                if(listingViewState != null) {
                    listingViewStateProgressVisibility = listingViewState.getLoadingVisibility();
                } }
            if((0x13L & __flags) != 0L) {
                boolean loadingIndicatorEnabled = false;
                if(listingViewState != null) {
                    loadingIndicatorEnabled = listingViewState.isLoadingIndicatorEnabled();
                }
                if(loadingIndicatorEnabled) {
                    __flags |= 0x40L;
                } else {
                    __flags |= 0x20L;
                }
                // The label resource is R.string.empty while the loading indicator is enabled and
                // R.string.done otherwise; a null state counts as not enabled.
                listingViewStateLoginButtonLabel = this.buyCardButton.getResources().getString(loadingIndicatorEnabled ? R.string.empty : R.string.done);
            }
            if((0x15L & __flags) != 0L) {
                if(listingViewState != null) {
                    listingViewStateLoading = listingViewState.isButtonEnabled();
                } }
        }
        if((0x13L & __flags) != 0L) {
            TextBindingAdapter.setText(this.buyCardButton, listingViewStateLoginButtonLabel);
        }
        if((0x15L & __flags) != 0L) {
            this.buyCardButton.setEnabled(listingViewStateLoading);
        }
        // The listener depends only on the invalidateAll bit, so it is attached on a full rebind
        // and never by field changes.
        if((0x10L & __flags) != 0L) {
            this.buyCardButton.setOnClickListener(this.loginClickListener);
        }
        if((0x19L & __flags) != 0L) {
            this.progressBar.setVisibility(listingViewStateProgressVisibility);
        }
    }

    private boolean setDirtyFlag(ListingViewState object, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if(fieldId == 123) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if(fieldId == 211) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if(fieldId == 124) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other field ids return false without touching the flags.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if(localFieldId == 0) {
            return setDirtyFlag((ListingViewState) object, fieldId);
        }
        return false;
    }
}
