package com.dorronor.andraise.apiv2.model

import java.io.Serializable

/**
 * A button, with a kind, a label and a target.
 *
 * A "default" button has kind of `default`.
 */
class Button : Serializable {
  companion object {
    const val DEFAULT_BUTTON_KIND = "default"

    /**
     * Kept fixed so serialized buttons stay readable after changes to the class. Change it only
     * for an incompatible change.
     */
    private const val serialVersionUID = -8734938128190280192L
  }

  var kind: String? = null
  var label: String? = null
  var target: String? = null

  /**
   * Leaves kind, label and target all null.
   */
  constructor() : super()

  /**
   * Creates a button of the given kind.
   * @param kind the type of button.
   * @param label the label, or title, for the button.
   * @param target the target to call.
   */
  constructor(kind: String?, label: String?, target: String?) : super() {
    this.kind = kind
    this.label = label
    this.target = target
  }

  /**
   * Creates a button of the default kind.
   * @param label the label, or title, for the button.
   * @param target the target to call.
   */
  constructor(label: String?, target: String?) : super() {
    this.kind = DEFAULT_BUTTON_KIND
    this.label = label
    this.target = target
  }
}
