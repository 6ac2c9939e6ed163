package com.dorronor.andraise.tab;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.andraise.R;
import com.dorronor.andraise.app.RaisePlaces;
import com.sardine.ai.mdisdk.MobileIntelligence;
import com.sardine.ai.mdisdk.Options;

import app.sdk.ConfigManager;

public class SplashActivity extends AppCompatActivity {

    /**
     * Starts MobileIntelligence for the current session and opens TabActivity once
     * submitData reports success or an error. The splash screen stays up until that callback arrives.
     */
    private void launchAfterFraudCheck() {
        MobileIntelligence.init(this, new Options.Builder()
                .setClientID("YOUR_SARDINE_CLIENT_ID")
                .setSessionKey(RaisePlaces.getSessionId())
                .setEnvironment("production")
                .setFlow("Launch-sp")
                .setSourcePlatform("Android-Native")
                .enableClipboardTracking(false)
                .enableBehaviorBiometrics(true)
                .build());

        // The intent is built before the callback is registered so the anonymous callback can
        // capture it as a final local.
        final Intent mainIntent = new Intent(this, TabActivity.class);

        MobileIntelligence.submitData(new MobileIntelligence.Callback<MobileIntelligence.SubmitResponse>() {
            @Override
            public void onSuccess(MobileIntelligence.SubmitResponse res) {
                Log.i("MobileIntelligence", "SARDINE SubmitResponse: SPLASH  " + res.toString());

                // finish() after startActivity takes the splash off the back stack, so Back from
                // TabActivity does not return here.
                startActivity(mainIntent);
                finish();
            }

            @Override
            public void onError(Exception e) {
                // On failure the error is logged and TabActivity is still opened so the app
                // does not stay on the splash screen.
                Log.e("MobileIntelligence", "SARDINE onError: " + e.getMessage(), e);
                startActivity(mainIntent);
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.d("SplashActivity", "SplashActivity onCreate");
        ConfigManager.getInstance().fetchConfig();

        launchAfterFraudCheck();
    }
}
