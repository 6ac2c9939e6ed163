/*
 * Declares a callback that reports a view action as one of several empty Action subclasses. Each
 * action can carry a Bundle set through setBundle.
 */
package app.sdk;

import android.os.Bundle;
import android.view.View;

public interface ViewActionListener {
    boolean onViewAction(View view, Action bundle);

    abstract class Action {
        Bundle bundle;

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    final class Click extends Action {
    }

    final class Press extends Action {
    }

    final class Swipe extends Action {
    }

    final class Drag extends Action {
    }

    final class Scroll extends Action {
    }

    final class Pinch extends Action {
    }

    final class Hover extends Action {
    }
}
