/*
 * Marker interface that adds no methods to the binder contract it extends.
 */
package app.sdk;

public interface SessionBinder extends BinderContract {
}
