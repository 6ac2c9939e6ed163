/*
 * A RecyclerView adapter over messaging SDK messages. Each row inflates item_notification, shows
 * the message's title and text, and takes its background colour from the read flag. The list is
 * held by reference and can be swapped with setMessages.
 */
package app.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.fentetec.mobile.sdk.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the Notifications tab: one message each, title and text, unread ones on their own tile colour.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {

    private final Context context;
    private List<Message> messages;

    public NotificationsAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public NotificationsAdapter(Context context, List<Message> messages) {
        this.context = context;
        // Must not be null, because getItemCount calls size() on it; the list is kept by
        // reference.
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        // This does not notify the adapter, so the caller must do it after a swap, or the view
        // keeps the old count and rows.
        this.messages = messages;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        Message message = messages.get(position);
        holder.title.setText(message.getTitle());
        holder.text.setText(message.getText());
        // Both branches set a background, so a recycled holder never keeps the colour of the
        // message it showed before.
        holder.itemView.setBackgroundResource(message.isRead() ? R.color.notification_tile_read : R.color.notification_tile_unread);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView text;

        NotificationViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a row reuses these references instead of
            // searching the view tree again.
            title = itemView.findViewById(R.id.notification_title);
            text = itemView.findViewById(R.id.notification_text);
        }
    }
}
