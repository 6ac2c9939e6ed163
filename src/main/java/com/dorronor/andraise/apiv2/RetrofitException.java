package com.dorronor.andraise.apiv2;

/**
 * A failed call, with the kind of failure that RaiseErrorUtil.getErrorMessage turns into a
 * message. Unchecked, so it can be rethrown from code that declares no exceptions.
 */
public class RetrofitException extends RuntimeException {

    /** NETWORK: no reply was received; HTTP: a non-2xx reply; UNEXPECTED: anything else. */
    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    private final Kind kind;

    public RetrofitException(String message, Throwable cause, Kind kind) {
        super(message, cause);
        this.kind = kind;
    }

    public Kind getKind() {
        return kind;
    }
}
