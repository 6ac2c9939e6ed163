/*
 * Abstract holder for the placeholder frame and numeric key pad of activity_enter_passcode, plus a
 * presenter variable. The concrete binding passes in the views through this constructor and
 * implements setPresenter.
 */
package app.sdk;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.widget.NumericKeyPadView;

/**
 * Views of the layout activity_enter_passcode and its presenter (the class DataBinderMapperImpl
 * builds is {@link ActivityEnterPasscodeBinding}).
 */
public abstract class EnterPasscodeBinding extends ViewDataBinding {

    public final FrameLayout fragmentPlaceholder;
    public final NumericKeyPadView keyPad;
    /**
     * Protected so that the subclass's setPresenter and its bindings can read and store it.
     */
    protected PasscodeContract presenter;

    protected EnterPasscodeBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout fragmentPlaceholder, NumericKeyPadView keyPad) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentPlaceholder = fragmentPlaceholder;
        this.keyPad = keyPad;
    }

    public abstract void setPresenter(PasscodeContract presenter);
}
