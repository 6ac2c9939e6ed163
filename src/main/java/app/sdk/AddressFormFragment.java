/*
 * Builds the address form from its arguments and returns a new Address when save is tapped.
 * newInstance packs the address and Config into the arguments. onCreateView reads them back,
 * copies the address into the seven fields in FIELDS order, and enables or disables the fields per
 * Config.editable. It then wires the save button to readAddress, which rebuilds an Address from
 * the trimmed field texts.
 */
package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dorronor.andraise.R;
import com.dorronor.andraise.cart.model.Address;

import java.io.Serializable;

/**
 * Form of one address (fragment_address_form), filled from the given address if any. Its save
 * button hands the host activity, which must be a {@link Listener}, the address as typed, keeping
 * the given address's id so an edit replaces it. A form that is not editable only shows it.
 */
public class AddressFormFragment extends Fragment {
    private static final String ARG_ADDRESS = "ARG_ADDRESS";
    private static final String ARG_CONFIG = "ARG_CONFIG";

    public interface Listener {
        void onAddressSubmitted(Address address);
    }

    public static class Config implements Serializable {
        public enum AddressType { SHIPPING_ADDRESS }

        private AddressType addressType = AddressType.SHIPPING_ADDRESS;
        private boolean editable;

        public void setAddressType(AddressType addressType) {
            this.addressType = addressType;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }
    }

    /**
     * Order matters: onCreateView fills these from the address getters in this same order, and
     * readAddress maps index 0 (first name) through 6 (ZIP), with 2 and 3 as the street lines.
     * Each id must be an EditText in fragment_address_form.
     */
    private static final int[] FIELDS = {R.id.address_first_name, R.id.address_last_name, R.id.address_street1,
            R.id.address_street2, R.id.address_city, R.id.address_state, R.id.address_zip};

    /**
     * Both go through Serializable arguments, so the fragment gets them back when the system
     * recreates it. A null address leaves the fields as the layout has them.
     */
    public static AddressFormFragment newInstance(Address address, Config config) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ADDRESS, address);
        args.putSerializable(ARG_CONFIG, config);
        AddressFormFragment fragment = new AddressFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View form = inflater.inflate(R.layout.fragment_address_form, container, false);
        Address address = (Address) requireArguments().getSerializable(ARG_ADDRESS);
        Config config = (Config) requireArguments().getSerializable(ARG_CONFIG);
        if (address != null) {
            String[] values = {address.getFirstName(), address.getLastName(), address.getStreet1(),
                    address.getStreet2(), address.getCity(), address.getState(), address.getZip()};
            for (int i = 0; i < FIELDS.length; i++) {
                ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
            }
        }
        // Disabled fields still show their text, so a form that is not editable is read-only, and
        // with save gone it cannot submit.
        for (int field : FIELDS) {
            form.findViewById(field).setEnabled(config.editable);
        }
        View save = form.findViewById(R.id.address_save);
        save.setVisibility(config.editable ? View.VISIBLE : View.GONE);
        // The address is read when save is tapped, not when the view is made, so it carries the
        // latest edits.
        save.setOnClickListener(v -> ((Listener) requireActivity()).onAddressSubmitted(readAddress(form, address)));
        return form;
    }

    private static Address readAddress(View form, Address given) {
        String[] values = new String[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            // Trimmed, so "  Main St " is saved as "Main St" and a field of spaces becomes empty.
            values[i] = ((EditText) form.findViewById(FIELDS[i])).getText().toString().trim();
        }
        Address address = new Address();
        // With no given address the id stays unset.
        if (given != null) {
            address.setId(given.getId());
        }
        address.setFirstName(values[0]);
        address.setLastName(values[1]);
        address.setStreet(new String[]{values[2], values[3]});
        address.setCity(values[4]);
        address.setState(values[5]);
        address.setZip(values[6]);
        return address;
    }
}
