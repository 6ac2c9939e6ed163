package app.sdk

import android.os.Handler

/** A handler of the main looper, as [MainHandlers] makes it. */
abstract class MainHandler {
    abstract val handler: Handler
}

/** A [MainHandler] with an optional name. */
class NamedHandler(override val handler: Handler, val name: String? = null) : MainHandler()
