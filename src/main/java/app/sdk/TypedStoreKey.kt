package app.sdk

/** A key of a [TypedStore], typed by the value it stores. */
public class TypedStoreKey<T>(public val name: String)
