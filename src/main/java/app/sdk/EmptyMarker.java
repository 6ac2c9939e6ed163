package app.sdk;

public final class EmptyMarker {
}
