/*
 * Abstract base that holds the five views of dialog_fingerprint_input as final fields. A subclass
 * finds the views and passes them to this constructor, which forwards the component, root and
 * field count to ViewDataBinding.
 */
package app.sdk;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Views of the layout dialog_fingerprint_input, which binds no data. */
public abstract class DialogBindingBase extends ViewDataBinding {

    public final TextView cancel;
    public final RelativeLayout rootLayout;
    public final TextView fingerprintDescription;
    public final TextView ok;
    public final TextView title;

    protected DialogBindingBase(Object bindingComponent, View root, int localFieldCount, TextView cancel,
            RelativeLayout rootLayout, TextView fingerprintDescription, TextView ok, TextView title) {
        // localFieldCount is the number of observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.rootLayout = rootLayout;
        this.fingerprintDescription = fingerprintDescription;
        this.ok = ok;
        this.title = title;
    }
}
