package app.sdk;

/**
 * Builder of an app-index entry (ThingHolder): a thing of a schema.org type with a name, the deep
 * link that opens it and an optional image.
 */
public abstract class ThingBase<T extends ThingBase<?>> {
    private final String type;
    private String name;
    private String url;
    private String image;

    protected ThingBase(String type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    public T setName(String name) {
        this.name = name;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setUrl(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setImage(String image) {
        this.image = image;
        return (T) this;
    }

    /** The entry; name and url are required. */
    public ThingHolder build() {
        if (name == null || url == null) {
            throw new IllegalStateException("An indexed thing needs a name and a url");
        }
        return new Entry(type, name, url, image);
    }

    /** A built entry. */
    static final class Entry implements ThingHolder {
        final String type;
        final String name;
        final String url;
        final String image;

        Entry(String type, String name, String url, String image) {
            this.type = type;
            this.name = name;
            this.url = url;
            this.image = image;
        }

        @Override
        public String toString() {
            return type + " " + name + " " + url + (image == null ? "" : " " + image);
        }
    }
}
