package app.sdk;

/**
 * These are two separate status checks, and nothing here ties isReady to isDone.
 */
public interface Flaggable {

    /**
     * isReady
     *
     * @return boolean
     */
    boolean isReady();

    /**
     * isDone
     *
     * @return boolean
     */
    boolean isDone();
}
