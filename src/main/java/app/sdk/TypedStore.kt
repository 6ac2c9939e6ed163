package app.sdk

/** An interface that lets you define a typed general purpose data store. */
public interface TypedStore {
    /**
     * Put the value [value] with the given [key] into the store.
     *
     * @param key typed key to put the value.
     * @param value value to store.
     */
    public fun <T> put(key: TypedStoreKey<T>, value: T)
}
