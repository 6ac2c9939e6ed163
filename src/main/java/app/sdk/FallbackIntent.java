package app.sdk;

import android.content.Intent;

import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.tab.TabActivity;

/**
 * Where a deep link that can't be resolved leads: the main tabs on the default tab.
 */
public final class FallbackIntent {
    private FallbackIntent() {
    }

    public static Intent create() {
        return TabActivity.createDefaultTabIntent(RaisePlaces.getAppContext());
    }
}
