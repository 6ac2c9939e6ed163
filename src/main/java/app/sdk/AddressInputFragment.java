/*
 * Builds an address form in code and reports every edit to the host. newInstance stores the
 * address and Options as arguments. onCreateView reads them, adds a title chosen by the address
 * type and seven fields through addField, then fills the fields from the address. Each field's
 * watcher calls onAddressChanged, which reads all seven fields into a new Address and passes it to
 * the host activity's Listener.
 */
package app.sdk;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorronor.andraise.R;
import com.dorronor.andraise.cart.model.Address;

import java.io.Serializable;

/**
 * Address form (first and last name, street, city, state, ZIP). Every edit hands the host
 * activity, which must be a {@link Listener}, the address as typed; the host checks it.
 * Simplified forms leave out the second street line.
 */
public class AddressInputFragment extends Fragment {
    private static final String ARG_ADDRESS = "ARG_ADDRESS";
    private static final String ARG_OPTIONS = "ARG_OPTIONS";

    /**
     * Set in onCreateView and read by onAddressChanged on every edit, so all seven must be
     * assigned before any watcher fires.
     */
    private EditText firstName, lastName, street1, street2, city, state, zip;

    public interface Listener {
        void onAddressInputUpdated(Address address);
    }

    public static class Options implements Serializable {
        public enum AddressType { BILLING_ADDRESS, SHIPPING_ADDRESS }

        private boolean simplified;
        private AddressType addressType = AddressType.SHIPPING_ADDRESS;

        public void setSimplified(boolean simplified) {
            this.simplified = simplified;
        }

        public void setAddressType(AddressType addressType) {
            this.addressType = addressType;
        }
    }

    public static AddressInputFragment newInstance(Address address, Options options) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ADDRESS, address);
        args.putSerializable(ARG_OPTIONS, options);
        AddressInputFragment fragment = new AddressInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Options options = (Options) requireArguments().getSerializable(ARG_OPTIONS);
        Address address = (Address) requireArguments().getSerializable(ARG_ADDRESS);
        LinearLayout form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        // Only BILLING_ADDRESS gets the billing title; SHIPPING_ADDRESS, the default, gets the
        // shipping one.
        title.setText(options.addressType == Options.AddressType.BILLING_ADDRESS
                ? R.string.address_billing_title : R.string.address_shipping_title);
        form.addView(title);
        firstName = addField(form, R.string.address_first_name, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        lastName = addField(form, R.string.address_last_name, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        street1 = addField(form, R.string.address_street1, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        street2 = addField(form, R.string.address_street2, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        // Hidden, not left out: the second street line is still filled and still read, so its text
        // reaches street[1] even in a simplified form.
        street2.setVisibility(options.simplified ? View.GONE : View.VISIBLE);
        city = addField(form, R.string.address_city, InputType.TYPE_CLASS_TEXT);
        state = addField(form, R.string.address_state, InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        zip = addField(form, R.string.address_zip, InputType.TYPE_CLASS_NUMBER);
        // Filling comes only after every field exists, because each setText fires that field's
        // watcher, which reads all seven fields. So the host is told of the partly filled address
        // as it fills, before the view is returned.
        if (address != null) {
            firstName.setText(address.getFirstName());
            lastName.setText(address.getLastName());
            street1.setText(address.getStreet1());
            street2.setText(address.getStreet2());
            city.setText(address.getCity());
            state.setText(address.getState());
            zip.setText(address.getZip());
        }
        return form;
    }

    private EditText addField(LinearLayout form, int hint, int inputType) {
        EditText field = new EditText(form.getContext());
        field.setHint(hint);
        // An input type with no class bits, such as TYPE_TEXT_VARIATION_PERSON_NAME or
        // TYPE_TEXT_FLAG_CAP_CHARACTERS, gets TYPE_CLASS_TEXT added, since a variation or flag
        // alone has no class. TYPE_CLASS_TEXT and TYPE_CLASS_NUMBER pass through as given.
        field.setInputType((inputType & InputType.TYPE_MASK_CLASS) == 0
                ? InputType.TYPE_CLASS_TEXT | inputType : inputType);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports after each change, so the host gets a new Address for every character
                // typed or deleted.
                onAddressChanged();
            }
        });
        form.addView(field);
        return field;
    }

    private void onAddressChanged() {
        // A fresh Address each time, with no id and untrimmed text, so the host checks exactly
        // what is in the fields.
        Address address = new Address();
        address.setFirstName(firstName.getText().toString());
        address.setLastName(lastName.getText().toString());
        address.setStreet(new String[]{street1.getText().toString(), street2.getText().toString()});
        address.setCity(city.getText().toString());
        address.setState(state.getText().toString());
        address.setZip(zip.getText().toString());
        ((Listener) getActivity()).onAddressInputUpdated(address);
    }
}
