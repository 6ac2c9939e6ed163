package app.sdk

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.dorronor.andraise.R

/**
 * [ViewGroup] where [ViewLayer]s are put in.
 *
 * Takes no space in the layout and only draws its children when at least one layer needs to draw.
 */
internal open class ViewLayerContainer(context: Context) : ViewGroup(context) {
    /**
     * Set while the children are drawn; the child count is only reported during that time.
     */
    private var isDrawing = false

    init {
        // The container measures to zero size, so children have to be allowed to draw outside its
        // bounds.
        setClipChildren(false)
        setTag(R.id.hide_in_inspector_tag, true)
    }

    /**
     * Lets a layer draw itself into a given canvas through the protected drawChild.
     */
    fun drawChildToCanvas(canvas: ComposeCanvas, view: View, drawingTime: Long) {
        super.drawChild(canvas.toAndroidCanvas(), view, drawingTime)
    }

    /**
     * Every child must be a ViewLayer or this cast throws.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val anyShouldDraw =
            (0 until super.getChildCount())
                .any { (getChildAt(it) as ViewLayer).isInvalidated }

        // Skips drawing entirely when no layer is invalidated.
        if (anyShouldDraw) {
            isDrawing = true
            try {
                super.dispatchDraw(canvas)
            } finally {
                isDrawing = false
            }
        }
    }

    /**
     * Callers see no children except while drawing; dispatchDraw uses super.getChildCount to count
     * them either way.
     */
    override fun getChildCount(): Int = if (isDrawing) super.getChildCount() else 0

    /**
     * Children are never positioned by this container.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // no-op
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // We don't want to allow this container affects the layout, so we have it take no space
        setMeasuredDimension(0, 0)
    }
}
