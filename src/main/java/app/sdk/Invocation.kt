/*
 * Extends to3 with a cp3 returnType and a list of ar3 arguments.
 */
package app.sdk

interface Invocation : to3 {
    val returnType: cp3
    val arguments: List<ar3>
}
