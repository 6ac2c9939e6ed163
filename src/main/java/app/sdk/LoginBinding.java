/*
 * Binds a login layout to a view model. The constructor maps the layout's views into an array,
 * passes them to the base binding and wires the send button's click handler. mDirtyFlags records
 * what changed: field-change callbacks and setViewModel set bits, and executeBindings takes and
 * clears them under the lock, then updates only the affected views. A tap on send reads the email
 * field and passes its text to the view model's showMessage2.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.dorronor.andraise.R;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.ILoadingViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LoginBinding extends AbstractLoginBinding implements ClickHandlers.ClickListenerOwner {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_container_form, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.email_text_layout, 5);
        sViewsWithIds.put(R.id.et_email, 6);
        sViewsWithIds.put(R.id.btn_login_container, 7);
    }
    private final MaterialProgressBar progressBar;
    private final View.OnClickListener sendClickListener;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // The bindings array has 8 slots; indices 3 to 7 come from sViewsWithIds, and 0 to 2 are
        // the scroll view, send button and progress bar, whose tags are cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the view model is the only observed object,
        // registered as local field 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[7]
            , (MaterialButton) bindings[1]
            , (ScrollView) bindings[0]
            , (TextInputLayout) bindings[5]
            , (EditText) bindings[6]
            , (Toolbar) bindings[4]
            );
        this.sendButton.setTag(null);
        this.scrollView.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        // ClickHandlers receives this binding and the id 1; onClick here does not check sourceId.
        sendClickListener = new ClickHandlers(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any earlier bits with the initial-binding bit. Because 0xb and 0xd
                // both include 0x8, the next pass sets the click listener and reads both view
                // model values.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField((ViewModelContract) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelField(ViewModelContract ViewModel, int fieldId) {
        // Field 0 marks the whole view model; 123 and 124 set the bits that executeBindings treats
        // as indicator and visibility changes. Any other field is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ViewModelContract ViewModel) {
        // Registering at index 0 matches case 0 in onFieldChange, so property changes on the new
        // model reach onChangeViewModelField.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loadingIndicatorEnabled = false;
        int loadingVisibility = 0;
        ILoadingViewModel loadingViewModel = viewModel;
        String sendButtonText = null;

        // 0xf covers bits 0 to 3; the view model is read only when one of them is set.
        if ((dirtyFlags & 0xfL) != 0) {

        // 0xd is 0x1, 0x4 and 0x8; a null model leaves the visibility at 0, which is View.VISIBLE.
        if((dirtyFlags & 0xdL) != 0) {
                if (loadingViewModel != null) {
                    loadingVisibility = loadingViewModel.getLoadingVisibility();
                }
        }
        // 0xb is 0x1, 0x2 and 0x8.
        if((dirtyFlags & 0xbL) != 0) {
                if (loadingViewModel != null) {
                    loadingIndicatorEnabled = loadingViewModel.isLoadingIndicatorEnabled();
                }
            if(loadingIndicatorEnabled) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
                    // While the indicator is enabled the button gets the empty string resource,
                    // otherwise send_link; a null model counts as not enabled.
                    sendButtonText = sendButton.getResources().getString(loadingIndicatorEnabled ? R.string.empty : R.string.send_link);
        }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.sendButton.setOnClickListener(sendClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextBindingAdapter.setText(this.sendButton, sendButtonText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(loadingVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId , View view) {
        // showMessage2 is called only when both the view model and the email field are non-null.
        ViewModelContract model = viewModel;
        if (model != null) {
            EditText emailText = emailEditText;
            if (emailText != null) {
                emailText.getText();

                if (emailEditText.getText() != null) {
                    emailEditText.getText().toString();
                    model.showMessage2(emailEditText.getText().toString());
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.loadingIndicatorEnabled
        flag 2 (0x4L): viewModel.loadingVisibility
        flag 3 (0x8L): initial binding
        flag 4 (0x10L): send button text while the indicator is off
        flag 5 (0x20L): send button text while the indicator is on
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;
}
