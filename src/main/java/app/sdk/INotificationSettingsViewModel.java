package app.sdk;

import com.dorronor.andraise.model.v2.NotificationSettingUI;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

import java.util.List;

/**
 * View model of the notification settings screen.
 */
public interface INotificationSettingsViewModel extends IViewModel {

    /** Notifications allowed by the system; location granted (for nearby suggestions). */
    void setFlags(boolean featureEnabled, boolean suggestionsEnabled);

    void onItemClick(NotificationSettingUI item);

    List<NotificationSettingUI> getSettingsList();

    /** The screen, as the view model calls it. */
    interface View extends BaseView {
        void showNotificationSettings(List<NotificationSettingUI> settings);

        /** The nearby-suggestions row is on but location isn't granted. */
        void showSuggestionsUnavailable(NotificationSettingUI item);
    }

    /** The screen under the names it implements. */
    interface Listener extends View {
        void onNotificationSettingsLoaded(List<NotificationSettingUI> settings);

        /** Asks for the location permission the row needs. */
        void onPermissionRequest(NotificationSettingUI item);

        @Override
        default void showNotificationSettings(List<NotificationSettingUI> settings) {
            onNotificationSettingsLoaded(settings);
        }

        @Override
        default void showSuggestionsUnavailable(NotificationSettingUI item) {
            onPermissionRequest(item);
        }
    }
}
