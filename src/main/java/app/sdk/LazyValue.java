/*
 * Creates the CachedValue on the first get and returns that same instance afterwards. A null
 * result from create is retried on the next call.
 */
package app.sdk;

public abstract class LazyValue {

  private CachedValue cached;

  public synchronized CachedValue get() {
    if (cached == null) cached = create();
    return cached;
  }

  protected abstract CachedValue create();

}
