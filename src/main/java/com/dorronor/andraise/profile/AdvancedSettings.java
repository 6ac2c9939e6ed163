/*
 * Hosts an AdvancedSettingsFragment: the activity inflates a generic fragment container layout and
 * places a new fragment instance into it on every creation.
 */
package com.dorronor.andraise.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseActivity;

import app.sdk.AdvancedSettingsFragment;

public class AdvancedSettings extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        AdvancedSettingsFragment fragment = new AdvancedSettingsFragment();

        replaceFragment(R.id.container_fragment, fragment);
    }

    /**
     * Builds a plain explicit intent with no extras; callers start it themselves.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AdvancedSettings.class);
    }
}
