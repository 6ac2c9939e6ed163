/*
 * Marker subtype of the javax.inject Provider that adds no methods.
 */
package app.sdk;

import javax.inject.Provider;

public interface InjectableProvider<T> extends Provider<T> {
}
