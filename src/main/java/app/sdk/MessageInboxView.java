package app.sdk;

import com.fentetec.mobile.sdk.model.Message;

import java.util.ArrayList;

/**
 * Screen MessageInboxViewModel drives: inbox messages, unread count, messages and errors.
 */
public interface MessageInboxView extends BaseView {

    void onMessagesRetrieved(ArrayList<Message> messages);

    void onNotificationCountChanged(int count);

    void openAppSettings();

    void showMessage(String message);

    void dismiss();

    /** The view model's name for onMessagesRetrieved. */
    default void displayMessages(ArrayList<Message> messages) {
        onMessagesRetrieved(messages);
    }

    /** The view model's name for onNotificationCountChanged. */
    default void showUnreadCount(int count) {
        onNotificationCountChanged(count);
    }
}
