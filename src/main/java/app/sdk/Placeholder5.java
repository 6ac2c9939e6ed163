/*
 * Public interface that declares no methods, so implementing it adds nothing.
 */
package app.sdk;

public interface Placeholder5 {
}
