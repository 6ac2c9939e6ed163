package app.sdk;

import com.dorronor.andraise.cart.model.Address;

/** The shipping address screen (AddShippingAddressActivity) as its view model drives it. */
public interface ShippingAddressView extends BaseView {

    /** Shows the form for this address, or an empty one for a new address (null). */
    void showAddressForm(Address address);

    /** The address was saved on the server; the screen returns it to its caller. */
    void onAddressSaved(Address address);
}
