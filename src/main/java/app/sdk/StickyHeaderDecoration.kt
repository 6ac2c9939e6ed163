package app.sdk

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Titles above list sections, e.g. (1, "Recommended for you") puts the title above the section of
 * view type 1. The title of the topmost visible section stays pinned at the top while the section
 * scrolls under it. [isSectionStart] tells a section's first position; [resolvePosition] gives a
 * position's index within its section, so every tile of the section's first grid row makes room.
 */
class StickyHeaderDecoration(
    private val headers: List<Pair<Int, String>>,
    private val isSectionStart: (Int) -> Boolean,
    private val resolvePosition: (Int) -> Int
) : RecyclerView.ItemDecoration() {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; isFakeBoldText = true }
    private val backgroundPaint = Paint().apply { color = Color.WHITE }

    private fun title(parent: RecyclerView, position: Int): String? {
        val adapter = parent.adapter ?: return null
        if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount) return null
        val type = adapter.getItemViewType(position)
        return headers.firstOrNull { it.first == type }?.second
    }

    private fun headerHeight(parent: RecyclerView) = UiHelper.dpToPx(parent.context, 40)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (title(parent, position) == null) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        if (isSectionStart(position) || resolvePosition(position) < spanCount) {
            outRect.top = headerHeight(parent)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val height = headerHeight(parent)
        textPaint.textSize = height * 0.45f
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val title = title(parent, position) ?: continue
            // The first visible row of the section: at its start the title sits right above it,
            // further down the section the title stays at the top.
            val top = if (isSectionStart(position)) maxOf(child.top - height, 0) else 0
            c.drawRect(0f, top.toFloat(), parent.width.toFloat(), (top + height).toFloat(), backgroundPaint)
            c.drawText(title, parent.paddingLeft + height * 0.4f, top + height * 0.65f, textPaint)
            return
        }
    }
}
