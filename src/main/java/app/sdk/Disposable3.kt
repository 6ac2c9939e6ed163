/*
 * Contract for objects that free their resources through dispose().
 */
package app.sdk

interface Disposable3 {
    fun dispose()
}
