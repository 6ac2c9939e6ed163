/*
 * Abstract data-binding base for a layout with one TextView, which is exposed as the final label
 * field set at construction.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final TextView label;

    protected SingleTextBinding(Object bindingComponent, View root , int localFieldCount, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
