package app.sdk;

/** What a Provider2 provides. */
public interface ProvidedComponent {
}
