/*
 * Plays a Lottie animation once and closes itself when playback ends. The animation resource comes
 * from an int extra that createIntent sets, so callers choose which raw resource to play.
 */
package com.dorronor.andraise.profile;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.airbnb.lottie.LottieAnimationView;
import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseActivity;

public class LottieAnimationActivity extends BaseActivity {

    private static final String EXTRA_LOTTIE_FILE_RES = "EXTRA_LOTTIE_FILE_RES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_player_view);

        LottieAnimationView animationView = findViewById(R.id.animation_view);
        // Falls back to the confetti resource when the intent carries no extra, so starting the
        // activity without createIntent still plays something.
        animationView.setAnimation(getIntent().getIntExtra(EXTRA_LOTTIE_FILE_RES, R.raw.lotti_confetti));
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Finishing when playback ends makes this a one-shot screen that returns to
                // whatever launched it; the other listener callbacks do nothing.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animationView.playAnimation();
    }

    public static Intent createIntent(Context context, int confettiAnimRes) {
        Intent intent = new Intent(context, LottieAnimationActivity.class);
        intent.putExtra(EXTRA_LOTTIE_FILE_RES, confettiAnimRes);
        return intent;
    }
}
