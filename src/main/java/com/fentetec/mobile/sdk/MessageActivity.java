// MessageActivity of the Carnival push SDK (com.fentetec.mobile.sdk), which no registry serves:
// the members the app and the SDK call. It shows one inbox message (title and text) loaded by id
// through MessageStream, records its detail-view impression and marks it read.
package com.fentetec.mobile.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fentetec.mobile.sdk.model.Message;

import app.sdk.MessageImpressionType;

public class MessageActivity extends Activity {
    private static final String EXTRA_MESSAGE_ID = "com.fentetec.mobile.sdk.MESSAGE_ID";

    /** The intents of a message, as the SDK's notifications and in-app messages ask for them. */
    public static final Intents e = new Intents();

    public static final class Intents {
        public Intent intentForMessage(Context context, Bundle extras, String messageId) {
            return s(context, extras, messageId);
        }

        public Intent intentForMessage(Context context, Bundle extras, Message message) {
            return s(context, extras, message.getMessageID());
        }
    }

    /** An intent showing the message with this id; extras (may be null) are passed along. */
    public static Intent s(Context context, Bundle extras, String messageId) {
        Intent intent = new Intent(context, MessageActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        setContentView(content);
        new MessageStream().b(getIntent().getStringExtra(EXTRA_MESSAGE_ID), new MessageStream.b<Message>() {
            @Override
            public void onSuccess(Message message) {
                content.setText(message.getTitle() + "\n\n" + message.getText());
                new MessageStream().e(MessageImpressionType.IMPRESSION_TYPE_DETAIL_VIEW, message);
                new MessageStream().f(message, null);
            }

            @Override
            public void a(Error error) {
                finish();
            }
        });
    }
}
