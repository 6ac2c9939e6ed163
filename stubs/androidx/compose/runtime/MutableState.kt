// Stand-in for Compose runtime's state holders (androidx.compose.runtime; Compose is not on this
// build's class path): a plain holder with no snapshot system, which keeps a new value unless the
// policy finds it equivalent to the current one.
package androidx.compose.runtime

interface SnapshotMutationPolicy<T> {
    fun equivalent(a: T, b: T): Boolean
}

fun <T> structuralEqualityPolicy(): SnapshotMutationPolicy<T> = object : SnapshotMutationPolicy<T> {
    override fun equivalent(a: T, b: T) = a == b
}

interface MutableState<T> {
    var value: T
}

fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()): MutableState<T> = object : MutableState<T> {
    override var value: T = value
        set(next) {
            if (!policy.equivalent(field, next)) field = next
        }
}

operator fun <T> MutableState<T>.getValue(thisObj: Any?, property: kotlin.reflect.KProperty<*>): T = value

operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: kotlin.reflect.KProperty<*>, value: T) {
    this.value = value
}
