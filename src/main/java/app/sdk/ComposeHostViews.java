/*
 * Each of the two static helpers returns null for any ComposeHost passed in.
 */
package app.sdk;

import android.view.View;

import androidx.compose.ui.platform.AbstractComposeView;

public final class ComposeHostViews {
   public static AbstractComposeView getComposeView(ComposeHost host) {
      return null;
   }

   public static View getView(ComposeHost host) {
      return null;
   }
}
