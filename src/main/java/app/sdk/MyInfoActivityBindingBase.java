/*
 * An abstract subclass that adds nothing of its own: code typed against MyInfoActivityBindingBase
 * gets a MyInfoBinding, and every constructor argument passes through unchanged.
 */
package app.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Second name of {@link MyInfoBinding}. */
public abstract class MyInfoActivityBindingBase extends MyInfoBinding {

    protected MyInfoActivityBindingBase(Object bindingComponent, View root, int localFieldCount,
            FrameLayout shippingAddressContainer, EditText editTextFirstName, EditText editTextLastName,
            ImageView imgAddress, ImageView imgBirthday, ImageView imgEmail, ImageView imgName, ImageView imgPhone,
            TextView textViewAddress, TextView textViewBirthday, TextView txtBirthdayLabel, TextView textViewEmail,
            TextView textViewName, TextView txtNameLabel, TextView textViewPhone) {
        // The order must match MyInfoBinding's constructor exactly; many neighbouring parameters
        // share a type, so a swap would still compile.
        super(bindingComponent, root, localFieldCount, shippingAddressContainer, editTextFirstName, editTextLastName,
                imgAddress, imgBirthday, imgEmail, imgName, imgPhone, textViewAddress, textViewBirthday,
                txtBirthdayLabel, textViewEmail, textViewName, txtNameLabel, textViewPhone);
    }
}
