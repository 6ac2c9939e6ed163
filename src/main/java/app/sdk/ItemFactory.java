package app.sdk;

/** Creates the row for a view type of a list adapter. */
public interface ItemFactory<T> {
    BindableItem<T> createItem(int viewType);
}
