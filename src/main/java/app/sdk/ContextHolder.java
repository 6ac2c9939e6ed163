/*
 * Abstract source of an Android Context and of ContextOptions, which may be null.
 */
package app.sdk;

import android.content.Context;

import javax.annotation.Nullable;

abstract class ContextHolder {

    abstract Context getContext();

    @Nullable
    abstract ContextOptions getOptions();
}
