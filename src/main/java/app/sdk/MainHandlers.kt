/*
 * Builds Handlers for a looper, asynchronous where the platform allows, and wraps them as named
 * MainHandler objects; mainHandler is one such main-looper handler created when the file loads.
 */
package app.sdk

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * If any reflective step throws, runCatching leaves mainHandler null.
 */
val mainHandler: MainHandler? = kotlin.runCatching {
        NamedHandler(
            MainHandlers.createHandler(Looper.getMainLooper(), async = true)
        )
    }.getOrNull()

object MainHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }

        return if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and up, the static createAsync is invoked reflectively.
            Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            ).invoke(null, looper) as Handler
        } else {
            // Older releases look up the (Looper, Callback, boolean) constructor; without it a
            // plain synchronous Handler is returned.
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (ignored: NoSuchMethodException) {
                return Handler(looper)
            }
            // Passes no callback and true for the async flag.
            constructor.newInstance(looper, null, true)
        }
    }

    fun wrapHandler(
        handler: Handler,
        name: String?
    ): MainHandler {
        return NamedHandler(handler, name)
    }
}
