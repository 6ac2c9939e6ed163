package app.sdk

/** The direction of a layout, which decides where start and end are. */
enum class LayoutDirectionMode { Ltr, Rtl }
