/*
 * Builds a futures order sheet in code at construction time. It is a vertical LinearLayout whose
 * rows are TextViews that addText appends from top to bottom. addButton reuses addText to make a
 * clickable row. All content comes from the order passed in and is never refreshed, so a changed
 * order needs a new view. Button taps only call the listener.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.futures.FuturesOrder
import java.util.Locale

/**
 * The sheet of one futures order: its side and contract, type, price and filled amount, a cancel
 * button while the order is open (INIT or WAIT), and a close button. The buttons go to [listener].
 */
@SuppressLint("ViewConstructor")
class OrderDetailsView(
    context: Context,
    val order: FuturesOrder,
    val listener: FuturesOrderSheetListener
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        // 16 dp in pixels, truncated; for example, density 2.75 gives 44.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        applyBackgroundColor(R.attr.main_bg_primary)

        val config = order.exchangeConfig
        // A side other than BUY or SELL gives an empty word, and the trim below removes the
        // leading space this leaves in the title.
        val side = when (order.transactionType) {
            OrderTransactionType.BUY -> context.getString(R.string.buy)
            OrderTransactionType.SELL -> context.getString(R.string.sell)
            else -> ""
        }
        val title = "%s %s/%s".format(side, config.baseCurrency.uppercase(Locale.getDefault()), config.quoteCurrency.uppercase())
        addText(title.trim(), R.style.base_bold, R.attr.main_text_primary)
        addText(order.orderType.title(), R.style.small_medium, R.attr.main_text_secondary)
        // The price row is added for every order type except MARKET.
        if (order.orderType != FuturesOrder.FuturesOrderType.MARKET) {
            addText(
                context.getString(R.string.transaction_item_field_at_price) + " " +
                    order.price.formatCurrency(config.quoteCurrency, FormatStyle.SHORT, 0, config.pricePrecision),
                R.style.small_regular, R.attr.main_text_secondary
            )
        }
        // Shows the executed volume over the total volume, both formatted with the config's
        // quantityPrecision.
        addText(
            context.getString(R.string.transaction_item_field_amount) + " " +
                order.executedVolume.formatQuantity(0, config.quantityPrecision) + "/" +
                order.volume.formatQuantity(0, config.quantityPrecision),
            R.style.small_regular, R.attr.main_text_secondary
        )

        // Only INIT and WAIT add the cancel button; every other state shows just the close button.
        val open = order.state == FuturesOrder.FuturesOrderState.INIT || order.state == FuturesOrder.FuturesOrderState.WAIT
        if (open) {
            addButton(context.getString(R.string.cancel), R.attr.danger_text_primary) { listener.onCancelOrder(order) }
        }
        addButton(context.getString(R.string.close), R.attr.main_text_primary) { listener.closeClicked() }
    }

    /**
     * Each row is full width with 4 dp of top padding. The view is returned so addButton can
     * restyle it.
     */
    private fun addText(text: String, style: Int, colorAttr: Int): TextView {
        val view = TextView(context)
        view.setTextAppearance(style)
        view.setTextColor(context.resolveThemeColor(colorAttr))
        view.text = text
        view.setPadding(0, (4 * resources.displayMetrics.density).toInt(), 0, 0)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        return view
    }

    private fun addButton(text: String, colorAttr: Int, onClick: () -> Unit) {
        // The label is uppercased with the default locale before the shared text row is created.
        val button = addText(text.uppercase(Locale.getDefault()), R.style.small_medium, colorAttr)
        button.gravity = Gravity.CENTER
        val padding = (12 * resources.displayMetrics.density).toInt()
        // Replaces addText's top padding with 12 dp above and below, which gives the button row a
        // larger tap area.
        button.setPadding(0, padding, 0, padding)
        // The click only runs the lambda handed in, which forwards to the listener. The view keeps
        // no state of its own.
        button.setOnClickListener { _: View -> onClick() }
    }
}
