package app.sdk;

/** A part of the app that works within an AppComponent. */
public abstract class BaseComponent {
    protected final AppComponent app;

    protected BaseComponent(AppComponent app) {
        this.app = app;
    }
}
