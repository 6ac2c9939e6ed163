package app.sdk;

/** The options a ContextHolder may carry with its context. */
interface ContextOptions {
}
