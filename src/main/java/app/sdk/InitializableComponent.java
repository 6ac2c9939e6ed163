package app.sdk;

/**
 * Component that has to be initialized before use.
 */
public abstract class InitializableComponent extends BaseComponent {
    private boolean initialized;

    protected InitializableComponent(AppComponent appComponent) {
        super(appComponent);
    }

    protected abstract void onInitialize();

    /**
     * Throws IllegalStateException until initialize has completed.
     */
    protected final void checkInitialized() {
        if (!this.isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Runs the initialization and marks the component as initialized.
     */
    public final void initialize() {
        // The flag is set only after onInitialize returns; if it throws, the component stays
        // uninitialized. Each call reruns onInitialize.
        this.onInitialize();
        this.initialized = true;
    }

    /**
     * Returns whether component has been initialized.
     */
    public final boolean isInitialized() {
        if (this.initialized) {
            return true;
        } else {
            return false;
        }
    }


}
