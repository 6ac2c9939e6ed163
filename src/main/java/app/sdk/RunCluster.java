package app.sdk;

/** A group of widget runs that are resolved together. */
class RunCluster {
}
