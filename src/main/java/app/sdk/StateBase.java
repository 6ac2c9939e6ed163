package app.sdk;

/** A state whose setters return self(), typed as the subclass. */
public abstract class StateBase<T extends StateBase<T>> {
    public abstract T self();
}
