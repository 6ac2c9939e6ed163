/*
 * Lets the user view and edit their profile details, birthday and shipping address. A
 * UserProfileViewModel drives the screen. The activity creates it, binds it into the data-binding
 * layout and acts as its view, toggling edit mode, showing a progress dialog, a date picker or the
 * address fragment, and opening help. Dates and addresses picked in those fragments are passed
 * back to the view model. The accept action checks the pending values before asking the view model
 * to save. Back presses and the menu both follow the view model's edit-mode flag.
 */
package com.dorronor.andraise.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.help.HelpActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;

import java.lang.ref.WeakReference;

import app.sdk.AppInstance;
import app.sdk.DatePickerFragment;
import app.sdk.DateFormatter;
import app.sdk.DeepLink;
import app.sdk.DeviceUtils;
import app.sdk.MyInfoBinding;
import app.sdk.ShippingAddressFragment;
import app.sdk.StringUtils;
import app.sdk.UserProfileView;
import app.sdk.UserProfileViewModel;

import org.joda.time.DateTime;

public class MyInfoActivity extends BaseViewModelActivity implements UserProfileView, DatePickerFragment.Listener, ShippingAddressFragment.Listener {
    private MyInfoBinding binding;
    private UserProfileViewModel viewModel;
    private ShippingAddressFragment shippingFragment;
    private ProgressDialog progressDialog;

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MyInfoActivity.class);

        return new DeepLink(intent).getIntent(context);
    }

    /**
     * While editing, back cancels the edit and reports the press as blocked; outside edit mode it
     * passes through.
     */
    @Override
    protected boolean shouldBlockBackPress() {
        if (viewModel.isEditMode()) {
            viewModel.cancelEdit();

            return true;
        }

        return false;
    }

    /**
     * Adds the address fragment once and afterwards only updates it, so repeated calls do not
     * stack fragments; onCreate recovers the field after recreation so this check still holds.
     */
    @Override
    public void showAddress(Address address) {
        if (shippingFragment == null) {
            ShippingAddressFragment.Args args = new ShippingAddressFragment.Args();
            args.setShowTitle(true);
            args.setType(ShippingAddressFragment.Args.Type.SHIPPING_ADDRESS);

            shippingFragment = ShippingAddressFragment.newInstance(address, args);
            replaceFragment(R.id.container_shipping_address, shippingFragment);
        } else {
            shippingFragment.setAddress(address);
        }
    }

    /**
     * Keeps at most one progress dialog. A show request while one exists does nothing, and hiding
     * clears the field so the next show creates a fresh dialog.
     */
    @Override
    public void setLoading(boolean visible) {
        if (visible) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(new WeakReference<Context>(this).get(), null, null);
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_info);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // viewModel is assigned only inside createViewModel, so this line depends on that having
        // run by the end of super.onCreate; otherwise the layout would be bound to null.
        binding.setViewModel(viewModel);
        // Formatter for the layout. The birthday and address variants show a prompt label for a
        // null value, while formatBirthdayOrNull returns null instead.
        binding.setFormatter(new DateTimeFormatter() {
            @Override
            public String formatBirthday(DateTime birthday) {
                return birthday == null ? StringUtils.getString(R.string.add_birthday_label)
                        : DateFormatter.instance().format(birthday);
            }

            @Override
            public String formatBirthdayOrNull(DateTime birthday) {
                return birthday == null ? null : DateFormatter.instance().format(birthday);
            }

            @Override
            public String formatAddress(Address address) {
                return address == null ? StringUtils.getString(R.string.add_address_label) : address.toString(true);
            }
        });

        // After recreation the fragment manager restores the address fragment, so the field is
        // pointed at it rather than letting showAddress add a second one.
        if (savedInstanceState != null) {
            shippingFragment = (ShippingAddressFragment) getSupportFragmentManager().findFragmentById(R.id.container_shipping_address);
        }

        viewModel.init();
    }

    @Override
    protected IViewModel createViewModel() {
        return viewModel = new UserProfileViewModel(this, AppInstance.getInstance());
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.MY_INFO;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_info, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_edit).setVisible(!viewModel.isEditMode());
        menu.findItem(R.id.menu_accept).setVisible(viewModel.isEditMode());

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_edit:
                viewModel.enableEditMode();

                return true;
            // Accept runs four checks in order, and the first match returns without saving; save
            // is called only when none match. Example: no pending birthday, no stored address and
            // a pending address that is empty apart from the name just cancels the edit.
            case R.id.menu_accept:
                // The first two checks apply when no birthday is pending and no address is stored.
                // An address blank except for the name means there is nothing to save, and any
                // other address must pass Address.isValid. The last two rely on isAddressInvalid:
                // once a birthday is stored, or when no birthday exists at all but an address is
                // stored.
                if(viewModel.getPendingDateOfBirth() == null
                        && viewModel.getUserAddress() == null
                        && Address.isEmptyWithoutName(viewModel.getPendingAddress())) {
                    // nothing to save
                    viewModel.cancelEdit();

                    return true;
                } else if(viewModel.getPendingDateOfBirth() == null
                        && viewModel.getUserAddress() == null
                        && !Address.isValid(viewModel.getPendingAddress())) {

                    // invalid address
                    showMessage("Address is not valid");

                    return true;

                } else if(viewModel.getUserDateOfBirth() != null
                        && viewModel.isAddressInvalid()) {

                    // invalid address
                    showMessage("Address is not valid");

                    return true;

                } else if(viewModel.getUserDateOfBirth() == null
                        && viewModel.getPendingDateOfBirth() == null
                        && viewModel.isAddressInvalid()
                        && viewModel.getUserAddress() != null) {

                    // invalid address
                    showMessage("Address is not valid");

                    return true;
                }

                viewModel.save();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        getSupportActionBar().setTitle(isEditMode ? R.string.my_info_edit_label : R.string.my_info_label);
        // A zero resource restores the action bar's default up indicator outside edit mode.
        getSupportActionBar().setHomeAsUpIndicator(isEditMode ? R.drawable.ic_close : 0);

        // Invalidating the menu makes onPrepareOptionsMenu swap the edit and accept items to match
        // the new mode.
        supportInvalidateOptionsMenu();

        // All four summary fields are dimmed to 38% opacity while editing and restored to full
        // opacity otherwise.
        binding.nameField.setAlpha(isEditMode ? 0.38f : 1.00f);
        binding.emailField.setAlpha(isEditMode ? 0.38f : 1.00f);
        binding.birthdayField.setAlpha(isEditMode ? 0.38f : 1.00f);
        binding.addressField.setAlpha(isEditMode ? 0.38f : 1.00f);

        // Leaving edit mode hides the soft keyboard for whichever view still has focus.
        if (!isEditMode) {
            DeviceUtils.hideKeyboard(getCurrentFocus());
        }
    }

    @Override
    public void showDatePicker(DateTime birthday) {
        DatePickerFragment.newInstance(birthday)
                .show(getSupportFragmentManager(), DatePickerFragment.class.getName());
    }

    @Override
    public void openHelp() {
        HelpActivity.start(this);
    }

    /**
     * The birthday chosen in the date picker is handed straight to the view model.
     */
    @Override
    public void onDateSelected(DateTime date) {
        viewModel.setDateOfBirth(date);
    }

    /**
     * Callback from the address fragment; the chosen address is handed to the view model.
     */
    @Override
    public void setAddress(Address address) {
        viewModel.onAddressSelected(address);
    }

    /**
     * Formatting contract given to the layout; the anonymous class built in onCreate is its
     * implementation here.
     */
    public interface DateTimeFormatter {
        String formatBirthday(DateTime date);

        String formatBirthdayOrNull(DateTime date);

        String formatAddress(Address address);
    }
}
