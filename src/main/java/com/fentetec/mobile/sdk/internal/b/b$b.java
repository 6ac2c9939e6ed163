/*
 * Singleton error handler used when loading a message by its id fails: it logs the error code and
 * localized text at info level through the shared core's logger and returns Unit.
 */
package com.fentetec.mobile.sdk.internal.b;

import app.sdk.ErrorHandler;
import app.sdk.SdkCore;
import app.sdk.SdkException;
import kotlin.Unit;

public final class b$b extends Object implements ErrorHandler {
    public static final b$b a = new b$b();

    @Override
    public final Object handleError(SdkException error) {
        // Lazily creates the shared core if none exists yet, so the logger below can be reached
        // even before anything else has set it up.
        if (SdkCore.instance == null) {
            SdkCore.instance = new SdkCore();
        }
        SdkCore sdkCore = SdkCore.instance;
        sdkCore.logger.logInfo("FentetecMobile", "Failed to load Message for In-App Notification: " + error.getCode() + ", " + error.getLocalizedMessage());
        // Returns Unit because the handler's result is consumed as a Kotlin callback value.
        return Unit.INSTANCE;
    }
}
