package app.sdk

/** A view that draws a Compose layer; invalidated until it has drawn its latest content. */
interface ViewLayer {
    val isInvalidated: Boolean
}
