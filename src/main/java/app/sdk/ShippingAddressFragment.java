/*
 * Builds the address form in code as a vertical LinearLayout of seven EditTexts, with an optional
 * title on top. The address lives in the fragment arguments. newInstance stores the first one,
 * setAddress and each edit overwrite it, and onCreateView fills the fields from it, so a rebuilt
 * view shows the latest address.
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
 * Shipping address form. Each edit the user makes hands the host activity, which must be a
 * {@link Listener}, the address as typed; filling the form through setAddress does not.
 */
public class ShippingAddressFragment extends Fragment {
    private static final String ARG_ADDRESS = "ARG_ADDRESS";
    private static final String ARG_ARGS = "ARG_ARGS";

    /**
     * These are null until onCreateView runs. setAddress checks firstName for null to tell whether
     * a view exists yet.
     */
    private EditText firstName, lastName, street1, street2, city, state, zip;
    /**
     * True only while setAddress writes the fields, so the text watchers skip reporting those
     * changes.
     */
    private boolean filling;

    public interface Listener {
        void setAddress(Address address);
    }

    /**
     * Serializable so it can travel in the arguments bundle. showTitle decides whether
     * onCreateView adds the title row.
     */
    public static class Args implements Serializable {
        public enum Type { SHIPPING_ADDRESS }

        private boolean showTitle;
        private Type type = Type.SHIPPING_ADDRESS;

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }

        public void setType(Type type) {
            this.type = type;
        }
    }

    public static ShippingAddressFragment newInstance(Address address, Args args) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_ADDRESS, address);
        bundle.putSerializable(ARG_ARGS, args);
        ShippingAddressFragment fragment = new ShippingAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment has no arguments, and args must be non-null
        // because showTitle is read straight away.
        Args args = (Args) requireArguments().getSerializable(ARG_ARGS);
        LinearLayout form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        if (args.showTitle) {
            TextView title = new TextView(inflater.getContext());
            title.setText(R.string.address_shipping_title);
            form.addView(title);
        }
        firstName = addField(form, R.string.address_first_name, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        lastName = addField(form, R.string.address_last_name, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        street1 = addField(form, R.string.address_street1, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        street2 = addField(form, R.string.address_street2, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        city = addField(form, R.string.address_city, InputType.TYPE_CLASS_TEXT);
        state = addField(form, R.string.address_state, InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        zip = addField(form, R.string.address_zip, InputType.TYPE_CLASS_NUMBER);
        // The form is filled last, once all seven fields exist, and through setAddress with
        // filling set, so the initial address never reaches the host listener.
        setAddress((Address) requireArguments().getSerializable(ARG_ADDRESS));
        return form;
    }

    /** Fills the form with this address; null empties it. Before the view exists it is kept for then. */
    public void setAddress(Address address) {
        requireArguments().putSerializable(ARG_ADDRESS, address);
        if (firstName == null) {
            return;
        }
        // Each setText fires afterTextChanged. The flag stops those seven callbacks from
        // rebuilding the address and calling the host.
        filling = true;
        firstName.setText(address == null ? null : address.getFirstName());
        lastName.setText(address == null ? null : address.getLastName());
        street1.setText(address == null ? null : address.getStreet1());
        street2.setText(address == null ? null : address.getStreet2());
        city.setText(address == null ? null : address.getCity());
        state.setText(address == null ? null : address.getState());
        zip.setText(address == null ? null : address.getZip());
        filling = false;
    }

    private EditText addField(LinearLayout form, int hint, int inputType) {
        EditText field = new EditText(form.getContext());
        field.setHint(hint);
        // Flags and variations carry no input class. When the class bits are 0, TYPE_CLASS_TEXT is
        // added, so PERSON_NAME becomes TEXT|PERSON_NAME and CAP_CHARACTERS becomes
        // TEXT|CAP_CHARACTERS, while TYPE_CLASS_NUMBER for zip passes through unchanged.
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
                if (!filling) {
                    onAddressEdited();
                }
            }
        });
        form.addView(field);
        return field;
    }

    /**
     * Any single keystroke rebuilds the whole address from all seven fields, with street1 and
     * street2 going into one two-element street array.
     */
    private void onAddressEdited() {
        Address address = new Address();
        address.setFirstName(firstName.getText().toString());
        address.setLastName(lastName.getText().toString());
        address.setStreet(new String[]{street1.getText().toString(), street2.getText().toString()});
        address.setCity(city.getText().toString());
        address.setState(state.getText().toString());
        address.setZip(zip.getText().toString());
        // Stored in the arguments before the host is called, so a rebuilt view shows what was
        // typed. The host is then cast to Listener, and a host that is not one throws
        // ClassCastException.
        requireArguments().putSerializable(ARG_ADDRESS, address);
        ((Listener) requireActivity()).setAddress(address);
    }
}
