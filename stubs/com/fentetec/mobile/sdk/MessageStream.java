// Stand-in for MessageStream, the message inbox of the Carnival push SDK (com.fentetec.mobile.sdk),
// which no registry serves and whose service can't be had. Only the members the app calls are
// here. The inbox is kept in memory (empty until add() puts messages in); each call answers its
// handler at once on the calling thread.
package com.fentetec.mobile.sdk;

import com.fentetec.mobile.sdk.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.sdk.MessageImpressionType;

public class MessageStream {
    private static final List<Message> inbox = new CopyOnWriteArrayList<>();
    private static final Map<String, Message> byId = new ConcurrentHashMap<>();
    private static final Set<Message> readMessages = Collections.newSetFromMap(new IdentityHashMap<>());
    private static Integer serverUnreadCount;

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

    /** Puts a message with its id at the top of the inbox (as a push delivers it). */
    public static synchronized void add(String messageId, Message message) {
        inbox.add(0, message);
        byId.put(messageId, message);
        serverUnreadCount = null;
    }

    /** Deletes the message. */
    public void a(Message message, a handler) {
        synchronized (MessageStream.class) {
            inbox.remove(message);
            byId.values().remove(message);
            readMessages.remove(message);
            serverUnreadCount = null;
        }
        handler.onSuccess();
    }

    /** The message with this id. */
    public void b(String messageId, b<Message> handler) {
        Message message = messageId == null ? null : byId.get(messageId);
        if (message != null) {
            handler.onSuccess(message);
        } else {
            handler.a(new Error("No message " + messageId));
        }
    }

    /** The inbox, newest first. */
    public void c(c handler) {
        handler.b(new ArrayList<>(inbox));
    }

    /** The number of unread messages: the count last pushed by h, else counted in the inbox. */
    public void d(b<Integer> handler) {
        handler.onSuccess(unreadCount());
    }

    /** That the message was seen in that way: the stand-in reports no impressions. */
    public synchronized void e(MessageImpressionType type, Message message) {
    }

    /** Marks the message read; handler may be null. */
    public void f(Message message, d handler) {
        g(Collections.singletonList(message), handler);
    }

    /** Marks the messages read. */
    public void g(List<Message> messages, d handler) {
        synchronized (MessageStream.class) {
            readMessages.addAll(messages);
            serverUnreadCount = null;
        }
        if (handler != null) {
            handler.onSuccess();
        }
    }

    /** The unread count the service reported. */
    public void h(int unreadCount) {
        synchronized (MessageStream.class) {
            serverUnreadCount = unreadCount;
        }
    }

    private static synchronized int unreadCount() {
        if (serverUnreadCount != null) {
            return serverUnreadCount;
        }
        int unread = 0;
        for (Message message : inbox) {
            if (!message.isRead() && !readMessages.contains(message)) {
                unread++;
            }
        }
        return unread;
    }

    /** Whether the message is read, here or by its own flag. */
    public static synchronized boolean isRead(Message message) {
        return message.isRead() || readMessages.contains(message);
    }
}
