package app.sdk

/**
 * Buffer overflow strategy.
 */
public enum class OverflowStrategy {
  /**
   * Suspend on buffer overflow.
   */
  SUSPEND,

  /**
   * Drop the oldest value in the buffer on overflow.
   */
  DROP_OLDEST,

  /**
   * Drop the latest value on overflow.
   */
  DROP_LATEST,
}
