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

import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.profile.MyInfoActivity;

import org.joda.time.DateTime;

/**
 * Dirty bits: 1 is the address or view model field 170, 2 the view model and 4 the listener. Bits
 * 8 through 512 each stand for one view model field id, in order 69, 127, 82, 114, 19, 71 and 142.
 * Bit 1024 is a full rebind. Each mask below joins the view model bit, one field bit and 1024, so
 * only the views reading that field refresh.
 */
public class MyInfoActivityBinding extends MyInfoActivityBindingBase implements ClickHandler.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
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
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views with these ids take indices 19 to 25 of the 26 mapped views.
        sparseIntArray.put(com.dorronor.andraise.R.id.img_name, 19);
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

    private MyInfoActivityBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 2, (FrameLayout) objArr[18], (EditText) objArr[4], (EditText) objArr[5], (ImageView) objArr[25], (ImageView) objArr[21], (ImageView) objArr[23], (ImageView) objArr[19], (ImageView) objArr[24], (TextView) objArr[17], (TextView) objArr[7], (TextView) objArr[22], (TextView) objArr[11], (TextView) objArr[2], (TextView) objArr[20], (TextView) objArr[14]);
        this.mDirtyFlags = -1;
        this.root.setTag(null);
        this.editTextFirstName.setTag(null);
        this.editTextLastName.setTag(null);
        this.scrollView = (ScrollView) objArr[0];
        this.scrollView.setTag(null);
        this.relativeLayoutName = (RelativeLayout) objArr[1];
        this.relativeLayoutName.setTag(null);
        this.mboundView10 = (TextView) objArr[10];
        this.mboundView10.setTag(null);
        this.linearLayoutName = (LinearLayout) objArr[12];
        this.linearLayoutName.setTag(null);
        this.mboundView13 = (TextView) objArr[13];
        this.mboundView13.setTag(null);
        this.textViewBirthdayValue = (TextView) objArr[15];
        this.textViewBirthdayValue.setTag(null);
        this.relativeLayoutAddress = (RelativeLayout) objArr[16];
        this.relativeLayoutAddress.setTag(null);
        this.linearLayoutBirthday = (LinearLayout) objArr[3];
        this.linearLayoutBirthday.setTag(null);
        this.relativeLayoutEmail = (RelativeLayout) objArr[6];
        this.relativeLayoutEmail.setTag(null);
        this.mboundView8 = (EditText) objArr[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) objArr[9];
        this.mboundView9.setTag(null);
        this.textViewAddress.setTag(null);
        this.textViewBirthday.setTag(null);
        this.textViewEmail.setTag(null);
        this.textViewName.setTag(null);
        this.textViewPhone.setTag(null);
        setRootTag(view);
        // Callback id 1 is wired to mboundView8 and id 2 to textViewBirthdayValue. onClickCallback
        // branches on these ids.
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    private boolean updateRegistrationViewModel(UserProfileViewModel userProfileViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == 69) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 127) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i == 82) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (i == 114) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (i == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (i == 71) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (i == 142) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (i != 170) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    /**
     * Only a whole-object change (id 0) of the address counts. It shares bit 1 with view model
     * field 170, and both feed only the address text.
     */
    private boolean updateRegistrationAddress(Address address, int i) {
        if (i != 0) {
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
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * Slot 0 holds the shipping address and slot 1 the view model, matching the updateRegistration
     * calls.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        this.listener = formatter;
        // Bit 4 feeds both the address and the birthday texts, because the formatter produces
        // both.
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setViewModel(UserProfileViewModel userProfileViewModel) {
        updateRegistration(1, userProfileViewModel);
        this.viewModel = userProfileViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    public final void onClickCallback(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                UserProfileViewModel userProfileViewModel = this.viewModel;
                boolean z = userProfileViewModel != null;
                if (z) {
                    userProfileViewModel.refreshView();
                }
            }
        } else {
            UserProfileViewModel userProfileViewModel = this.viewModel;
            boolean z2 = userProfileViewModel != null;
            if (z2) {
                userProfileViewModel.showDateOfBirth();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        long j2;
        long j3;
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        boolean z;
        int i;
        int i2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MyInfoActivity.DateTimeFormatter formatter = this.listener;
        UserProfileViewModel userProfileViewModel = this.viewModel;
        // 2047 covers bits 1 through 1024, so any pending bit enters the compute block.
        if ((2047 & j) != 0) {
            if ((j & 1090) == 0 || userProfileViewModel == null) {
                str3 = null;
            } else {
                str3 = userProfileViewModel.getLastName();
            }
            if ((j & 1058) == 0 || userProfileViewModel == null) {
                str4 = null;
            } else {
                str4 = userProfileViewModel.getFirstName();
            }
            if ((j & 1031) != 0) {
                // Re-registering slot 0 on every recompute follows the current shipping address,
                // so edits to that object mark bit 1. A null view model passes null here.
                Address address = userProfileViewModel != null ? userProfileViewModel.getShippingAddress() : null;
                updateRegistration(0, address);
                // Without a formatter, the address and birthday texts are null even when a view
                // model is set.
                if (formatter != null) {
                    str = formatter.formatAddress(address);
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((j & 1158) != 0) {
                DateTime effectiveDateOfBirth = userProfileViewModel != null ? userProfileViewModel.getEffectiveDateOfBirth() : null;
                // The birthday input is enabled only while no effective date of birth exists. For
                // example, a view model with a date set disables it.
                z = (j & 1154) != 0 && effectiveDateOfBirth == null;
                if (formatter != null) {
                    str2 = formatter.formatBirthday(effectiveDateOfBirth);
                    str5 = formatter.formatBirthdayOrNull(effectiveDateOfBirth);
                } else {
                    str2 = null;
                    str5 = null;
                }
            } else {
                z = false;
                str2 = null;
                str5 = null;
            }
            if ((j & 1538) == 0 || userProfileViewModel == null) {
                str6 = null;
            } else {
                str6 = userProfileViewModel.getFormattedPhone();
            }
            if ((j & 1282) == 0 || userProfileViewModel == null) {
                str7 = null;
            } else {
                str7 = userProfileViewModel.getEmail();
            }
            if ((j & 1042) != 0 && userProfileViewModel != null) {
                str8 = userProfileViewModel.getName();
            } else {
                str8 = null;
            }
            if ((j & 1034) != 0) {
                boolean editMode = userProfileViewModel != null ? userProfileViewModel.isEditMode() : false;
                if ((j & 1034) != 0) {
                    if (editMode) {
                        j2 = j | 4096;
                        j3 = 16384;
                    } else {
                        j2 = j | 2048;
                        j3 = 8192;
                    }
                    j = j2 | j3;
                }
                // View.VISIBLE is 0 and View.GONE is 8. i is 0 in edit mode and 8 otherwise, and
                // i2 is the reverse, so the two groups below are never shown together. A null view
                // model counts as not editing.
                i = editMode ? 0 : 8;
                i2 = editMode ? 8 : 0;
            } else {
                i2 = 0;
                i = 0;
            }
        } else {
            i2 = 0;
            z = false;
            str3 = null;
            str7 = null;
            i = 0;
            str4 = null;
            str6 = null;
            str5 = null;
            str2 = null;
            str = null;
            str8 = null;
        }
        if ((j & 1034) != 0) {
            this.root.setVisibility(i);
            this.relativeLayoutName.setVisibility(i2);
            this.linearLayoutName.setVisibility(i2);
            this.relativeLayoutAddress.setVisibility(i2);
            this.linearLayoutBirthday.setVisibility(i);
            this.relativeLayoutEmail.setVisibility(i2);
            this.mboundView8.setVisibility(i);
            this.mboundView9.setVisibility(i2);
            this.textViewEmail.setVisibility(i);
            this.textViewPhone.setVisibility(i);
        }
        if ((j & 1058) != 0) {
            TextBindingAdapter.setText(this.editTextFirstName, str4);
        }
        if ((j & 1090) != 0) {
            TextBindingAdapter.setText(this.editTextLastName, str3);
        }
        // Email and phone each fill two text views with the same value.
        if ((j & 1282) != 0) {
            TextBindingAdapter.setText(this.mboundView10, str7);
            TextBindingAdapter.setText(this.textViewEmail, str7);
        }
        if ((j & 1538) != 0) {
            TextBindingAdapter.setText(this.mboundView13, str6);
            TextBindingAdapter.setText(this.textViewPhone, str6);
        }
        // Attached only on a full rebind, because the callbacks never change.
        if ((j & 1024) != 0) {
            this.textViewBirthdayValue.setOnClickListener(this.mCallback2);
            this.mboundView8.setOnClickListener(this.mCallback1);
        }
        if ((j & 1154) != 0) {
            this.mboundView8.setEnabled(z);
        }
        if ((j & 1158) != 0) {
            TextBindingAdapter.setText(this.mboundView8, str5);
            TextBindingAdapter.setText(this.textViewBirthday, str2);
        }
        if ((j & 1031) != 0) {
            TextBindingAdapter.setText(this.textViewAddress, str);
        }
        if ((j & 1042) != 0) {
            TextBindingAdapter.setText(this.textViewName, str8);
        }
    }
}
