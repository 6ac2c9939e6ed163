/*
 * Shows the account tab. onCreateView inflates the layout and wires each row to open its screen,
 * onStart subscribes to the app's user stream, and onStop drops that subscription. Each user
 * emitted sets the name text and, when the host is TabActivity and the name is not null, the tab's
 * title. showUser reads the binding set in onCreateView, so updates rely on onCreateView running
 * before onStart, as the fragment lifecycle orders them.
 */
package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.cart.payment.SelectPaymentActivity;
import com.dorronor.andraise.help.HelpActivity;
import com.dorronor.andraise.notifications.NotificationSettingsActivity;
import com.dorronor.andraise.profile.InviteFriendsActivity;
import com.dorronor.andraise.profile.MyInfoActivity;
import com.dorronor.andraise.profile.SettingsActivity;
import com.dorronor.andraise.tab.TabActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The My Account tab (TabPagerAdapter.TabType.ME): the user's name, which also becomes the tab's
 * title, and rows opening my info, payment methods, notification settings, invite friends,
 * settings and help.
 */
public class AccountFragment extends BaseFragment {
    /**
     * Holds the user subscription only while the fragment is started. onStop clears it rather than
     * disposing it, so the same container can take a new subscription on the next onStart.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private FragmentMeTabBinding binding;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me_tab, container, false);
        binding.meMyInfo.setOnClickListener(v -> MyInfoActivity.start(requireContext()));
        binding.mePaymentMethods.setOnClickListener(v -> SelectPaymentActivity.startEdit(requireContext()));
        binding.meNotificationSettings.setOnClickListener(
                v -> startActivity(NotificationSettingsActivity.createIntent(requireContext())));
        binding.meInviteFriends.setOnClickListener(v -> InviteFriendsActivity.start(requireContext()));
        binding.meSettings.setOnClickListener(v -> SettingsActivity.start(requireContext()));
        binding.meHelp.setOnClickListener(v -> HelpActivity.start(requireContext()));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The user may still be loading when the tab is shown: the name follows each (re)load.
        disposables.add(AppInstance.getInstance().observeUser().observeOn(AppSchedulers.mainThread()).subscribe(this::showUser));
    }

    @Override
    public void onStop() {
        // Clearing here pairs with the add in onStart, so each start cycle has exactly one live
        // subscription.
        disposables.clear();
        super.onStop();
    }

    private void showUser(User user) {
        String name = user.getName();
        binding.meUserName.setText(name);
        // A null name still reaches setText, which leaves the label empty, but the tab title keeps
        // its previous value.
        if (name != null && getActivity() instanceof TabActivity) {
            ((TabActivity) getActivity()).setMeTabTitle(name);
        }
    }
}
