package app.sdk;

/**
 * Adds nothing to DependencyNode; the run is only passed on.
 */
class Loader extends DependencyNode {
    public Loader(WidgetRun run) {
        super(run);
    }

}
