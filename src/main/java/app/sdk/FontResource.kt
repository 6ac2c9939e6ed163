package app.sdk

/** A font in the app's resources, by its id. */
class FontResource(val resId: Int)
