/*
 * Lists the notification settings supplied by a NotificationSettingsViewModel, with a header
 * warning and a button that opens the system notification settings for the app. createViewModel
 * seeds the view model with the current notification-enabled and fine-location flags. onCreate
 * uses that view model right after super.onCreate, so it must already be assigned by then. The
 * view model reports back through the Listener callbacks. The permission dialog, the runtime
 * permission result and the return from system settings all end in syncPermissionState, which
 * pushes fresh flags back into the view model.
 */
package com.dorronor.andraise.notifications;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.model.v2.NotificationSettingUI;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;

import java.util.Iterator;
import java.util.List;

import app.sdk.ActivityNotificationSettingsBinding;
import app.sdk.AppInstance;
import app.sdk.DialogUtils;
import app.sdk.INotificationSettingsViewModel;
import app.sdk.NotificationSettingsAdapter;
import app.sdk.NotificationSettingsHeaderBinding;
import app.sdk.NotificationSettingsViewModel;
import app.sdk.NotificationsHelper;
import app.sdk.ResourceUtils;

public class NotificationSettingsActivity extends BaseViewModelActivity implements INotificationSettingsViewModel.Listener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Assigned only in createViewModel, and used by every callback below.
     */
    private INotificationSettingsViewModel viewModel17;
    private ActivityNotificationSettingsBinding binding;
    private NotificationSettingsAdapter adapter;
    private NotificationSettingsHeaderBinding headerBinding;


    public static Intent createIntent(Context context) {
        return new Intent(context, NotificationSettingsActivity.class);
    }

    @Override
    public void onPermissionRequest(final NotificationSettingUI noti) {
        DialogUtils.showDialog(this, R.string.notif_permission_dialog_title, R.string.notif_permission_dialog_content, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        ActivityCompat.requestPermissions(NotificationSettingsActivity.this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 10015);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        noti.setState(1);
                        viewModel17.onItemClick(noti);
                        syncPermissionState(false);
                        break;
                    default:
                }
            }
        }, R.string.notif_permission_dialog_pos_btn, R.string.notif_permission_dialog_neg_btn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 111 marks the return from the system settings screen opened in onClick. The check
        // compares against 0, which is PackageManager.PERMISSION_GRANTED.
        switch (requestCode) {
            case 111:
                syncPermissionState(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0);
                refreshTitleColor();
            default:
        }
    }

    @Override
    public void showHttpError(final Throwable error) {
        // On retry, the view model is re-initialized before the activity is recreated for the
        // connection error.
        super.handleHttpError(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel17.init();
                NotificationSettingsActivity.this.recreateOnNoConnection(error);
            }
        });
    }

    @Override
    public void onNotificationSettingsLoaded(List<NotificationSettingUI> notiList) {
        // The adapter must hold the new items before refreshTitleColor reads the view model's list
        // and sets the warning visibility.
        adapter.setItems(notiList);
        refreshTitleColor();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10015:
                // Only a single-entry result is handled here. An empty or longer array falls
                // through to the default branch and goes to super. The flag is true only when the
                // first entry equals 0, which is PERMISSION_GRANTED.
                if (grantResults.length == 1) {
                    syncPermissionState(grantResults[0] != 0 ? false : true);
                    return;
                }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void syncPermissionState(boolean locationPermissionGranted) {
        // Re-reads the system notification state on every call, so both flags sent to the view
        // model are current.
        boolean areNotificationsEnabled = NotificationsHelper.from(this).areNotificationsEnabled();
        viewModel17.setFlags(areNotificationsEnabled, locationPermissionGranted);
    }

    private void refreshTitleColor() {
        // Stays true unless some setting reports isStatus(). An empty list therefore counts as
        // turned off and gets notification_title_color.
        boolean turnedOff = true;
        Iterator it = viewModel17.getSettingsList().iterator();
        while (it.hasNext()) {
            if (((NotificationSettingUI) it.next()).isStatus()) {
                turnedOff = false;
                break;
            }
        }
        TextView title = binding.getRoot().findViewById(R.id.tv_notification_title);
        title.setTextColor(ResourceUtils.getColor(turnedOff ? R.color.notification_title_color : R.color.color_accent));
        updateFixButtonVisibility(turnedOff);
    }

    private void updateFixButtonVisibility(boolean turnedOff) {
        boolean enabled = NotificationsHelper.from(this).areNotificationsEnabled();
        // 8 is View.GONE and 0 is View.VISIBLE. The warning shows only when system notifications
        // are off while at least one setting is on; for example, enabled=false and turnedOff=false
        // gives 0.
        headerBinding.notificationsWarning.container.setVisibility((enabled || turnedOff) ? 8 : 0);
    }

    @Override
    protected IViewModel createViewModel() {
        // Assigns the field and returns the same instance to the base class. The location flag is
        // true when checkSelfPermission returns 0.
        return viewModel17 = new NotificationSettingsViewModel(this, AppInstance.getInstance(), NotificationsHelper.from(this).areNotificationsEnabled(), ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityNotificationSettingsBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_notification_settings, null, false);
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new NotificationSettingsAdapter(this, null);
        headerBinding = NotificationSettingsHeaderBinding.inflate(getLayoutInflater());
        headerBinding.notificationsWarning.fixButton.setOnClickListener(this);
        // The header is added as not selectable before setAdapter, so list positions include it.
        binding.list.addHeaderView(headerBinding.getRoot(), null, false);
        binding.list.setAdapter(adapter);
        binding.list.setOnItemClickListener(this);
        binding.setViewModel(viewModel17);
        viewModel17.init();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Subtracts the header count to map the list position to an adapter index; with one
        // header, position 1 becomes item 0.
        NotificationSettingUI noti = adapter.getItem(position - binding.list.getHeaderViewsCount());
        viewModel17.onItemClick(noti);
    }

    @Override
    public void onClick(View v) {
        // Only the fix button is handled. It opens the system app notification settings for this
        // package and uid, and returns under code 111 to onActivityResult.
        switch (v.getId()) {
            case R.id.btn_fix_notifications:
                Intent i = new Intent();
                i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                i.putExtra("app_package", this.getPackageName());
                i.putExtra("app_uid", this.getApplicationInfo().uid);
                this.startActivityForResult(i, 111);
            default:
        }
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        // Tags this screen for tracking through the base class.
        return ScreenEvent.NOTIFICATION_SETTINGS;
    }
}
