package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] (its intrinsic height, full row width minus the list's padding) under every row
 * but the last. Without a divider nothing is drawn.
 */
class DividerDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    @JvmField
    var divider: Drawable? = null

    /**
     * A row is skipped when its adapter position is at or past itemCount - 1; with 5 items, rows 0
     * to 3 get a line. Each line starts at the row's bottom plus its bottom margin, inside the gap
     * that getItemOffsets reserves.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // A drawable with no intrinsic size reports -1, so the height is raised to at least 1
        // pixel. getItemOffsets uses the same value, so the gap and the line match.
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= (parent.adapter?.itemCount ?: 0) - 1) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            drawable.setBounds(left, top, right, top + height)
            drawable.draw(canvas)
        }
    }

    override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        if (parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.set(0, 0, 0, drawable.intrinsicHeight.coerceAtLeast(1))
        }
    }
}
