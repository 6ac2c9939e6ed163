package app.sdk;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

/** Checked-state setters of the binding classes. */
public final class CompoundButtonBindings {

    private CompoundButtonBindings() {
    }

    /** Sets checked only when it differs, so the button's listener does not fire for no change. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /**
     * Installs listener; with attrChange, a change also tells the two-way binding that the checked
     * attribute changed.
     */
    public static void setListeners(CompoundButton view, final CompoundButton.OnCheckedChangeListener listener,
            final InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        listener.onCheckedChanged(buttonView, isChecked);
                    }
                    attrChange.onChange();
                }
            });
        }
    }
}
