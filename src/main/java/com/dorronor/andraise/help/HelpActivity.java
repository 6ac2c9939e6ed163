/*
 * Hosts a HelpFragment in a plain fragment container with an Up button. Every intent built by
 * createIntent carries FLAG_ACTIVITY_NEW_TASK, which lets start and startWithChatUrl launch it
 * from a non-activity context. startWithChatUrl also puts a CHAT_URL extra on the intent.
 */
package com.dorronor.andraise.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseActivity;

import app.sdk.HelpFragment;

public class HelpActivity extends BaseActivity {
    public static void startWithChatUrl(Context context, String chatUrl) {
        Intent intent = createIntent(context);
        intent.putExtra("CHAT_URL", chatUrl);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fragment_container);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.replaceFragment(R.id.container_fragment, HelpFragment.newInstance());
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }
}
