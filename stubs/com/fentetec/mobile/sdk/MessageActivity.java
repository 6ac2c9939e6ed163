// Stand-in for MessageActivity of the Carnival push SDK (com.fentetec.mobile.sdk), which no
// registry serves. Only the members the app calls are here. It shows one inbox message (title and
// text) found by id in the MessageStream stand-in, and records its detail-view impression.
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
