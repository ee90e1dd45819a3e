/*
 * Lets recent-search rows in the global search list be swiped left to delete them, and paints a
 * rounded delete strip behind a row while it moves. getMovementFlags and onSwiped both look up the
 * row in activity.adapter.items by adapter position. onSwiped removes the matching entry,
 * refreshes the list and shows a confirmation. onChildDraw draws the background and, past
 * swipeThreshold, the label.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity

class GlobalSearchSwipeCallback(
        color: Int,
        textSize: Float,
        val activity: GlobalSearchActivity,
        val cornerRadius: Float,
        val swipeThreshold: Float,
        val label: String,
) : ItemTouchHelper.Callback() {
    /**
     * Paints are built once; the strip takes the given color, and the label is white, bold and
     * centered on its x position.
     */
    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        this.textAlign = Paint.Align.CENTER
        this.textSize = textSize
        typeface = Typeface.DEFAULT_BOLD
    }
    val path = Path()

    override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Flags default to none, so rows of other types, or any row while there are no results,
        // cannot be swiped.
        var dragFlags = makeMovementFlags(0, 0)

        if (activity.hasResults) {
            val item = activity.adapter.items.getOrNull(viewHolder.absoluteAdapterPosition)

            // Recent search entries can be swiped to the left to remove them
            if (item is SpotExchangeItem
                    || item is SearchResultExchangeAlt
                    || item is FundItem
                    || item is QuickBuyItem) {
                // Swipe flag 4 is ItemTouchHelper.LEFT; drag stays 0, and onMove returning false
                // keeps rows from being reordered.
                dragFlags = makeMovementFlags(0, 4)
            }
        }

        return dragFlags
    }

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
    ) = false

    override fun onSwiped(
            viewHolder: RecyclerView.ViewHolder,
            direction: Int,
    ) {
        val position = viewHolder.absoluteAdapterPosition

        // A row already gone from the adapter reports NO_POSITION and is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val item = activity.adapter.items.getOrNull(position)

        // Unmatched item types return before the refresh and the message, so nothing visible
        // happens.
        when (item) {
            is SpotExchangeItem -> {
                ServiceLocator.getInstance().removeSpotVisit(item.exchange.exchangeCode)
            }

            is SearchResultExchangeAlt -> {
                ServiceLocator.getInstance().removeFuturesVisit(item.exchange.exchangeCode)
            }

            is FundItem -> {
                activity.recentWallets.value.addRecentVisit(item.wallet.currencyConfig.currencyType)
            }

            is QuickBuyItem -> {
                ServiceLocator.getInstance().removeQuickBuyVisit(item.exchange.getMarket())
            }

            else -> return
        }

        activity.filterResults("")
        activity.showSuccessMessage(
                activity.getString(R.string.successfully_deleted)
        )
    }

    override fun onChildDraw(
            canvas: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean,
    ) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        // Draw the delete background while the item is swiped to the left
        if (actionState == 1 && !(dX >= 0f)) {
            val itemView = viewHolder.itemView
            val rect = RectF(
                    itemView.right.toFloat() + dX,
                    itemView.top.toFloat(),
                    itemView.right.toFloat(),
                    itemView.bottom.toFloat(),
            )

            path.reset()
            // Radii pairs go top-left, top-right, bottom-right, bottom-left, so only the right
            // corners are rounded.
            val radii = floatArrayOf(
                    0f,
                    0f,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    0f,
                    0f,
            )
            path.addRoundRect(rect, radii, Path.Direction.CW)
            canvas.drawPath(path, backgroundPaint)

            if (-dX >= swipeThreshold) {
                // The label sits mid-strip, at 850 in the example above; subtracting half of
                // ascent plus descent centers the text vertically on the strip.
                val x = itemView.right + (dX / 2)
                val y = rect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2

                canvas.drawText(label, x, y, textPaint)
            }
        }
    }
}
