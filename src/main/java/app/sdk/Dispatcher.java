package app.sdk;

/** Hands tasks to its receiver, through DeferredDispatch. */
final class Dispatcher {
    private final Receiver receiver;

    Dispatcher(Receiver receiver) {
        this.receiver = receiver;
    }

    static Receiver getReceiver(Dispatcher dispatcher) {
        return dispatcher.receiver;
    }

    interface Receiver {
        void dispatch(Task2 task);
    }
}
