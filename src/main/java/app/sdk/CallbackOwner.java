package app.sdk;

import java.util.concurrent.Executor;

/** Owns a RemoteCallbackStub and the executor its results run on. */
class CallbackOwner {
    final Executor executor;

    CallbackOwner(Executor executor) {
        this.executor = executor;
    }

    static Executor getExecutor(CallbackOwner owner) {
        return owner.executor;
    }
}
