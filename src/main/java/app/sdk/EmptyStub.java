package app.sdk;

public final class EmptyStub {
}
