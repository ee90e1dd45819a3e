package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R

/**
 * View binding of layout view_trade_order_book, the order book beside the spot and futures order
 * forms: header labels, mode and view-type icons, ask and bid rows, last and mark price. The spot
 * and futures books name some views differently, so those views answer to both names.
 */
class TradeOrderBookBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val contentView: LinearLayout,
    @JvmField val priceLabel: TextView,
    @JvmField val amountLabel: TextView,
    @JvmField val orderBookModeIcon: ImageView,
    @JvmField val viewTypeIcon: ImageView,
    @JvmField val askContainer: LinearLayout,
    @JvmField val bidContainer: LinearLayout,
    @JvmField val lastPriceText: TextView,
    @JvmField val approxValueText: TextView,
    @JvmField val markPriceContainer: LinearLayout,
    @JvmField val markPriceIcon: ImageView,
    @JvmField val markPriceText: TextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** The layout the loading overlay is drawn in. */
    val overlayView: ConstraintLayout get() = rootView
    val parentLayout: ConstraintLayout get() = rootView

    /** The views hidden while the book loads. */
    val progressBar: LinearLayout get() = contentView

    val priceHeader: TextView get() = priceLabel
    val amountHeader: TextView get() = amountLabel
    val modeButton: ImageView get() = orderBookModeIcon
    val viewTypeButton: ImageView get() = viewTypeIcon

    companion object {
        /** Inflates the book for [parent]; the caller adds its root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): TradeOrderBookBinding =
            bind(inflater.inflate(R.layout.view_trade_order_book, parent, false))

        @JvmStatic
        fun bind(view: View): TradeOrderBookBinding = TradeOrderBookBinding(
            view as ConstraintLayout,
            required(view, R.id.order_book_content),
            required(view, R.id.order_book_price_label),
            required(view, R.id.order_book_amount_label),
            required(view, R.id.order_book_mode_icon),
            required(view, R.id.order_book_view_type_icon),
            required(view, R.id.order_book_ask_container),
            required(view, R.id.order_book_bid_container),
            required(view, R.id.order_book_last_price),
            required(view, R.id.order_book_approx_value),
            required(view, R.id.order_book_mark_price_container),
            required(view, R.id.order_book_mark_price_icon),
            required(view, R.id.order_book_mark_price)
        )

        private fun <T : View> required(root: View, id: Int): T =
            ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
