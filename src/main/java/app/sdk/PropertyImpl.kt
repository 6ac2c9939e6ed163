package app.sdk

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

/** A property of a container, known by its descriptor or by its name and JVM signature. */
internal open class PropertyImpl<V> private constructor(
    val container: DeclarationContainerImpl,
    val descriptor: PropertyDescriptor?,
    val name: String?,
    val signature: String?,
    val boundReceiver: Any?
) : BasePropertyImpl<V>() {

    constructor(container: DeclarationContainerImpl, descriptor: PropertyDescriptor) :
        this(container, descriptor, null, null, null)

    constructor(container: DeclarationContainerImpl, name: String, signature: String, boundReceiver: Any?) :
        this(container, null, name, signature, boundReceiver)
}
