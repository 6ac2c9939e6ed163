/*
 * Shows the message inbox in a swipeable list, plus a banner when notification or location
 * permission is missing. MessageInboxViewModel, created in createViewModel, loads messages and
 * reports back through MessageInboxView callbacks such as onMessagesRetrieved and
 * onNotificationCountChanged, whose UI work is posted onto the UI thread. The host activity must
 * implement NotificationsListener to receive unread counts. errorState holds the string resource
 * id of the current permission problem. updateErrorState sets it when the activity is created and
 * on each resume, and the banner and the fix button act on it.
 */
package app.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tab.TabPagerAdapter;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.util.RRVLayoutManager;
import com.fentetec.mobile.sdk.model.Message;

import java.util.ArrayList;

public class NotificationsFragment extends BaseFragment implements MessageInboxView, SwipeCallback.OnSwipeListener {

    /**
     * Preference key; when true, the banner stays hidden and the fix action opens the app's
     * settings page instead of a permission screen.
     */
    public static String NEVER_WANTS_NOTIFICATIONS_KEY = "USER_NEVER_WANTS_TO_ALLOW_NOTIFICATION_PERMISSIONS";
    private NotificationsAdapter adapter;
    private NotificationsBinding binding;
    private NotificationsListener listener;
    private ItemDecorationDivider dividerDecoration;
    private MessageInboxViewModel viewModel;
    private int errorState;

    /**
     * Builds the intent that opens the tab activity on the notifications tab; as a side effect it
     * stores true under the deferred location opt-in key.
     */
    public static Intent createIntent(Context context) {
        Intent intent = TabActivity.createTabIntent(context, TabPagerAdapter.TabType.NOTIFICATIONS);
        Prefs.put("KEY_DO_DEFFERRED_LOCATION_OPT_IN", Boolean.TRUE);
        return intent;
    }

    public static Fragment newInstance() {
        return new NotificationsFragment();
    }

    /**
     * The positive button clears every notification through the view model; negative and neutral
     * only close the dialog.
     */
    private void onClearDialogClick(DialogInterface di, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                viewModel.clearAllNotifications();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL:
                di.dismiss();
                break;
        }
    }

    private void notifyUnreadCount(int count) {
        if (listener != null) {
            listener.onUnreadCountChanged(count);
        }
    }

    /**
     * Acts on a banner or fix-button tap and hides the banner first in every case. A true
     * never-wants preference takes priority and opens app settings. Otherwise
     * fix_location_permissions opens location settings, and fix_notification_permissions opens the
     * app's notification settings with package name and uid as extras. The empty state and any
     * unknown id only raise an error toast.
     */
    final void onNotificationsErrorClick() {
        binding.permissionErrorText.setVisibility(View.GONE);
        if (Prefs.get(NEVER_WANTS_NOTIFICATIONS_KEY, Boolean.FALSE).booleanValue()) {
            openAppSettings();
        } else {
            switch (errorState) {
                case R.string.empty:
                    ToastUtils.error("Everything is OK- user given all necessary permissions- no error-should not get here ever");
                    break;
                case R.string.fix_location_permissions:
                    DeviceUtils.openLocationSettings(getActivity());
                    break;
                case R.string.fix_notification_permissions:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("app_package", getActivity().getPackageName()).putExtra("app_uid", getActivity().getApplicationInfo().uid));
                    } else {
                        startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("app_package", getActivity().getPackageName()).putExtra("app_uid", getActivity().getApplicationInfo().uid));
                    }
                    break;
                default:
                    ToastUtils.error(" Developer: you didn't handle case " + errorState + "-->  onNotificationsErrorClick() called");
                    break;
            }
        }
    }

    /**
     * Recomputes errorState from the current grants. Order matters: a missing notification
     * permission is reported before a missing location one, so with both missing the state is
     * fix_notification_permissions. Example: location granted, notifications off, preference false
     * gives a visible banner with fix_notification_permissions. A true never-wants preference
     * hides the banner even when permissions are missing.
     */
    private void updateErrorState() {
        boolean locationGranted = DeviceUtils.hasLocationPermission(getActivity());
        boolean notificationGranted = androidx.core.app.NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        boolean userNeverWantsNotifications = Prefs.get(NEVER_WANTS_NOTIFICATIONS_KEY, Boolean.FALSE).booleanValue();

        // Tapping the banner shows the permission prompt; its callback, ErrorClickCallback, leads
        // back to onNotificationsErrorClick.
        binding.permissionErrorText.setOnClickListener(view -> requestNotificationPermission(view));

        if ((locationGranted && notificationGranted) || userNeverWantsNotifications) {
            errorState = R.string.empty;
            binding.permissionErrorText.setVisibility(View.GONE);
        } else if (!notificationGranted) {
            binding.permissionErrorText.setVisibility(View.VISIBLE);
            errorState = R.string.fix_notification_permissions;
        } else if (!locationGranted) {
            binding.permissionErrorText.setVisibility(View.VISIBLE);
            errorState = R.string.fix_location_permissions;
        }
        // The text is set to the chosen resource even when the banner is hidden.
        binding.permissionErrorText.setText(errorState);
    }

    @Override
    public void onMessagesRetrieved(ArrayList<Message> messages) {
        // The size is logged before any check, so messages must be non-null here.
        ToastUtils.debug((new StringBuilder()).append("Messages retrieved ").append(messages.size()).toString(), false);
        // Skips the update when the fragment has no activity or its activity is closing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.emptyView.setVisibility(CollectionUtils.isEmpty(messages) ? View.VISIBLE : View.GONE);
                // Reuses the existing adapter where there is one, swapping in the new list and
                // redrawing all rows.
                if (adapter == null) {
                    adapter = new NotificationsAdapter(getContext(), messages);
                } else {
                    adapter.setMessages(messages);
                    adapter.notifyDataSetChanged();
                }
                // The previous divider is removed before a new one is added, so repeated loads do
                // not stack dividers.
                if (dividerDecoration != null) {
                    binding.notificationsList.removeItemDecoration(dividerDecoration);
                }
                if (!CollectionUtils.isEmpty(messages) && getActivity() != null) {
                    // The divider color follows the first message: the read tile color if it is
                    // read, the unread color otherwise. Its thickness is 8 dp converted to pixels.
                    dividerDecoration = new ItemDecorationDivider(androidx.core.content.ContextCompat.getColor(getActivity(), ((Message) messages.get(0)).isRead() ? R.color.notification_tile_read : R.color.notification_tile_unread), UiHelper.dpToPx(getActivity(), 8), 0.0F, 0.0F);
                    binding.notificationsList.addItemDecoration(dividerDecoration);
                }
            }

        });
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Only notification rows are deleted; swipes on any other view holder type are ignored.
        if (viewHolder instanceof NotificationsAdapter.NotificationViewHolder) {
            Message message = (Message) adapter.getMessages().remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyDataSetChanged();
            // The message is removed from the adapter first, so the size plus one is the list size
            // before the swipe; for example, 5 messages with one swiped away passes 5.
            viewModel.deleteMessage(adapter.getMessages().size() + 1, message);
        }
    }

    @Override
    public void onNotificationCountChanged(final int count) {
        try {
            // With no activity, a closing activity or no listener, there is no one to tell, so
            // nothing is posted.
            if (getActivity() == null || getActivity().isFinishing() || listener == null) {
               return;
            }
            getActivity().runOnUiThread(() -> notifyUnreadCount(count));
        } catch (Exception exception) {
            ToastUtils.report(new CloudException(exception.getMessage()), exception.getLocalizedMessage());
        }
    }

    @Override
    public void openAppSettings() {
        // Opens this app's system details page as a new task.
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getActivity().getPackageName()));
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns on the options menu, which onOptionsItemSelected handles.
        setHasOptionsMenu(true);
        // binding must already exist from onCreateView and viewModel from createViewModel before
        // this runs.
        adapter = new NotificationsAdapter(getContext());
        binding.notificationsList.setLayoutManager(new RRVLayoutManager(getContext()));
        binding.notificationsList.setAdapter(adapter);
        androidx.recyclerview.widget.DividerItemDecoration itemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(getContext(), 1);
        itemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.list_divider_1dp));
        binding.notificationsList.addItemDecoration(itemDecoration);
        binding.setViewModel(viewModel);
        // no drag directions; swipe left and right
        SwipeCallback swipeCallback = new SwipeCallback(0, 12, this);
        (new androidx.recyclerview.widget.ItemTouchHelper(swipeCallback)).attachToRecyclerView(binding.notificationsList);
        // The fix button skips the prompt and acts on errorState directly.
        binding.fixErrorButton.setOnClickListener(view -> onFixErrorClick(view));
        // Loading starts only after the list and its adapter are ready to show results.
        viewModel.init();
        updateErrorState();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails early with a clearer message if the host does not implement
            // NotificationsListener.
            listener = (NotificationsListener) context;
        } catch (ClassCastException classcastexception) {
            throw new ClassCastException(context.toString() + " must implement NotificationsListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so adapter, viewModel and errorState
        // survive; listener is cleared in onDetach and set again in onAttach.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ToastUtils.verbose((new StringBuilder()).append("onCreateView() called with: inflater = [").append(inflater).append("], container = [").append(container).append("], savedInstanceState = [").append(savedInstanceState).append("]").toString());
        // Inflated without attaching to the container; later lifecycle methods use this binding.
        binding = (NotificationsBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_notifications_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * The mark-all-read item asks for confirmation before clearing. The settings item dismisses
     * the view through the view model. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != R.id.action_all_read) {
            if (id == R.id.action_settings) {
                viewModel.dismissView();
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        } else {
            showClearAllDialog();
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on each resume, so a permission granted in system settings updates the banner
        // on return.
        updateErrorState();
    }

    /**
     * Passes the visibility flag to setPaused, and clears the NotificationsCache each time the
     * menu becomes visible.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // viewModel is null if this runs before createViewModel.
        if (viewModel != null) {
            viewModel.setPaused(menuVisible);
            if (menuVisible) {
                clearCache();
            }
        }
    }

    private void clearCache() {
        NotificationsCache.getInstance().clear();
    }

    private void onFixErrorClick(View view) {
        onNotificationsErrorClick();
    }

    private void requestNotificationPermission(View fixLocationButton) {
        PermissionPrompt.show(fixLocationButton, getContext(), false, new ErrorClickCallback(this));
    }

    private void showClearAllDialog() {
        DialogUtils.show(getContext(), -1, R.string.notification_clear_all, (dialog, which) -> onClearDialogClick(dialog, which), R.string.notification_pos_button, R.string.notification_neg_button);
    }

    @Override
    protected IViewModel createViewModel() {
        viewModel = new MessageInboxViewModel(this);
        return viewModel;
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.NOTIFICATIONS;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragments_notification, menu);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    /**
     * Host activities implement this to receive unread message counts, which are delivered on the
     * UI thread.
     */
    public interface NotificationsListener {

        void onUnreadCountChanged(int count);
    }
}
