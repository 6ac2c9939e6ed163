package app.sdk

/**
 * A function that takes four arguments.
 */
interface Invoker4<P1, P2, P3, P4, R> : Function<R> {

    /**
     * Invokes this invoker with 4 arguments
     *
     * @param p1 parameter 1
     * @param p2 parameter 2
     * @param p3 parameter 3
     * @param p4 parameter 4
     * @returns the invocation return value
     */
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
