/*
 * An abstract binding that keeps the views passed to its constructor in public final fields.
 * setViewModel is left to the concrete class, and the protected field holds the view model for it.
 */
package app.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the layout activity_forgot_password and its view model (also reached as
 * {@link AbstractLoginBinding}). The send button and the email field are also reached as
 * submitButton and emailInput, the names the screen uses.
 */
public abstract class ForgotPasswordBinding extends ViewDataBinding {

    public final LinearLayout addressContainerForm;
    public final FrameLayout btnLoginContainer;
    public final MaterialButton sendButton;
    public final MaterialButton submitButton;
    public final ScrollView scrollView;
    public final TextInputLayout emailLayout;
    public final EditText emailEditText;
    public final EditText emailInput;
    public final Toolbar toolbar;
    /**
     * Typed as ViewModelContract, so any implementation of the contract can be bound, not only the
     * forgot password one.
     */
    protected ViewModelContract viewModel;

    protected ForgotPasswordBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout addressContainerForm, FrameLayout btnLoginContainer, MaterialButton sendButton,
            ScrollView scrollView, TextInputLayout emailLayout, EditText emailEditText, Toolbar toolbar) {
        // The base class takes the number of observable local fields that the concrete binding
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.addressContainerForm = addressContainerForm;
        this.btnLoginContainer = btnLoginContainer;
        this.sendButton = sendButton;
        // The constructor has no separate parameter for this field. Both fields are final, so the
        // alias is fixed at construction and always refers to the same button as sendButton.
        this.submitButton = sendButton;
        this.scrollView = scrollView;
        this.emailLayout = emailLayout;
        this.emailEditText = emailEditText;
        // Also fixed to the email field, so text read through emailInput is the same as text read
        // through emailEditText.
        this.emailInput = emailEditText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ViewModelContract viewModel);
}
