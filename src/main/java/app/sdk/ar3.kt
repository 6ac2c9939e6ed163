package app.sdk

/** The marker that [Invocation] extends. */
interface to3

/** The return type of an [Invocation]. */
interface cp3

/** An argument of an [Invocation]. */
interface ar3
