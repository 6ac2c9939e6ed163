/*
 * Binds a login view model to a login form: the login button text, the progress bar visibility,
 * and a click handler that sends the typed email and password to the view model. Pending work is
 * kept as bits in mDirtyFlags: 0x1 for a new or wholly changed model, 0x2 and 0x4 for its two
 * observed properties, and 0x8 for invalidateAll. executeBindings clears the bits and updates only
 * the matching views. The click listener is attached only on a full invalidation.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorronor.andraise.R;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.ILoadingViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LoginFormBinding extends LoginFormBindingBase implements ClickHandler.Callback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine views are found by id in slots 3 to 11; slots 0 to 2 hold the root layout, the login
     * button and the progress bar, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container_scroll, 3);
        sViewsWithIds.put(R.id.address_container_form, 4);
        sViewsWithIds.put(R.id.email_text_layout, 5);
        sViewsWithIds.put(R.id.et_email, 6);
        sViewsWithIds.put(R.id.password_text_layout, 7);
        sViewsWithIds.put(R.id.et_password, 8);
        sViewsWithIds.put(R.id.tv_forgot_password, 9);
        sViewsWithIds.put(R.id.btn_login_container, 10);
        sViewsWithIds.put(R.id.btn_sign_up, 11);
    }

    /**
     * Held here rather than in the base class; only its visibility is ever set.
     */
    private final MaterialProgressBar mProgressBar;
    /**
     * One listener instance, built with this binding as its callback and source id 1.
     */
    private final android.view.View.OnClickListener mClickListener;
    private long mDirtyFlags = -1L;

    public LoginFormBinding(DataBindingComponent bindingComponent, View root_) {
        this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 12, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings_) {
        super(bindingComponent, root_, 1
            , (RelativeLayout) bindings_[0]
            , (LinearLayout) bindings_[4]
            , (MaterialButton) bindings_[1]
            , (FrameLayout) bindings_[10]
            , (MaterialButton) bindings_[11]
            , (ScrollView) bindings_[3]
            , (TextInputLayout) bindings_[5]
            , (EditText) bindings_[6]
            , (TextInputEditText) bindings_[8]
            , (TextInputLayout) bindings_[7]
            , (TextView) bindings_[9]
            );
        this.rootLayout.setTag(null);
        this.btnLogin.setTag(null);
        this.mProgressBar = (MaterialProgressBar) bindings_[2];
        this.mProgressBar.setTag(null);
        setRootTag(root_);
        // Created before invalidateAll so it exists when the first executeBindings attaches it to
        // btnLogin.
        mClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in all three update masks (0xb, 0xd and 0x8), so a full invalidation
            // reapplies the text, the progress visibility and the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel object, int fieldId) {
        // Property 0 marks the whole model changed (0x1); 123 and 124 set 0x2 and 0x4; any other
        // id returns false and causes no rebind.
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
    public void setViewModel(LoginViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ILoadingViewModel viewModel = this.viewModel;
        int loadingVisibility = 0;
        String loginText = null;

        // Example: a change to property 124 sets 0x4. Since 0x4 & 0xd is nonzero but 0x4 & 0xb is
        // 0, only the progress bar visibility is reread and set.
        if ((dirtyFlags & 0xfL) != 0) {
            // With a null view model the visibility stays 0, View.VISIBLE.
            if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                loadingVisibility = viewModel.getLoadingVisibility();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // A null view model counts as not loading, so the button shows the login string.
                boolean loadingIndicatorEnabled = false;
                if (viewModel != null) {
                    loadingIndicatorEnabled = viewModel.isLoadingIndicatorEnabled();
                }
                dirtyFlags |= loadingIndicatorEnabled ? 0x20L : 0x10L;
                // The button text is cleared while the loading indicator shows.
                loginText = this.btnLogin.getResources().getString(loadingIndicatorEnabled ? R.string.empty : R.string.login);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextBindingAdapter.setText(this.btnLogin, loginText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only bit 0x8 reaches this; setViewModel sets 0x1, so swapping the model keeps the
            // listener already attached.
            this.btnLogin.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mProgressBar.setVisibility(loadingVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reads the current model and field texts at click time, and sourceId is not checked.
        // Nothing happens when the model is null or either field's text is null; empty strings are
        // still passed to loginWithPassword.
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            EditText email = this.etEmail;
            if (email != null && this.etEmail.getText() != null) {
                AppCompatEditText password = this.etPassword;
                if (password != null && this.etPassword.getText() != null) {
                    viewModel.loginWithPassword(this.etEmail.getText().toString(), this.etPassword.getText().toString());
                }
            }
        }
    }
}
