package app.sdk;

/** The object whose property PropertyDelegatesKt.getValue reads. */
public interface PropertyHolder {
}
