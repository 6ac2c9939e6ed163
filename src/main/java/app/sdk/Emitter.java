package app.sdk;

import android.annotation.SuppressLint;

public abstract class Emitter<I> {
  /**
   * Same as sendWithMetadata with null metadata.
   */
  public void send(@SuppressLint({"UnknownNullness"})
  I value) {
    sendWithMetadata(value, null);
  }

  public abstract void sendWithMetadata(@SuppressLint({"UnknownNullness"})
  I value, EmitterMetadata metadata);

  public abstract void close();
}
