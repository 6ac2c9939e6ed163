package app.sdk;

import com.dorronor.andraise.cart.model.Address;

/** Where an address chosen or typed by the user is handed on. */
public interface AddressPicker {

    interface Listener {
        void onAddressSelected(Address address);
    }
}
