package app.sdk

import java.util.Comparator

/**
 * These are thin wrappers that delegate directly to vp0 or wp0, with no extra checks.
 */
fun <T : Comparable<*>> compareTo(a: T?, b: T?): Int = vp0.a(a, b)

fun <T : Comparable<T>> naturalOrder(): Comparator<T> = vp0.b()

fun maxOf(a: Float, vararg other: Float): Float = wp0.c(a, *other)

fun <T : Comparable<T>> maxOf(a: T, b: T): T = wp0.d(a, b)

fun minOf(a: Float, vararg other: Float): Float = wp0.e(a, *other)

fun <T : Comparable<T>> minOf(a: T, b: T): T = wp0.f(a, b)
