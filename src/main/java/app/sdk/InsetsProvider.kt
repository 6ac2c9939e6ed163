package app.sdk

/**
 * Provides an inset for each edge; start and end depend on the layout direction.
 */
interface InsetsProvider {
  /**
   * Start and end are resolved per layout direction. Top and bottom do not depend on it.
   */
  fun getStart(layoutDirection: LayoutDirectionMode): Float

  fun getEnd(layoutDirection: LayoutDirectionMode): Float

  fun getTop(): Float

  fun getBottom(): Float
}
