/*
 * Single-method contract for objects that report a checked state.
 */
package app.sdk;

public interface Checkable2 {
    boolean isChecked();
}
