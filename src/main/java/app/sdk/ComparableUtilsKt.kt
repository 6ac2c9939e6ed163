package app.sdk

import java.util.Comparator

/**
 * These are thin wrappers that delegate directly to kotlin.comparisons, with no extra checks.
 */
fun <T : Comparable<*>> compareTo(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

fun <T : Comparable<T>> naturalOrder(): Comparator<T> = kotlin.comparisons.naturalOrder()

fun maxOf(a: Float, vararg other: Float): Float = kotlin.comparisons.maxOf(a, *other)

fun <T : Comparable<T>> maxOf(a: T, b: T): T = kotlin.comparisons.maxOf(a, b)

fun minOf(a: Float, vararg other: Float): Float = kotlin.comparisons.minOf(a, *other)

fun <T : Comparable<T>> minOf(a: T, b: T): T = kotlin.comparisons.minOf(a, b)
