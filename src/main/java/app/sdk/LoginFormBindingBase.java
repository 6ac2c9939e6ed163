/*
 * Holds typed references to the log-in form's views, which a data-binding subclass passes in once
 * through the constructor, plus a view model slot that only the subclass fills through
 * setViewModel.
 */
package app.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of the layout fragment_login and its login view model. */
public abstract class LoginFormBindingBase extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final LinearLayout addressContainerForm;
    public final MaterialButton btnLogin;
    public final FrameLayout btnLoginContainer;
    public final MaterialButton btnSignUp;
    public final ScrollView containerScroll;
    public final TextInputLayout emailTextLayout;
    public final EditText etEmail;
    public final TextInputEditText etPassword;
    public final TextInputLayout passwordTextLayout;
    public final TextView tvForgotPassword;
    /**
     * Null straight after construction, until setViewModel stores a model.
     */
    protected LoginViewModel viewModel;

    protected LoginFormBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout,
            LinearLayout addressContainerForm, MaterialButton btnLogin, FrameLayout btnLoginContainer,
            MaterialButton btnSignUp, ScrollView containerScroll, TextInputLayout emailTextLayout, EditText etEmail,
            TextInputEditText etPassword, TextInputLayout passwordTextLayout, TextView tvForgotPassword) {
        // localFieldCount goes to ViewDataBinding unchanged and sizes its table of observed
        // fields, so it must match what the subclass observes.
        super(bindingComponent, root, localFieldCount);
        // Every view field is final and set only here; LoginFragment reads etEmail, etPassword,
        // tvForgotPassword and btnSignUp directly from the binding.
        this.rootLayout = rootLayout;
        this.addressContainerForm = addressContainerForm;
        this.btnLogin = btnLogin;
        this.btnLoginContainer = btnLoginContainer;
        this.btnSignUp = btnSignUp;
        this.containerScroll = containerScroll;
        this.emailTextLayout = emailTextLayout;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.passwordTextLayout = passwordTextLayout;
        this.tvForgotPassword = tvForgotPassword;
    }

    /**
     * LoginFragment calls this right after inflating the layout, before it fills the email and
     * password fields from its arguments.
     */
    public abstract void setViewModel(LoginViewModel viewModel);
}
