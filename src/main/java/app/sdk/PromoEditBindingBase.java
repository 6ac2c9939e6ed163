/*
 * Data binding base for dialog_promo that holds its single EditText, from which PromoCodeDialog
 * reads and trims the typed code when Apply is pressed.
 */
package app.sdk;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

/** View of the layout dialog_promo, which binds no data. */
public abstract class PromoEditBindingBase extends ViewDataBinding {

    public final EditText editPromo;

    protected PromoEditBindingBase(Object bindingComponent, View root, int localFieldCount, EditText editPromo) {
        super(bindingComponent, root, localFieldCount);
        this.editPromo = editPromo;
    }
}
