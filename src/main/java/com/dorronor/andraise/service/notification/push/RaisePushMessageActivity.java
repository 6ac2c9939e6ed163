/*
 * Opens a push message by its MESSAGE_ID extra. Without a usable id it starts the intent that
 * TimeoutConfig builds from the incoming one and closes. Otherwise it looks the message up through
 * MessageStream: on error it opens the current tab, and on success it launches a two-intent back
 * stack of the tab screen under either the deep-link target or the message screen. It also sends a
 * push_actuated analytics event. The activity finishes in every path once it has started another
 * screen.
 */
package com.dorronor.andraise.service.notification.push;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tab.TabPagerAdapter;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.fentetec.mobile.sdk.MessageActivity;
import com.fentetec.mobile.sdk.MessageStream;
import com.fentetec.mobile.sdk.model.Message;

import app.sdk.Analytics;
import app.sdk.DeepLink;
import app.sdk.Logger3;
import app.sdk.MessageImpressionType;
import app.sdk.StringUtils3;
import app.sdk.TimeoutConfig;

public class RaisePushMessageActivity extends AppCompatActivity {

    public static Intent getComponentIntent() {
        Intent intent = new Intent();
        // Names the component explicitly by package and this class's canonical name, so the intent
        // resolves to this activity without any action or filter.
        intent.setComponent(new ComponentName("com.dorronor.andraise", RaisePushMessageActivity.class.getCanonicalName()));
        return intent;
    }

    /**
     * Passes the message with the detail-view impression type to the stream; the second call is
     * made only for messages not yet read.
     */
    private void trackMessageImpression(Message message) {
        new MessageStream().e(MessageImpressionType.IMPRESSION_TYPE_DETAIL_VIEW, message);

        if (!message.isRead()) {
            new MessageStream().f(message, null);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Intent intent = getIntent();

        // A missing extra and a blank one are treated the same way.
        if (!intent.hasExtra("com.fentetec.mobile.sdk.MESSAGE_ID") || StringUtils3.isBlank(intent.getStringExtra("com.fentetec.mobile.sdk.MESSAGE_ID"))) {
            startActivity(TimeoutConfig.fromIntent(intent));
            finish();
        } else {
            new MessageStream().b(
                intent.getStringExtra("com.fentetec.mobile.sdk.MESSAGE_ID"),
                new MessageStream.b<Message>() {
                    @Override
                    public void a(Error error) {
                        // The lookup error is logged, and the user lands on the current tab
                        // instead of the message.
                        Logger3.error(new CloudException(error), error.getMessage());
                        startActivity(TabActivity.createCurrentTabIntent(RaisePushMessageActivity.this));
                        finish();
                    }

                    @Override
                    public void onSuccess(Message message) {
                        DeepLink deepLink = new DeepLink(message.getContentURL());
                        // This stays the default tab unless the deep link's intent carries an
                        // EXTRA_TAB_PAGE value.
                        TabPagerAdapter.TabType tab = TimeoutConfig.defaultTab;

                        Intent[] intentsToLaunch = new Intent[2];
                        Intent fromBackgroundIntent;
                        // Only navigable deep links are tracked as a detail view and use the deep
                        // link's own intent; other messages open the message screen with the
                        // original extras.
                        if (deepLink.isNavigable()) {
                            trackMessageImpression(message);
                            fromBackgroundIntent = deepLink.getIntent(RaisePushMessageActivity.this);
                            tab = (TabPagerAdapter.TabType) fromBackgroundIntent.getSerializableExtra("EXTRA_TAB_PAGE");
                        } else {
                            // Must be a message not tracked as Detail View
                            fromBackgroundIntent = MessageActivity.s(RaisePushMessageActivity.this, intent.getExtras(), intent.getStringExtra("com.fentetec.mobile.sdk.MESSAGE_ID"));
                        }
                        // startActivities puts the last intent on top, so backing out of the
                        // target returns to the tab screen.
                        intentsToLaunch[0] = TabActivity.buildThemedIntent(RaisePushMessageActivity.this, tab);
                        intentsToLaunch[1] = fromBackgroundIntent;

                        GTMEvent event = new GTMEvent("push_actuated");
                        Bundle b = new Bundle();
                        b.putString("target", message.getContentURL());
                        b.putString("mid", message.getMessageID());
                        // The "_nid" extra falls back to an empty string when it is absent.
                        b.putString("nid", intent.getExtras().getString("_nid", ""));
                        event.setBundle(b);
                        Analytics.getInstance().track(event);

                        startActivities(intentsToLaunch);
                        finish();
                    }
                }
            );
        }
    }
}
