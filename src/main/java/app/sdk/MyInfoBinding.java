/*
 * An abstract data binding whose constructor stores each view it is given as a public final field;
 * a concrete subclass supplies the views and implements setViewModel and setListener. Four text
 * views are stored twice, under their own names and under second names, so both names refer to the
 * same view. setFormatter only forwards to setListener.
 */
package app.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.profile.MyInfoActivity;

/**
 * Views of the layout activity_my_info, its profile view model and its date and address
 * formatter (also reached as {@link MyInfoActivityBindingBase}). root is the container of the
 * shipping address form, shown in edit mode.
 */
public abstract class MyInfoBinding extends ViewDataBinding {

    /**
     * Holds the shipping address container, not the layout root; the layout root goes to
     * ViewDataBinding and is reached through getRoot().
     */
    public final FrameLayout root;
    public final EditText editTextFirstName;
    public final EditText editTextLastName;
    public final ImageView imgAddress;
    public final ImageView imgBirthday;
    public final ImageView imgEmail;
    public final ImageView imgName;
    public final ImageView imgPhone;
    public final TextView textViewAddress;
    public final TextView textViewBirthday;
    public final TextView txtBirthdayLabel;
    public final TextView textViewEmail;
    public final TextView textViewName;
    public final TextView txtNameLabel;
    public final TextView textViewPhone;
    /** Second names of the name, email, birthday and address texts (dimmed in edit mode). */
    public final TextView nameField;
    public final TextView emailField;
    public final TextView birthdayField;
    public final TextView addressField;
    /**
     * Declared here for the concrete binding; nothing in this class reads or writes it.
     */
    protected UserProfileViewModel viewModel;
    protected MyInfoActivity.DateTimeFormatter listener;

    protected MyInfoBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout shippingAddressContainer, EditText editTextFirstName, EditText editTextLastName,
            ImageView imgAddress, ImageView imgBirthday, ImageView imgEmail, ImageView imgName, ImageView imgPhone,
            TextView textViewAddress, TextView textViewBirthday, TextView txtBirthdayLabel, TextView textViewEmail,
            TextView textViewName, TextView txtNameLabel, TextView textViewPhone) {
        // The root View goes to ViewDataBinding; localFieldCount is the number of observable
        // values the binding tracks.
        super(bindingComponent, root, localFieldCount);
        // The field named root is filled from the shippingAddressContainer parameter, so the same
        // container has different names in the constructor and in the field.
        this.root = shippingAddressContainer;
        this.editTextFirstName = editTextFirstName;
        this.editTextLastName = editTextLastName;
        this.imgAddress = imgAddress;
        this.imgBirthday = imgBirthday;
        this.imgEmail = imgEmail;
        this.imgName = imgName;
        this.imgPhone = imgPhone;
        this.textViewAddress = textViewAddress;
        this.textViewBirthday = textViewBirthday;
        this.txtBirthdayLabel = txtBirthdayLabel;
        this.textViewEmail = textViewEmail;
        this.textViewName = textViewName;
        this.txtNameLabel = txtNameLabel;
        this.textViewPhone = textViewPhone;
        // These are the same objects as textViewName, textViewEmail, textViewBirthday and
        // textViewAddress; a change made through one name shows through the other.
        this.nameField = textViewName;
        this.emailField = textViewEmail;
        this.birthdayField = textViewBirthday;
        this.addressField = textViewAddress;
    }

    public abstract void setViewModel(UserProfileViewModel viewModel);

    /**
     * Takes the activity's DateTimeFormatter; setFormatter is the same call under another name.
     */
    public abstract void setListener(MyInfoActivity.DateTimeFormatter formatter);

    /** Second name of {@link #setListener}. */
    public void setFormatter(MyInfoActivity.DateTimeFormatter formatter) {
        setListener(formatter);
    }
}
