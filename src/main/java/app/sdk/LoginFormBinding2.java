/*
 * Holds typed references for data binding to the views of an email and password login form. These
 * are the email and password inputs with their text input layouts, the inline password view, the
 * scroll container, the error text, and the next, back, forgot and submit buttons.
 */
package app.sdk;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorronor.andraise.widget.InlinePasswordView;

public abstract class LoginFormBinding2 extends ViewDataBinding {
  public final MaterialButton nextButton;

  public final ScrollView scrollView;

  public final MaterialButton backButton;

  public final MaterialButton forgotButton;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final TextInputEditText passwordInput;

  /**
   * Held apart from passwordInput and passwordLayout as its own view.
   */
  public final InlinePasswordView passwordView;

  public final TextInputLayout passwordLayout;

  public final MaterialButton submitButton;

  public final TextView errorText;

  /**
   * Each view argument is stored unchanged in the field of the same name; the constructor does no
   * lookup of its own.
   */
  protected LoginFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton nextButton, ScrollView scrollView, MaterialButton backButton,
      MaterialButton forgotButton, TextInputEditText emailInput, TextInputLayout emailLayout,
      TextInputEditText passwordInput, InlinePasswordView passwordView,
      TextInputLayout passwordLayout, MaterialButton submitButton, TextView errorText) {
    // The superclass receives the binding component, the root view and the count of local fields
    // the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.scrollView = scrollView;
    this.backButton = backButton;
    this.forgotButton = forgotButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordView = passwordView;
    this.passwordLayout = passwordLayout;
    this.submitButton = submitButton;
    this.errorText = errorText;
  }
}
