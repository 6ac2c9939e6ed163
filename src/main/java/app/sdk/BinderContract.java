package app.sdk;

/** The contract that SessionBinder extends. */
public interface BinderContract {
}
