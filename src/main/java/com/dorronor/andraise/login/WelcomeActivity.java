/*
 * Serves as the welcome screen, with a tutorial button and a login button. Each creation resets
 * the RaisePlaces singleton, and the screen finishes itself when an AuthCompletedEvent or
 * SignedInEvent arrives on the event bus. startWithErrors opens it in a fresh task with serialized
 * errors in the extras, and the login button forwards all of this screen's extras to
 * LoginActivity.
 */
package com.dorronor.andraise.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.error.RaiseErrorUtil;
import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.tutorials.TutorialActivity;

import app.sdk.ActivityWelcomeBinding;
import app.sdk.AuthCompletedEvent;
import app.sdk.EventBus;
import app.sdk.SignedInEvent;
import app.sdk.UiHelper;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * NEW_TASK combined with CLEAR_TASK removes the existing task's activities, so this screen
     * starts alone. A null errors argument adds no extra.
     */
    public static void startWithErrors(Context context, RaiseErrors errors){
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if(errors != null){
            // The errors travel as a string under the base class's key, converted by
            // RaiseErrorUtil.
            intent.putExtra(BaseActivity.Transitions.getRaiseErrorsExtraKey(), RaiseErrorUtil.convertRaiseErrorToString(errors));
        }
        context.startActivity(intent);
    }

    private Window window;
    private ActivityWelcomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);

        binding.tutorialButton.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this);

        // Clearing the translucent flag and enabling system bar backgrounds lets UiHelper then
        // apply the translucent status bar look.
        window  = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        UiHelper.setTranslucentStatusBar(this, true);

        this.registerEventListeners();

        // Runs on every creation of this screen, including each restart through startWithErrors.
        RaisePlaces.getInstance().reset();
    }

    @Override
    protected ScreenEvent getScreenEvent(){
        return ScreenEvent.WELCOME_SCREEN;
    }

    @Override
    protected GTMEvent getPendingGtmEvent() {
        return new GTMEvent("view_welcome_screen");
    }

    protected void registerEventListeners(){
        // Either event means sign-in finished elsewhere, so the welcome screen closes itself.
        EventBus.getInstance().subscribe(getClass().getCanonicalName(), AuthCompletedEvent.class, this::onAuthEvent);
        EventBus.getInstance().subscribe(getClass().getCanonicalName(), SignedInEvent.class, this::onSignedInEvent);
    }

    private void onAuthEvent(AuthCompletedEvent event) throws Exception{
        this.finish();
    }

    private void onSignedInEvent(SignedInEvent event) throws Exception{
        this.finish();
    }

    @Override
    public void onClick(View view) {
        // The check compares view identity with the bound buttons, so any other view does nothing.
        if(view == binding.tutorialButton){
            Intent intent = new Intent(WelcomeActivity.this,TutorialActivity.class);
            WelcomeActivity.this.startActivity(intent);
        }
        if(view == binding.loginButton){
            Intent intent = new Intent(WelcomeActivity.this,LoginActivity.class);
            // Copies every extra from this intent, for example the serialized errors from
            // startWithErrors, onto the LoginActivity intent.
            if(getIntent() != null && getIntent().getExtras() != null){
                intent.putExtras(getIntent().getExtras());
            }
            WelcomeActivity.this.startActivity(intent);
        }
    }
}
