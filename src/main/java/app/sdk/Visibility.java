package app.sdk;

/**
 * A property or declaration visibility.
 */
public abstract class Visibility {
    private final String name;
    private final boolean isPublicApi;

    /**
     * @param name        The visibility name.
     * @param isPublicApi Whether the visibility is part of the public API.
     */
    protected Visibility(String name, boolean isPublicApi) {
        this.name = name;
        this.isPublicApi = isPublicApi;
    }

    /**
     * Compares this visibility with {@code visibility}.
     *
     * @param visibility Visibility to compare with
     * @return The comparison result, or null if the two cannot be compared.
     */
    public Integer compareVisibility(Visibility visibility) {
        return VisibilityComparator.INSTANCE.compare(this, visibility);
    }

    /**
     * The visibility name.
     */
    public String getName() {
        return name;
    }

    /**
     * Whether the visibility is part of the public API.
     */
    public final boolean isPublicApi() {
        return isPublicApi;
    }

    /**
     * @return the normalized visibility; this visibility itself by default.
     */
    public Visibility normalize() {
        return this;
    }

    @Override
    public final String toString() {
        return getName();
    }
}
