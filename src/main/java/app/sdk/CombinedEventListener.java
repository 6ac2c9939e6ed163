/*
 * Marker interface joining EventListener and EventInterceptor in one type.
 */
package app.sdk;

import java.util.EventListener;

public interface CombinedEventListener extends EventListener, EventInterceptor {}
