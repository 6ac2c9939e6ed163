package app.sdk;

/**
 * Single callback receiving the finished CallResult subtype.
 */
public interface ResultCallback<R extends CallResult> {
  void onResult(R result);
}
