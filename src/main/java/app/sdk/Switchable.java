/*
 * Two boolean state queries that an implementer must both supply, with no defaults.
 */
package app.sdk;

public interface Switchable {
    boolean isActive();
    boolean isEnabled();
}
