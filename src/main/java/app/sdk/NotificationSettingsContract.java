package app.sdk;

/** INotificationSettingsViewModel under the name its view model implements. */
public interface NotificationSettingsContract extends INotificationSettingsViewModel {
}
