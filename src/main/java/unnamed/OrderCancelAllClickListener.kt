/*
 * Builds and shows a confirmation dialog when "cancel all" is tapped on the open orders list. The
 * adapter's fragment supplies the context, the theme colors and the market. The two cancel buttons
 * pass the fragment and a choice code to DialogButtonClickListener: 0 for the current market and 1
 * for all orders. Close uses DismissDialogListener. Nothing happens when the adapter has no
 * fragment.
 */
package unnamed

import com.taldaria.wazirx.R
import android.view.View

/**
 * "Cancel all" on the open orders list: a confirmation dialog offering to cancel the open orders
 * of the current market (when one is known) or all open orders.
 */
class OrderCancelAllClickListener(private val target: OrderListAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        val oa = target
        val fragment = oa.fragment
        fragment?.let {
            val builder = AppDialogBuilder(it.context, ServiceLocator.instance().alertDialogTheme)
            builder.setTitleRes(R.string.bns_message_order_cancel_all_confirmation)
            val params = builder.params
            params.layoutMode = 3
            params.messageTextColor = ThemeUtils.resolveThemeColor(it.context, R.attr.colorTextSecondary)
            params.backgroundColor = ThemeUtils.resolveThemeColor(it.context, R.attr.colorBackgroundWhite)
            params.outerMargin = it.resources.getDimension(R.dimen.alert_outer_margin).toInt()
            // The market button is added only when listHelper, its presenter and marketExchange
            // are all non-null; otherwise the dialog offers just "cancel all" and close.
            val m = it.listHelper
            if (m != null) {
                val pres = m.presenter
                val marketExchange = pres?.marketExchange
                if (marketExchange != null) {
                    // The title is a format string; the market's base currency fills its
                    // placeholder before the whole text is upper-cased.
                    val title = it.getString(R.string.cancel_all_open_market_orders)
                    builder.addButton(
                        CurrencyUtils.toUpperCaseDefault(String.format(title, marketExchange.baseCurrency)),
                        -1,
                        -1,
                        AppDialog.DialogButtonStyle.NEGATIVE,
                        AppDialog.DialogGravity.JUSTIFIED,
                        DialogButtonClickListener(it, 0)
                    )
                }
            }
            // This button is added whether or not a market is known.
            builder.addButton(
                ColorUtils.toUpperCaseDefault(it.getString(R.string.cancel_all_open_orders)),
                -1,
                -1,
                AppDialog.DialogButtonStyle.NEGATIVE,
                AppDialog.DialogGravity.JUSTIFIED,
                DialogButtonClickListener(it, 1)
            )
            // Unlike the cancel buttons, which pass -1 for both colors, close sets its own text
            // and background colors from the theme.
            builder.addButton(
                ColorUtils.toUpperCaseDefault(it.getString(R.string.close)),
                ThemeUtils.resolveThemeColor(it.context, R.attr.colorTextSecondary),
                ThemeUtils.resolveThemeColor(it.context, R.attr.colorDefault),
                AppDialog.DialogButtonStyle.DEFAULT,
                AppDialog.DialogGravity.JUSTIFIED,
                DismissDialogListener(19)
            )
            // The dialog is created only once every button has been added.
            builder.createDialog().show()
        }
    }
}
