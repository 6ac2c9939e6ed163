/*
 * Resolves a FontResource's resource id to a Typeface using the context's resources.
 */
package app.sdk

import android.content.Context
import android.graphics.Typeface

internal object FontLoader {

  fun loadFont(
    context: Context,
    font: FontResource
  ): Typeface = context.resources.getFont(font.resId)
}
