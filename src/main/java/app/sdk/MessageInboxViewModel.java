/*
 * Drives an inbox screen by issuing MessageStream requests and pushing their results to a
 * MessageInboxView through callbacks. The constructor subscribes to BadgeRefreshEvent, and each
 * event posts a task that refetches silently one second later. A successful fetch hides loading,
 * refreshes the unread count (skipped while paused) and redisplays the list only when it differs
 * from the cached one. Resuming marks every cached message read, clears the cache and refetches.
 * Clear-all fetches the current list and then deletes its messages one request at a time.
 */
package app.sdk;

import android.os.Handler;

import com.dorronor.andraise.apiv2.NoConnectivityException;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.fentetec.mobile.sdk.MessageStream;
import com.fentetec.mobile.sdk.model.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageInboxViewModel extends BaseViewModel {

    private MessageInboxView view;
    /**
     * List last sent to the view; it is null before the first fetch and after markAllRead
     * succeeds.
     */
    private ArrayList<Message> messages;
    /**
     * While true, updateUnreadCount issues no request.
     */
    private boolean paused;

    public MessageInboxViewModel(MessageInboxView view) {

        this.view = view;
        MessageInboxViewModel model = this;

        addDisposable(EventBus.getInstance().observe(BadgeRefreshEvent.class, event -> {
            model.scheduleBadgeUpdate(event);
        }));

    }

    private void updateMessages(ArrayList<Message> messages) {
        // ArrayList.equals returns false for a null cache, so the first fetch always displays; a
        // list with the same contents is not pushed again.
        if (! messages.equals(this.messages)) {
            this.messages = messages;
            view.displayMessages(messages);
        }
    }

    private void updateUnreadCount() {
        if (! paused) {
            new MessageStream().d(new MessageStream.b<Integer>() {
                @Override
                public void onSuccess(Integer unreadMessageCount) {
                    ToastUtils.debug("Unread count + " + unreadMessageCount, false);
                    view.showUnreadCount(unreadMessageCount);
                }

                @Override
                public void a(Error error) {
                    ToastUtils.error(new CloudException(error.getMessage()), error.getMessage());
                }
            });
        }
    }

    private void deleteMessages(final List<Message> allMessages) {

        // A one-element array lets the anonymous callbacks set the flag. The loop stops early only
        // if a failure callback has already run by the time the next message is reached.
        final boolean[] foundError = {false};

        // A null or empty list clears state at once: loading hidden, count refreshed and an empty
        // list offered to the view.
        if (ListUtils2.isNullOrEmpty(allMessages)) {
            clearState();
            return;
        }

        final Message last = ListUtils2.getLast(allMessages);

        for (final Message message : allMessages) {
            if (foundError[0]) {
                break;
            }
            new MessageStream().a(message, new MessageStream.a() {

                @Override
                public void onSuccess() {
                    // Only the success of the last message, with no failure seen so far, clears
                    // state and reports the total; for three messages the view shows "3 messages
                    // deleted".
                    if (message.equals(last) && !foundError[0]) {
                        clearState();
                        showDeletedCount(allMessages.size());
                    }
                }

                @Override
                public void a(Error e) {

                    hideLoading();
                    ToastUtils.error(new CloudException(e.getMessage()), e.getMessage());
                    view.showHttpError(new RaiseErrors(new NoConnectivityException()));

                    foundError[0] = true;
                }

            });
        }
    }

    private void scheduleBadgeUpdate(BadgeRefreshEvent event) throws Exception {
        ToastUtils.debug("Tab badge count about to be updated in 1 second(s)", false);
        // A Handler made with no arguments posts to the calling thread's Looper, so this must run
        // on a thread that has one.
        new Handler().postDelayed(new BadgeRefreshTask(this), 1000);
    }

    final void fetchMessages(boolean silently) {

        // Silent fetches, from a badge refresh or after marking messages read, leave the loading
        // indicator untouched.
        if (! silently) {
            showLoading();
        }

        new MessageStream().c(new MessageStream.c() {

            @Override
            public void a(Error error) {

                hideLoading();

                ToastUtils.error(new CloudException(error.getMessage()), error.getMessage());
                view.showHttpError(new RaiseErrors(new NoConnectivityException()));
            }

            @Override
            public void b(ArrayList<Message> messages) {
                hideLoading();

                updateUnreadCount();
                updateMessages(messages);
            }

        });
    }

    private void clearState() {
        hideLoading();
        updateUnreadCount();
        // The empty list still goes through updateMessages, so the view is updated only if the
        // cache was null or non-empty.
        updateMessages(new ArrayList<>());
    }

    public void setPaused(boolean paused) {
        this.paused = paused;

        // Only resuming with cached messages marks them read; pausing sends nothing.
        if (! paused) {
            if (! ListUtils2.isNullOrEmpty(messages)) {
                markAllRead(messages);
            }
        }
    }

    @Override
    public void init() {
        super.init();
        // The first load after init is not silent, so it shows loading.
        refreshMessages();
    }

    /*

        Actions

     */

    public void clearAllNotifications() {

        showLoading();

        ToastUtils.debug("onClearAllNotificationsClicked", false);

        // Deletes the list freshly fetched from the server, not the cached field.
        new MessageStream().c(new MessageStream.c() {

            @Override
            public void a(Error error) {
                hideLoading();

                ToastUtils.error(new CloudException(error.getMessage()), error.getMessage());
                view.showHttpError(new RaiseErrors(new NoConnectivityException()));
            }

            @Override
            public void b(ArrayList<Message> messages) {
                deleteMessages(messages);
            }

        });
    }

    public void deleteMessage(final int position, final Message message) {

        ToastUtils.debug("onDeleteInitiated()", false);

        // A single delete neither shows nor hides loading, and it leaves the cached messages field
        // unchanged.
        new MessageStream().a(message, new MessageStream.a() {

            @Override
            public void a(Error error) {

                ToastUtils.error(new CloudException(error.getMessage()), error.getMessage());
                view.showHttpError(new RaiseErrors(new NoConnectivityException()));
            }

            @Override
            public void onSuccess() {
                updateUnreadCount();

                // Only when position equals 1 is the view given an empty list.
                if (position == 1) {
                    view.displayMessages(new ArrayList<>());
                }

                showDeletedCount(1);
            }

        });
    }

    private void showDeletedCount(int count) {
        // A count of 1 gives "1 message deleted"; 3 gives "3 messages deleted".
        view.showMessage(count + " message" + (count == 1 ? "" : "s") + " deleted");
    }

    private void refreshMessages() {
        fetchMessages(false);
    }

    private void markAllRead(List<Message> messages) {

        new MessageStream().g(messages, new MessageStream.d() {

            @Override
            public void onSuccess() {

                ToastUtils.debug("All Carnival messages set to read", false);
                // Clearing the cache makes updateMessages see a difference, so the following fetch
                // always redisplays.
                MessageInboxViewModel.this.messages = null;
                fetchMessages(true);
            }

            @Override
            public void a(Error error) {
                ToastUtils.error(new CloudException(error.getMessage()), error.getMessage());
            }

        });

    }

    public void onRefresh() {
        refreshMessages();
    }

    public void dismissView() {
        view.dismiss();
    }
}
