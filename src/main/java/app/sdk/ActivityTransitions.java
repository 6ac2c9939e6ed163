package app.sdk;

/**
 * The animations of screens that open with a custom transition (BaseActivity.isCustomExitTransition
 * and BaseActivity.Transitions): they slide in from the side and fade the screen below, and on
 * finish the screen below fades back in while they slide out.
 */
public final class ActivityTransitions {
    private static final ActivityTransitions INSTANCE = new ActivityTransitions();
    private static final Transition SLIDE = new Transition(android.R.anim.slide_in_left, android.R.anim.fade_out,
            android.R.anim.fade_in, android.R.anim.slide_out_right);

    private ActivityTransitions() {
    }

    public static ActivityTransitions getInstance() {
        return INSTANCE;
    }

    /** The transition of activityClass; every screen that asks for one gets the slide. */
    public Transition forActivity(Class<?> activityClass) {
        return SLIDE;
    }

    /** Enter/exit animation resources for opening (start) and finishing a screen. */
    public static final class Transition {
        private final int startEnterAnim;
        private final int startExitAnim;
        private final int finishEnterAnim;
        private final int finishExitAnim;

        Transition(int startEnterAnim, int startExitAnim, int finishEnterAnim, int finishExitAnim) {
            this.startEnterAnim = startEnterAnim;
            this.startExitAnim = startExitAnim;
            this.finishEnterAnim = finishEnterAnim;
            this.finishExitAnim = finishExitAnim;
        }

        public int startEnterAnim() {
            return startEnterAnim;
        }

        public int startExitAnim() {
            return startExitAnim;
        }

        public int finishEnterAnim() {
            return finishEnterAnim;
        }

        public int finishExitAnim() {
            return finishExitAnim;
        }
    }
}
