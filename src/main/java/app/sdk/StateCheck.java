/*
 * Interface for objects reporting two boolean states: ready and enabled.
 */
package app.sdk;

public  interface StateCheck {
	boolean isReady();
	boolean isEnabled();
}
