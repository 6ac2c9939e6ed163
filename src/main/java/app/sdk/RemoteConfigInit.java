package app.sdk;

/** The transport that performance events are sent with. */
public interface RemoteConfigInit {
}
