package app.sdk;

/** The experiment module's flags. */
public interface ExperimentFlagValues {
    boolean isEnabled();
}
