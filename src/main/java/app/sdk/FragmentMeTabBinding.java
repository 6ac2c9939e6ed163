/*
 * Gives the Me tab screen typed fields for its user name and six row texts. The binding watches
 * nothing and binds nothing.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of fragment_me_tab, which binds no values: the Me tab's user name and its rows. */
public class FragmentMeTabBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 follow the order of these puts, and the root takes slot 0.
        sViewsWithIds.put(R.id.me_user_name, 1);
        sViewsWithIds.put(R.id.me_my_info, 2);
        sViewsWithIds.put(R.id.me_payment_methods, 3);
        sViewsWithIds.put(R.id.me_notification_settings, 4);
        sViewsWithIds.put(R.id.me_invite_friends, 5);
        sViewsWithIds.put(R.id.me_settings, 6);
        sViewsWithIds.put(R.id.me_help, 7);
    }

    public final TextView meUserName;
    public final TextView meMyInfo;
    public final TextView mePaymentMethods;
    public final TextView meNotificationSettings;
    public final TextView meInviteFriends;
    public final TextView meSettings;
    public final TextView meHelp;

    public FragmentMeTabBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the root plus seven ids. Adding a row needs a new id entry, a larger count and a
        // new field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentMeTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // All seven are cast to TextView, so each view with these ids must be a TextView or a
        // subclass of it.
        this.meUserName = (TextView) bindings[1];
        this.meMyInfo = (TextView) bindings[2];
        this.mePaymentMethods = (TextView) bindings[3];
        this.meNotificationSettings = (TextView) bindings[4];
        this.meInviteFriends = (TextView) bindings[5];
        this.meSettings = (TextView) bindings[6];
        this.meHelp = (TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    /**
     * The layout has no expressions, so there is nothing to invalidate.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
