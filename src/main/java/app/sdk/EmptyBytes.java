/*
 * Shared zero-length byte array, so it has no contents to change.
 */
package app.sdk;

public final class EmptyBytes {
	public static final byte[] EMPTY = new byte[0];
}
