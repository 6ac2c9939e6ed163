package app.sdk;

/**
 * Adds nothing to ResolutionNode; the run is only passed on.
 */
class Loader extends ResolutionNode {
    public Loader(WidgetRun run) {
        super(run);
    }

}
