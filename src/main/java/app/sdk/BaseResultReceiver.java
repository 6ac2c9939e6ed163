package app.sdk;

import android.os.Bundle;

/** Receives the result bundle of a call. */
public abstract class BaseResultReceiver {
    public abstract void setResult(Bundle resultData);
}
