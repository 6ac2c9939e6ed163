// MessageStream, the message inbox of the Carnival push SDK (com.fentetec.mobile.sdk), which no
// registry serves: the members the app calls, over the SDK's request runnables (app.sdk), which
// read and change the device's inbox on the SDK's server. Handlers are answered on the main thread.
package com.fentetec.mobile.sdk;

import android.os.Handler;
import android.os.Looper;

import com.fentetec.mobile.sdk.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import app.sdk.ErrorHandler;
import app.sdk.EventType;
import app.sdk.MessageCallback;
import app.sdk.MessageImpressionType;
import app.sdk.RequestRunnable;
import app.sdk.RequestScheduler;
import app.sdk.SdkCore;
import app.sdk.SdkEvent;
import kotlin.coroutines.Continuation;

public class MessageStream {

    /** Handler of a call without a result. */
    public interface a {
        void onSuccess();

        void a(Error error);
    }

    /** Handler of a call with a result. */
    public interface b<T> {
        void onSuccess(T value);

        void a(Error error);
    }

    /** Handler of the message list. */
    public interface c {
        void a(Error error);

        void b(ArrayList<Message> messages);
    }

    /** Handler of a mark-as-read. */
    public interface d {
        void onSuccess();

        void a(Error error);
    }

    /** Deletes the message. */
    public void a(Message message, a handler) {
        request("delete_message", new RequestRunnable.DeleteMessageRunnable(message.getMessageID()), result -> handler.onSuccess(), handler::a);
    }

    /** The message with this id. */
    public void b(String messageId, b<Message> handler) {
        request("get_message", new RequestRunnable.GetMessageRunnable(messageId), handler::onSuccess, handler::a);
    }

    /** The inbox, newest first. */
    public void c(c handler) {
        request("get_messages", new RequestRunnable.GetMessagesRunnable(), messages -> handler.b(new ArrayList<>(messages)), handler::a);
    }

    /** The number of unread messages. */
    public void d(b<Integer> handler) {
        request("get_unread_count", new RequestRunnable.GetMessageUnreadCountRunnable(), handler::onSuccess, handler::a);
    }

    /** That the message was seen in that way: kept as a session event for the server. */
    public void e(MessageImpressionType type, Message message) {
        EventType eventType = type == MessageImpressionType.IMPRESSION_TYPE_IN_APP_VIEW ? EventType.MESSAGE_IN_APP_VIEW
                : type == MessageImpressionType.IMPRESSION_TYPE_STREAM_VIEW ? EventType.MESSAGE_STREAM_VIEW : EventType.MESSAGE_DETAIL_VIEW;
        SdkCore.Companion.getInstance().trackEvent(new SdkEvent(0L, eventType, null, null, null, message.getMessageID(), null, 0));
    }

    /** Marks the message read; handler may be null. */
    public void f(Message message, d handler) {
        g(Collections.singletonList(message), handler);
    }

    /** Marks the messages read; handler may be null. */
    public void g(List<Message> messages, d handler) {
        request("mark_as_read", new RequestRunnable.PostMessagesMarkAsReadRunnable(messages),
                result -> { if (handler != null) handler.onSuccess(); },
                error -> { if (handler != null) handler.a(error); });
    }

    /** The unread count the server reported: nothing in the app listens for it (the badge asks with d). */
    public void h(int unreadCount) {
    }

    private static <T> void request(String name, RequestRunnable<T> runnable, Consumer<T> onSuccess, Consumer<Error> onError) {
        Handler main = new Handler(Looper.getMainLooper());
        RequestScheduler.schedule(SdkCore.Companion.getInstance().queue, name, runnable, new MessageCallback<T>() {
            @Override
            public Object onMessage(T result, Continuation<? super kotlin.Unit> continuation) {
                main.post(() -> onSuccess.accept(result));
                return kotlin.Unit.INSTANCE;
            }
        }, new ErrorHandler() {
            @Override
            public void onError(Throwable error) {
                main.post(() -> onError.accept(new Error(error.getMessage(), error)));
            }
        }, 4);
    }
}
