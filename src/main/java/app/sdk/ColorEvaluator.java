package app.sdk;

import android.animation.ArgbEvaluator;

/** Interpolates packed ARGB colours channel by channel (the framework's ArgbEvaluator). */
public class ColorEvaluator extends ArgbEvaluator {
}
