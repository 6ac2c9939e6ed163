/*
 * Introduction screen for exact pay. It renders the first explainer line from HTML and records in
 * prefs that the tutorial was shown. The start button either opens the instant tab or only closes,
 * depending on a flag that createIntent sets when the caller's current fragment is the instant
 * tab.
 */
package com.dorronor.andraise.exact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tab.TabPagerAdapter;
import com.dorronor.andraise.tracking.model.GTMEvent;

import app.sdk.InstantTabFragment;
import app.sdk.Prefs;

public class ExactTutorialActivity extends BaseActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_exact_tutorial);
    TextView listItem1 = findViewById(R.id.exact_explainer_1);
    listItem1.setText(Html.fromHtml(getString(R.string.ep_line_item_1)));

    // Stored as soon as the screen is created, not when the user taps start.
    Prefs.put("KEY_SHOWN_EXACT_TUTORIAL", Boolean.TRUE);
  }

  @Override protected GTMEvent getPendingGtmEvent() {
    return new GTMEvent("view_exact_pay_onboarding_screen");
  }

  public void getStartedClick(View v) {
    boolean onlyCloseOnStart = getIntent().getBooleanExtra("EXTRA_ONLY_CLOSE_ON_START", false);
    // When opened from the instant tab, finishing alone is enough, so no new tab screen is
    // started.
    if (!onlyCloseOnStart) {
      startActivity(TabActivity.buildThemedIntent(this, TabPagerAdapter.TabType.INSTANT));
    }
    finish();
  }

  public static Intent createIntent(Context context) {
    Intent intent = new Intent(context, ExactTutorialActivity.class);
    boolean onlyCloseOnStart = false;
    try {
      // Any failure, such as a context that is not a TabActivity or has no current fragment,
      // leaves the flag false.
      onlyCloseOnStart = ((TabActivity) context).getCurrentFragment().getClass().getSimpleName().equals(InstantTabFragment.class.getSimpleName());
    } catch (Exception ex) {}
    intent.putExtra("EXTRA_ONLY_CLOSE_ON_START", onlyCloseOnStart);
    return intent;
  }

  @Override public boolean shouldHideSystemUi() {
    return true;
  }
}
