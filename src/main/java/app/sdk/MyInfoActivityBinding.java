/*
 * Fills a user-profile screen from a UserProfileViewModel, a date and address formatter, and the
 * view model's shipping Address, and switches the screen between display and edit groups. Observed
 * objects report property changes through onFieldChange, which maps each one to a bit in
 * mDirtyFlags; the setters set bits too and request a rebind. executeBindings then snapshots and
 * clears the flags, reads only the values whose bits are set, and pushes them into the views. Two
 * ClickHandler callbacks send clicks on the birthday views back to the view model.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.profile.MyInfoActivity;

import org.joda.time.DateTime;

public class MyInfoActivityBinding extends MyInfoActivityBindingBase implements ClickHandler.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the image and label views to binding slots 19 to 25, so mapBindings places
     * them by id in the 26-slot array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 shipping address, 2 view model replaced or changed as a whole, 4 formatter, 8 edit
     * mode, 16 name, 32 first name, 64 last name, 128 birth date, 256 email, 512 phone, 1024 full
     * rebind.
     */
    private long mDirtyFlags;
    private final EditText mboundView8;
    private final LinearLayout mboundView9;
    private final ScrollView scrollView;
    private final TextView textViewBirthdayValue;
    private final RelativeLayout relativeLayoutName;
    private final TextView mboundView10;
    private final LinearLayout linearLayoutName;
    private final TextView mboundView13;
    private final RelativeLayout relativeLayoutAddress;
    private final LinearLayout linearLayoutBirthday;
    private final RelativeLayout relativeLayoutEmail;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorronor.andraise.R.id.img_name, 19);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_name_label, 20);
        sViewsWithIds.put(com.dorronor.andraise.R.id.img_birthday, 21);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_birthday_label, 22);
        sViewsWithIds.put(com.dorronor.andraise.R.id.img_email, 23);
        sViewsWithIds.put(com.dorronor.andraise.R.id.img_phone, 24);
        sViewsWithIds.put(com.dorronor.andraise.R.id.img_address, 25);
    }

    public MyInfoActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private MyInfoActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (FrameLayout) bindings[18], (EditText) bindings[4], (EditText) bindings[5], (ImageView) bindings[25], (ImageView) bindings[21], (ImageView) bindings[23], (ImageView) bindings[19], (ImageView) bindings[24], (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[22], (TextView) bindings[11], (TextView) bindings[2], (TextView) bindings[20], (TextView) bindings[14]);
        this.mDirtyFlags = -1;
        this.root.setTag(null);
        this.editTextFirstName.setTag(null);
        this.editTextLastName.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.relativeLayoutName = (RelativeLayout) bindings[1];
        this.relativeLayoutName.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.linearLayoutName = (LinearLayout) bindings[12];
        this.linearLayoutName.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.textViewBirthdayValue = (TextView) bindings[15];
        this.textViewBirthdayValue.setTag(null);
        this.relativeLayoutAddress = (RelativeLayout) bindings[16];
        this.relativeLayoutAddress.setTag(null);
        this.linearLayoutBirthday = (LinearLayout) bindings[3];
        this.linearLayoutBirthday.setTag(null);
        this.relativeLayoutEmail = (RelativeLayout) bindings[6];
        this.relativeLayoutEmail.setTag(null);
        this.mboundView8 = (EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.textViewAddress.setTag(null);
        this.textViewBirthday.setTag(null);
        this.textViewEmail.setTag(null);
        this.textViewName.setTag(null);
        this.textViewPhone.setTag(null);
        setRootTag(root);
        // Callback id 1 goes on the birthday input and id 2 on the birthday value text;
        // onClickCallback switches on these ids.
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    private boolean updateRegistrationViewModel(UserProfileViewModel userProfileViewModel, int fieldId) {
        // BR._all sets bit 2, which every view-model mask includes, so a whole-object change
        // refreshes every value taken from the view model.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.editMode) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == BR.name) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == BR.firstName) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == BR.lastName) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == BR.birthDate) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == BR.email) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == BR.phone) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId != BR.shippingAddress) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    /**
     * Only a whole-object notification from the Address marks it dirty. Notifications for single
     * address properties return false and trigger no rebind.
     */
    private boolean updateRegistrationAddress(Address address, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1024 is in every mask in executeBindings, so the next pass reads all values and
            // also installs both click listeners.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the Address registered in executeBindings, and local field 1 is the
        // view model registered in setViewModel.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return updateRegistrationViewModel((UserProfileViewModel) object, fieldId);
        }
        return updateRegistrationAddress((Address) object, fieldId);
    }

    @Override
    public void setListener(MyInfoActivity.DateTimeFormatter formatter) {
        // The formatter affects only the address and birthday texts; their masks 1031 and 1158 are
        // the ones that include bit 4.
        this.listener = formatter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setViewModel(UserProfileViewModel userProfileViewModel) {
        // Registering the view model as local field 1 routes its property changes to
        // updateRegistrationViewModel.
        updateRegistration(1, userProfileViewModel);
        this.viewModel = userProfileViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClickCallback(int sourceId, View view) {
        // Id 1, the birthday input, asks the view model to show the date of birth, and id 2, the
        // birthday value text, asks it to refresh. Both do nothing when no view model is set.
        if (sourceId != 1) {
            if (sourceId == 2) {
                UserProfileViewModel userProfileViewModel = this.viewModel;
                if (userProfileViewModel != null) {
                    userProfileViewModel.refreshView();
                }
            }
        } else {
            UserProfileViewModel userProfileViewModel = this.viewModel;
            if (userProfileViewModel != null) {
                userProfileViewModel.showDateOfBirth();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long j2;
        long j3;
        String addressText;
        String birthdayText;
        String lastName;
        String firstName;
        String birthdayInput;
        String phone;
        String email;
        String name;
        boolean birthdayEnabled;
        int editVisibility;
        int displayVisibility;
        // Snapshotting and clearing the flags under the lock means changes made during the pass
        // set new bits and cause another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MyInfoActivity.DateTimeFormatter formatter = this.listener;
        UserProfileViewModel userProfileViewModel = this.viewModel;
        // Mask 2047 covers all eleven bits.
        if ((2047 & dirtyFlags) != 0) {
            // Each view-model mask is 1024 plus 2 plus the property's own bit; for example, 1090 =
            // 1024 + 64 + 2 for the last name. If only the phone changes, the flags are 512, so of
            // these getters only getFormattedPhone is called and only the two phone views are
            // updated.
            if ((dirtyFlags & 1090) == 0 || userProfileViewModel == null) {
                lastName = null;
            } else {
                lastName = userProfileViewModel.getLastName();
            }
            if ((dirtyFlags & 1058) == 0 || userProfileViewModel == null) {
                firstName = null;
            } else {
                firstName = userProfileViewModel.getFirstName();
            }
            // Mask 1031 adds bits 1 and 4 to 1024 + 2, so the address text is rebuilt when the
            // address, the formatter or the view model changes. The formatter receives null when
            // there is no view model.
            if ((dirtyFlags & 1031) != 0) {
                Address address = userProfileViewModel != null ? userProfileViewModel.getShippingAddress() : null;
                // Registering again on each of these passes swaps the observed Address for the
                // view model's current one, so notifications from a newly set address still reach
                // onFieldChange as local field 0.
                updateRegistration(0, address);
                if (formatter != null) {
                    addressText = formatter.formatAddress(address);
                } else {
                    addressText = null;
                }
            } else {
                addressText = null;
            }
            if ((dirtyFlags & 1158) != 0) {
                DateTime effectiveDateOfBirth = userProfileViewModel != null ? userProfileViewModel.getEffectiveDateOfBirth() : null;
                // The birthday input is enabled only when there is no effective date of birth yet.
                // Mask 1154 leaves out the formatter bit, so a formatter change on its own
                // computes false here, but the enabled state is not applied below.
                birthdayEnabled = (dirtyFlags & 1154) != 0 && effectiveDateOfBirth == null;
                if (formatter != null) {
                    birthdayText = formatter.formatBirthday(effectiveDateOfBirth);
                    // Two texts come from the same date: one for the read-only label and one, from
                    // formatBirthdayOrNull, for the input. Without a formatter both are null.
                    birthdayInput = formatter.formatBirthdayOrNull(effectiveDateOfBirth);
                } else {
                    birthdayText = null;
                    birthdayInput = null;
                }
            } else {
                birthdayEnabled = false;
                birthdayText = null;
                birthdayInput = null;
            }
            if ((dirtyFlags & 1538) == 0 || userProfileViewModel == null) {
                phone = null;
            } else {
                phone = userProfileViewModel.getFormattedPhone();
            }
            if ((dirtyFlags & 1282) == 0 || userProfileViewModel == null) {
                email = null;
            } else {
                email = userProfileViewModel.getEmail();
            }
            if ((dirtyFlags & 1042) != 0 && userProfileViewModel != null) {
                name = userProfileViewModel.getName();
            } else {
                name = null;
            }
            if ((dirtyFlags & 1034) != 0) {
                boolean editMode = userProfileViewModel != null ? userProfileViewModel.isEditMode() : false;
                if ((dirtyFlags & 1034) != 0) {
                    if (editMode) {
                        j2 = dirtyFlags | 4096;
                        j3 = 16384;
                    } else {
                        j2 = dirtyFlags | 2048;
                        j3 = 8192;
                    }
                    dirtyFlags = j2 | j3;
                }
                // editVisibility is VISIBLE in edit mode and GONE otherwise, and displayVisibility is
                // the reverse, so the two groups below are never shown together. A null view model
                // counts as not editing.
                editVisibility = editMode ? View.VISIBLE : View.GONE;
                displayVisibility = editMode ? View.GONE : View.VISIBLE;
            } else {
                // These zero placeholders are never applied, because the visibility block below
                // tests the same 1034 mask that led here.
                displayVisibility = 0;
                editVisibility = 0;
            }
        } else {
            displayVisibility = 0;
            birthdayEnabled = false;
            lastName = null;
            email = null;
            editVisibility = 0;
            firstName = null;
            phone = null;
            birthdayInput = null;
            birthdayText = null;
            addressText = null;
            name = null;
        }
        // Each view gets one of the two values, so this list decides which views belong to the
        // edit group and which belong to the display group.
        if ((dirtyFlags & 1034) != 0) {
            this.root.setVisibility(editVisibility);
            this.relativeLayoutName.setVisibility(displayVisibility);
            this.linearLayoutName.setVisibility(displayVisibility);
            this.relativeLayoutAddress.setVisibility(displayVisibility);
            this.linearLayoutBirthday.setVisibility(editVisibility);
            this.relativeLayoutEmail.setVisibility(displayVisibility);
            this.mboundView8.setVisibility(editVisibility);
            this.mboundView9.setVisibility(displayVisibility);
            this.textViewEmail.setVisibility(editVisibility);
            this.textViewPhone.setVisibility(editVisibility);
        }
        if ((dirtyFlags & 1058) != 0) {
            TextBindingAdapter.setText(this.editTextFirstName, firstName);
        }
        if ((dirtyFlags & 1090) != 0) {
            TextBindingAdapter.setText(this.editTextLastName, lastName);
        }
        // Email and phone each feed one view per group, so both stay current while the other group
        // is hidden.
        if ((dirtyFlags & 1282) != 0) {
            TextBindingAdapter.setText(this.mboundView10, email);
            TextBindingAdapter.setText(this.textViewEmail, email);
        }
        if ((dirtyFlags & 1538) != 0) {
            TextBindingAdapter.setText(this.mboundView13, phone);
            TextBindingAdapter.setText(this.textViewPhone, phone);
        }
        // Listeners are installed only on a full rebind, since both callbacks are final and never
        // change.
        if ((dirtyFlags & 1024) != 0) {
            this.textViewBirthdayValue.setOnClickListener(this.mCallback2);
            this.mboundView8.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 1154) != 0) {
            this.mboundView8.setEnabled(birthdayEnabled);
        }
        if ((dirtyFlags & 1158) != 0) {
            TextBindingAdapter.setText(this.mboundView8, birthdayInput);
            TextBindingAdapter.setText(this.textViewBirthday, birthdayText);
        }
        if ((dirtyFlags & 1031) != 0) {
            TextBindingAdapter.setText(this.textViewAddress, addressText);
        }
        if ((dirtyFlags & 1042) != 0) {
            TextBindingAdapter.setText(this.textViewName, name);
        }
    }
}
