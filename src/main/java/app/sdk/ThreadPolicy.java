package app.sdk;

/** How an ExecutorFactory's threads handle what they throw. */
interface ThreadPolicy {
}
