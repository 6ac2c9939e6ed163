/*
 * Abstract data-binding base for a card form, holding final references to its card, input layouts,
 * text inputs, image and text views. It also holds the AddCardViewModel that a concrete subclass
 * binds through setViewModel. The views are assigned once by the constructor and never changed.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormFieldsBinding extends ViewDataBinding {

    public final CardView cardView;

    public final TextInputLayout confirmLayout;

    public final TextView errorText;
    public final TextView hintText;
    public final ImageView iconImage;
    public final TextInputEditText noteInput;
    public final TextInputLayout addressLayout;
    public final TextInputEditText emailInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText nameInput;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText phoneInput;
    public final TextView subtitleText;
    public final TextView titleText;
    protected AddCardViewModel viewModel;


    /**
     * Views arrive by position. The four TextInputLayouts become nameLayout, addressLayout,
     * passwordLayout and confirmLayout, in that order. The four text inputs map to name, email,
     * phone and note. The four text views map to title, subtitle, error and hint. Callers must
     * keep this order.
     */
    protected FormFieldsBinding(Object obj, View view, int i,
                                TextInputLayout textInputLayout, CardView cardView,
                                TextInputLayout textInputLayout2, TextInputEditText textInputEditText,
                                TextInputEditText textInputEditText2, TextInputEditText textInputEditText3,
                                TextInputEditText textInputEditText4, ImageView imageView, TextInputLayout textInputLayout3,
                                TextView textView, TextView textView2, TextView textView3,
                                TextView textView4, TextInputLayout textInputLayout4) {
        super(obj, view, i);
        this.nameLayout = textInputLayout;
        this.cardView = cardView;
        this.addressLayout = textInputLayout2;
        this.nameInput = textInputEditText;
        this.emailInput = textInputEditText2;
        this.phoneInput = textInputEditText3;
        this.noteInput = textInputEditText4;
        this.iconImage = imageView;
        this.passwordLayout = textInputLayout3;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.errorText = textView3;
        this.hintText = textView4;
        this.confirmLayout = textInputLayout4;
    }


    public abstract void setViewModel(AddCardViewModel viewModel);
}
