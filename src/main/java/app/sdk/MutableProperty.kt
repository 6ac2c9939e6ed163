package app.sdk

/** A property that can also be set, through its setter. */
interface MutableProperty<V> {
    val setter: Setter<V>

    interface Setter<V> {
        val property: MutableProperty<V>

        operator fun invoke(value: V)
    }
}
