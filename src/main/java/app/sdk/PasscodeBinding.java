/*
 * Data-binding base for the passcode entry screen. The constructor stores the six child views
 * passed in by the subclass. The view model field is left for the subclass's setViewModel to fill.
 */
package app.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout fragment_enter_passcode and its view model (the class DataBinderMapperImpl
 * builds is {@link FragmentEnterPasscodeBinding}).
 */
public abstract class PasscodeBinding extends ViewDataBinding {

    public final TextView headerText;
    public final EditText passcodeInput;
    public final ImageView clearButton;
    public final View passcodeContainer;
    public final TextView wrongPinText;
    public final TextView whatsNewButton;
    /**
     * The constructor does not set this, so it stays null until setViewModel stores a view model.
     */
    protected PasscodeViewModel viewModel;

    protected PasscodeBinding(Object bindingComponent, View root, int localFieldCount, TextView headerText,
            EditText passcodeInput, ImageView clearButton, View passcodeContainer, TextView wrongPinText,
            TextView whatsNewButton) {
        // The superclass constructor must run first; each final view field is then assigned
        // exactly once.
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.passcodeInput = passcodeInput;
        this.clearButton = clearButton;
        this.passcodeContainer = passcodeContainer;
        this.wrongPinText = wrongPinText;
        this.whatsNewButton = whatsNewButton;
    }

    public abstract void setViewModel(PasscodeViewModel viewModel);
}
