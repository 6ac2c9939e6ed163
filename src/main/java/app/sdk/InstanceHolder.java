/*
 * Single shared Marker6 instance; the private constructor keeps INSTANCE the only one.
 */
package app.sdk;

public final class InstanceHolder implements Marker6 {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    private InstanceHolder() {
    }
}
