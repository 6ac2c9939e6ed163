/*
 * Presents a user's notification settings to a View and writes the user's toggles back through the
 * user service. onStart subscribes to the user stream and maps each emitted user to a list of
 * NotificationSettingUI items. Each list then passes through applyStates, which gives each item an
 * editability state from the two flags. The result is cached in settingsList and shown. A click
 * toggles an item and saves it by pushing the changed Settings to the service. Errors from both
 * the stream and the save are sent to view.showHttpError, and all subscriptions are registered
 * with the base class through addDisposable.
 */
package app.sdk;

import com.dorronor.andraise.apiv2.model.Settings;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.model.v2.NotificationSettingUI;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

import java.util.List;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class NotificationSettingsViewModel extends BaseViewModel implements NotificationSettingsContract {

    private View view;
    private boolean featureEnabled;
    private boolean suggestionsEnabled;
    private AppInstance userService;
    /**
     * Last list shown to the view; stays null until the first user emission arrives in onStart.
     */
    private List<NotificationSettingUI> settingsList;
    /**
     * Replaced by a fresh subject on every save, so each request has its own subscriber.
     */
    private PublishSubject<User> userSubject;

    public NotificationSettingsViewModel(View view, AppInstance userService, boolean featureEnabled, boolean suggestionsEnabled) {
        this.view = view;
        this.userService = userService;
        this.featureEnabled = featureEnabled;
        this.suggestionsEnabled = suggestionsEnabled;
    }

    @Override
    public void setFlags(boolean _featureEnabled, boolean _suggestionsEnabled) {
        featureEnabled = _featureEnabled;
        suggestionsEnabled = _suggestionsEnabled;
        // Re-applies states to the cached list so the view reflects the new flags; before the
        // first emission this passes null and the view receives null.
        showSettings(settingsList);
    }

    @Override public void onItemClick(NotificationSettingUI item) {
        // State 3 items, which are suggestions switched on while suggestions are unavailable, are
        // never toggled here; the view is told instead.
        if(item.getState() == 3)
            view.showSuggestionsUnavailable(item);

        else if(item.isStatus() || item.getState()==1) {
            item.setStatus(!item.isStatus());
            saveSetting(item);
        }
    }

    private void saveSetting(NotificationSettingUI item) {
        // The observer subscribes before the request starts, and its disposable is registered so
        // the base class can release it.
        userSubject = PublishSubject.create();
        addDisposable(userSubject.subscribeWith(new UserObserver()));
        User user = userService.getUser();

        // The user's own Settings object is changed in place, then sent to the service.
        Settings settings = user.getSettings();

        settings.getNotificationSettings().setNotificationSetting(item);

        userService.updateSettings(settings).subscribe(userSubject);
    }

    private class UserObserver extends DisposableObserver<User> {

        /**
         * Success has no handling here; the item was already flipped before the request.
         */
        @Override public void onNext(User updatedUser) {
        }

        @Override public void onComplete() {
        }

        @Override public void onError(Throwable e) {
            view.showHttpError(e);
        }
    }

    @Override public void onStart() {
        super.onStart();

        // Each user emission is turned into a new list of UI items; the observer then applies
        // states and shows it.
        userService.observeUser().<List<NotificationSettingUI>>map(new Function<User, List<NotificationSettingUI>>() {
            @Override public List<NotificationSettingUI> apply(User user) throws Exception {
                return NotificationSettingUI.from(user.getSettings().getNotificationSettings());
            }
        }).subscribe(new NotificationsObserver());
    }

    private void showSettings(List<NotificationSettingUI> settings) {
        settingsList = applyStates(settings);
        view.showNotificationSettings(settingsList);
    }

    private class NotificationsObserver implements Observer<List<NotificationSettingUI>> {

        @Override public void onSubscribe(Disposable d) {
            // Registers the stream subscription with the base class so it is released with the
            // view model.
            addDisposable(d);
        }

        @Override public void onNext(List<NotificationSettingUI> userSettings) {
            showSettings(userSettings);
        }

        @Override public void onComplete() {
        }

        @Override public void onError(Throwable e) {
            view.showHttpError(e);
        }
    }

    /**
     * Works on the list in place and returns the same list, or null for null input. Later checks
     * override earlier ones. Example: with the feature off, the suggestions item switched on and
     * suggestions off, the item ends in state 3, not 2.
     */
    public List<NotificationSettingUI> applyStates(List<NotificationSettingUI> settings) {
        if(settings==null)
            return null;

        for(NotificationSettingUI notificationSetting : settings) {

            //Editable by default
            notificationSetting.setState(1);

            //No feature - no alerts at all
            if(!featureEnabled)
                notificationSetting.setState(2);

            //For suggestion need to ignore on status
            if (notificationSetting.getTitle() == com.dorronor.andraise.R.string.notification_type_suggestions
                    && notificationSetting.isStatus()
                    && !suggestionsEnabled)
                notificationSetting.setState(3);

        }


        return settings;
    }

    @Override
    public List<NotificationSettingUI> getSettingsList() {
        return settingsList;
    }
}
