/*
 * Subclass of BinderStub that adds no members of its own.
 */
package app.sdk;

public class BinderConnection extends BinderStub {
}
