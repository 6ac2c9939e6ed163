package app.sdk;

import com.dorronor.andraise.cart.model.Address;

import org.joda.time.DateTime;

/** The profile screen (MyInfoActivity) as UserProfileViewModel drives it. */
public interface UserProfileView {

    /** Shows the user's shipping address in the address form (null: none yet). */
    void showAddress(Address address);

    /** Shows or hides the progress indicator of a save. */
    void setLoading(boolean loading);

    void setEditMode(boolean editMode);

    /** Opens the date picker at this birthday (null: today). */
    void showDatePicker(DateTime birthday);

    void openHelp();
}
