/*
 * Adds nothing to ForgotPasswordBinding: its one constructor passes every argument through
 * unchanged, so code written against either type gets the same form container, login button
 * container, send button, scroll view, email field and toolbar.
 */
package app.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/** Second name of {@link ForgotPasswordBinding}. */
public abstract class AbstractLoginBinding extends ForgotPasswordBinding {

    protected AbstractLoginBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout addressContainerForm, FrameLayout btnLoginContainer, MaterialButton sendButton,
            ScrollView scrollView, TextInputLayout emailLayout, EditText emailEditText, Toolbar toolbar) {
        // Each view parameter has a distinct type, so an argument passed in the wrong position
        // fails to compile instead of binding the wrong view.
        super(bindingComponent, root, localFieldCount, addressContainerForm, btnLoginContainer, sendButton, scrollView,
                emailLayout, emailEditText, toolbar);
    }
}
