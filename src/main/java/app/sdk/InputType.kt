package app.sdk

/**
 * The kind of input device.
 */
@kotlin.jvm.JvmInline
value class InputType private constructor(val value: Int) {
  companion object {
    /**
     * Input comes from a touch screen.
     */
    val touch: InputType = InputType(1)

    /**
     * Input comes from a physical keyboard.
     */
    val keyboard: InputType = InputType(2)
  }

  /**
   * The constructor is private, so only touch and keyboard exist. Any other value would print
   * "Error".
   */
  override fun toString(): String {
    return when (this) {
      touch -> "Touch"
      keyboard -> "Keyboard"
      else -> "Error"
    }
  }

}
