/*
 * Defines a single callback that receives an Intent to act on.
 */
package app.sdk;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}
