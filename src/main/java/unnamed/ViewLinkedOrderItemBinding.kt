package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Binding of view_linked_order_item: one take-profit / stop-loss order linked to a position, with
 * its side, type and status, title and subtitle lines, and the price and amount rows.
 */
class ViewLinkedOrderItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val amountLabel: TextView,
    @JvmField val amountValue: TextView,
    @JvmField val container: LinearLayout,
    @JvmField val orderSide: TextView,
    @JvmField val orderStatus: TextView,
    @JvmField val orderType: TextView,
    @JvmField val priceLabel: TextView,
    @JvmField val priceValue: TextView,
    @JvmField val separator: View,
    @JvmField val subtitleLine1: TextView,
    @JvmField val subtitleLine2: TextView,
    @JvmField val titleLabel: TextView
)
