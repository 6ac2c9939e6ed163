/*
 * Base for sending values: send forwards the value to sendWithMetadata with null metadata, and
 * subclasses implement sending and close.
 */
package app.sdk;

import android.annotation.SuppressLint;

import androidx.core.app.ActivityOptionsCompat;

public abstract class Emitter<I> {
  public void send(@SuppressLint({"UnknownNullness"})
  I value) {
    sendWithMetadata(value, null);
  }

  public abstract void sendWithMetadata(@SuppressLint({"UnknownNullness"})
  I value, ActivityOptionsCompat metadata);

  public abstract void close();
}
