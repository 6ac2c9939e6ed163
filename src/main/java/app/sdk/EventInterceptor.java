package app.sdk;

/** The interceptor half of a CombinedEventListener. */
public interface EventInterceptor {
}
