/*
 * Gives a reflected property write access: a Setter is created lazily, its invoke forwards to set,
 * and set passes the value on through the setter's call.
 */
package app.sdk

import kotlin.LazyThreadSafetyMode
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

/**
 * Implementation of the [MutableProperty] interface
 */
internal class MutablePropertyImpl<V> : PropertyImpl<V>, MutableProperty<V> {
    /**
     * PUBLICATION mode may build several Setters at once under contention, but every read returns
     * the first one stored.
     */
    private val setterLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { Setter(this) }

    constructor(container: DeclarationContainerImpl, descriptor: PropertyDescriptor) : super(container, descriptor)

    constructor(
        container: DeclarationContainerImpl,
        name: String,
        signature: String,
        boundReceiver: Any?
    ) : super(container, name, signature, boundReceiver)

    override val setter: Setter<V>
        get() = setterLazy.value

    class Setter<R>(override val property: MutablePropertyImpl<R>): BasePropertyImpl.Setter<R>(), MutableProperty.Setter<R> {
        /**
         * The setter's delegate is the property it writes to.
         */
        override val delegate: BasePropertyImpl<R>
            get() = property

        override fun invoke(value: R) = property.set(value)
    }

    fun set(value: V) {
        setter.call(value)
    }
}
