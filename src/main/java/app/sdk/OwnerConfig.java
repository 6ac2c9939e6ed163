package app.sdk;

/** The configuration a RemoteCallbackStub is made with. */
interface OwnerConfig {
}
