package app.sdk

/** A property read by reflection, with the accessors that act on it. */
abstract class BasePropertyImpl<V> {

    /** The setter of a property: a call passes its single argument on as the new value. */
    abstract class Setter<V> {
        abstract val delegate: BasePropertyImpl<V>

        abstract operator fun invoke(value: V)

        @Suppress("UNCHECKED_CAST")
        fun call(vararg args: Any?) = invoke(args.single() as V)
    }
}
