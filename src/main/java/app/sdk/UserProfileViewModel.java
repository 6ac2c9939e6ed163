/*
 * Holds the state for a user profile screen. onStart binds the repository's current user and
 * subscribes to user-updated events, and edits are kept as a pending date of birth and address
 * until save or cancelEdit. save either patches the user directly when a date of birth is pending,
 * or first posts the address and then patches the user with the returned one. Successful results
 * replace user, refresh the view and clear the loading indicator. Edit mode survives recreation
 * through the saved Bundle.
 */
package app.sdk;

import android.os.Bundle;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

import org.joda.time.DateTime;

public class UserProfileViewModel extends BaseViewModel implements AddressPicker.Listener {

    private AppInstance repository;
    private DateTime dateOfBirth;
    private Address pendingAddress;
    private boolean editMode = false;
    private User user;
    private UserProfileView view;

    /**
     * Seeds pendingAddress with the default address so isAddressInvalid is false for a user who
     * already has one; a user without an address leaves the previous pending value untouched.
     */
    private void bindUser(User u) {
        this.user = u;
        if(user.getDefaultAddress() != null){
            pendingAddress = user.getDefaultAddress();
        }
        notifyChange();
        view.showAddress(user.getDefaultAddress());
    }

    public UserProfileViewModel(UserProfileView view, AppInstance repository) {
        this.view = view;
        this.repository = repository;
    }

    private void setEditMode(boolean enabled){
        editMode = enabled;
        view.setEditMode(enabled);
    }

    private void applyPatchedUser(User patchedUser) throws Exception {
        this.user = patchedUser;
        view.showAddress(user.getDefaultAddress());
        notifyChange();
        view.setLoading(false);
    }

    private void applyUpdatedUser(User newUser) throws Exception {
        this.user = newUser;
        view.showAddress(user.getDefaultAddress());
        notifyChange();
        view.setLoading(false);
    }


    /**
     * Applies pending edits to the local user object before any request, so the screen reflects
     * them while the request is running.
     */
    public void save() {
        setEditMode(false);
        if(dateOfBirth != null){
           user.setDateOfBirth(dateOfBirth);
        }
        if(pendingAddress != null){
            // A pending address equal to the current default with no date change means nothing to
            // send, so the edit is simply cancelled.
            if(user.getDefaultAddress() == null || !user.getDefaultAddress().equals(pendingAddress) ||  dateOfBirth != null) {
                user.setDefaultAddress(pendingAddress);
            }else{
                cancelEdit();
                return;
            }
        }
        User userPatch = new User();
        userPatch.setId(user.getId());
        // The patch carries only the id and date of birth; on the address path
        // updateUserWithAddress adds the posted address before sending.
        userPatch.setDateOfBirth(dateOfBirth);
        if(dateOfBirth != null){
            ToastUtils.d(" Patching user directly", true);
            view.setLoading(true);
            addDisposable(repository.patchUser(user , userPatch).subscribe(this::applyPatchedUser, throwable -> {
                view.setLoading(false);
                onUserPatchError(throwable);
            }));
            // Pending values are cleared right after subscribing, not when the request succeeds.
            pendingAddress = null;
            dateOfBirth = null;
        }else if(pendingAddress != null) {
            ToastUtils.d("posting address " + pendingAddress, true);
            view.setLoading(true);
            // doOnNext starts the user patch with the address returned by the server;
            // onAddressPosted itself does nothing, so loading ends in applyUpdatedUser or an error
            // handler.
            addDisposable(repository.postAddress(pendingAddress, false)
                    .doOnNext(address -> updateUserWithAddress(userPatch, address))
                    .subscribe(UserProfileViewModel::onAddressPosted, throwable -> {
                        view.setLoading(false);
                        onAddressError(throwable);
                    }));
            dateOfBirth = null;
            pendingAddress = null;
        }
    }

    public void cancelEdit() {
        setEditMode(false);
        dateOfBirth = null;
        pendingAddress = null;
        this.notifyChange();
        view.showAddress(user.getDefaultAddress());
    }

    // data-binding property ids
    public void setDateOfBirth(DateTime dob){
        this.dateOfBirth = dob;
        notifyPropertyChanged(BR.birthDate);
    }
    public void enableEditMode(){
        setEditMode(true);
        notifyPropertyChanged(BR.editMode);
    }

    @Override
    public void init() {
        super.init();
        view.setEditMode(editMode);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only editMode is restored here; init pushes it to the view.
        editMode = savedInstanceState.getBoolean(KEY_EDIT_MODE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_EDIT_MODE, editMode);
    }


    private static final String KEY_EDIT_MODE = "KEY_EDIT_MODE";

    @Override
    public void onStart() {
        super.onStart();

        bindUser(repository.getCurrentUser());
        // Later user updates from anywhere in the app rebind through onUserEvent; the subscription
        // is disposed with the view model's other disposables.
        addDisposable(EventBus.getInstance().observeWithError(UserUpdatedEvent.class, this::onUserEvent, UserProfileViewModel::onEventError));
    }

    private void updateUserWithAddress(User userPatch, Address address) throws Exception {
        userPatch.setDefaultAddress(address);
        addDisposable(repository.patchUser(user, userPatch).subscribe(this::applyUpdatedUser, throwable -> {
            view.setLoading(false);
            onUserPatchError(throwable);
        }));
    }

    private static void onAddressPosted(Address address) throws Exception {
    }

    private static void onAddressError(Throwable throwable) throws Exception {
        ToastUtils.e(new CloudException(throwable.getMessage()));
    }


    private void onUserEvent(UserUpdatedEvent userEvent) throws Exception {
        bindUser(userEvent.getUser());
    }

    private static void onEventError(Throwable throwable) throws Exception {
        ToastUtils.e(new CloudException(throwable.getMessage()));
    }
    private static void onUserPatchError(Throwable throwable) throws Exception {
        ToastUtils.e(new CloudException(throwable.getMessage()));
    }

    public void refreshView() {
        view.openHelp();
    }
    public void showDateOfBirth() {
        view.showDatePicker(getEffectiveDateOfBirth());
    }
    @Override
    public void onAddressSelected(Address signedAddress) {
        pendingAddress = signedAddress;
    }

    public String getEmail(){
        return user != null ? user.getEmail() : null;
    }
    public String  getFirstName(){
        return user != null ? user.getFirstName() : null;
    }
    public String getLastName(){
        return user != null ? user.getLastName() : null;
    }
    public String getName(){
        return user != null && user.getName() != null ?  StringUtils.formatName (user.getName()) : null;
    }
    public Address getShippingAddress(){
        return user != null ? user.getDefaultAddress() : null;
    }
    /**
     * A pending date of birth takes precedence over the stored one; null when neither exists.
     */
    public DateTime getEffectiveDateOfBirth(){
        return dateOfBirth != null ? dateOfBirth : user != null ? user.getDateOfBirth() : null;
    }
    public String getFormattedPhone(){
        return user != null ? StringUtils.formatPhone(user.getPhone()) : null;
    }
    public Address getPendingAddress() {
        return pendingAddress;
    }

    public DateTime getPendingDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Both getUserAddress and getUserDateOfBirth dereference user directly, so they need onStart
     * to have bound a user first.
     */
    public Address getUserAddress() {
        return user.getDefaultAddress();
    }
    public DateTime getUserDateOfBirth() {
        return user.getDateOfBirth();
    }

    /**
     * True when no address is pending or the pending address fails Address.isValid.
     */
    public boolean isAddressInvalid() {
        return pendingAddress == null || !Address.isValid(pendingAddress);
    }

    public boolean isEditMode() {
        return editMode;
    }

}
