/*
 * Abstract data binding for the notification settings header; the concrete subclass passes in its
 * views, and inflate builds one from the header layout.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/**
 * Holds the views of item_notification_settings_header: the notifications-off warning and the
 * list title.
 */
public abstract class NotificationSettingsHeaderBinding extends ViewDataBinding {

    /**
     * The warning is a nested binding of its own layout, not a plain view.
     */
    public final ItemNotificationSettingsAlertHeaderBinding notificationsWarning;
    public final TextView notificationTitle;

    protected NotificationSettingsHeaderBinding(Object bindingComponent, View root, int localFieldCount, ItemNotificationSettingsAlertHeaderBinding notificationsWarning, TextView notificationTitle) {
        super(bindingComponent, root, localFieldCount);
        this.notificationsWarning = notificationsWarning;
        this.notificationTitle = notificationTitle;
    }

    /** A new header, not attached to a parent. */
    public static NotificationSettingsHeaderBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, and the caller must
        // attach the root itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_notification_settings_header, null, false);
    }
}
