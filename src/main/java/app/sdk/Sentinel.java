/*
 * A single shared ObjectProvider; the private constructor leaves INSTANCE the only instance.
 */
package app.sdk;

public final class Sentinel implements ObjectProvider {
  public static final Sentinel INSTANCE = new Sentinel();

  private Sentinel() {}
}
