/*
 * Handles clicks on the futures trade list header, where the action number fixed at construction
 * picks the behaviour. Actions 0 and 1 load open orders or positions into the trade view, and 2
 * triggers an OpenFuturesMyActivityAction for the header's exchange. Action 3 shows a cancel-all
 * confirmation dialog suited to the selected tab, and any other value toggles the market filter.
 * The trade view is reached through header.listener, so when that is null the listener-based
 * actions do nothing. Click feedback on the view runs after every branch.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenFuturesMyActivityAction
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesMarketFilterListener
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeListHeader

class FuturesHeaderClickListener(val header: FuturesTradeListHeader, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Any action outside 0..3, including negative values, takes the else branch.
        @Suppress("IMPLICIT_CAST_TO_ANY") when (action) {
            // Skipped when open orders is already the selected tab, so a repeated click does not
            // reload it.
            0 -> (header.listener as FuturesMarketFilterListener?)?.tradeView
                ?.takeUnless { it.selectedTab == FuturesTradeFragment.InfoTab.OPEN_ORDERS }
                ?.also {
                    tradeView -> tradeView.loadOpenOrders(false)
                }
            // Follows the same pattern as action 0, but for positions; nothing reloads while
            // POSITIONS is already selected.
            1 -> (header.listener as FuturesMarketFilterListener?)?.tradeView
                ?.takeUnless { it.selectedTab == FuturesTradeFragment.InfoTab.POSITIONS }
                ?.also {
                    tradeView -> tradeView.loadPositions(false)
                }
            // Needs no listener, since it uses the header's own exchange and context and passes
            // null as the second argument.
            2 -> OpenFuturesMyActivityAction(header.exchange).trigger(header.context, null)
            // Only OPEN_ORDERS and POSITIONS show a dialog; any other selected tab makes this
            // action do nothing.
            3 -> (header.listener as FuturesMarketFilterListener?)?.tradeView?.also { tradeView ->
                when (tradeView.selectedTab) {
                    // The dialog offers up to three buttons, in this order: cancel for the current
                    // exchange, cancel everything, and close.
                    FuturesTradeFragment.InfoTab.OPEN_ORDERS -> AppDialogBuilder(
                        tradeView.context,
                        ServiceLocator.getInstance().dialogTheme
                    ).apply {
                        setTitleRes(R.string.bns_message_order_cancel_all_confirmation)
                        // Colours are resolved from theme attributes each time the dialog is
                        // built, so they follow the current theme.
                        params.apply {
                            animationStyle = 3
                            titleColor = BackgroundStyler.resolveThemeColor(
                                tradeView.context,
                                R.attr.main_text_secondary
                            )
                            backgroundColor = BackgroundStyler.resolveThemeColor(
                                tradeView.context,
                                R.attr.main_bg_primary
                            )
                            // getDimension returns pixels as a float and toInt truncates it; 24.75
                            // becomes 24, for example.
                            width = tradeView.resources.getDimension(R.dimen.alert_outer_margin).toInt()
                        }

                        // When the trade view has no exchange, this first button is left out and
                        // the dialog has only two buttons.
                        tradeView.exchange?.also { exchange ->
                            addButton(
                                with(CurrencyFormatter) {
                                    // Both formatting and upper-casing use the default locale. For
                                    // example, a template with %s and base currency btc yields
                                    // text with BTC in capitals.
                                    String.format(
                                        tradeView.getString(R.string.cancel_all_open_market_orders),
                                        exchange.baseCurrency
                                    ).toUpperCaseDefault()
                                },
                                BackgroundStyler.resolveThemeColor(
                                    tradeView.context,
                                    R.attr.danger_text_onPrimary
                                ),
                                BackgroundStyler.resolveThemeColor(
                                    tradeView.context,
                                    R.attr.danger_bg_primary
                                ),
                                AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED
                            ) { _, _ ->
                                tradeView.cancelAllOpenOrders(exchange)
                            }
                        }

                        // Calls cancelAllOpenOrders with no exchange, unlike the first button,
                        // which passes the selected one.
                        addButton(
                            CommonUtils2.toUpperCaseDefault(tradeView.getString(R.string.cancel_all_open_orders)),
                            BackgroundStyler.resolveThemeColor(tradeView.context, R.attr.danger_text_onPrimary),
                            BackgroundStyler.resolveThemeColor(tradeView.context, R.attr.danger_bg_primary),
                            AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED
                        ) {_, _ ->
                            tradeView.cancelAllOpenOrders()
                        }

                        // The close button uses the DEFAULT style and a DismissDialogListener
                        // instead of a click lambda.
                        addButton(
                            CommonUtils2.toUpperCaseDefault(tradeView.getString(R.string.close)),
                            BackgroundStyler.resolveThemeColor(tradeView.context, R.attr.main_text_primary),
                            BackgroundStyler.resolveThemeColor(tradeView.context, R.attr.main_bg_tertiary),
                            AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED, DismissDialogListener(9)
                        )
                    }.createDialog().show()
                    // Mirrors the OPEN_ORDERS dialog in layout and styling, but its cancel buttons
                    // call cancelAllPositions.
                    FuturesTradeFragment.InfoTab.POSITIONS -> AppDialogBuilder(
                        tradeView.context,
                        ServiceLocator.getInstance().dialogTheme
                    ).apply {
                        setTitleRes(R.string.bns_message_order_cancel_all_confirmation)
                        params.apply {
                            animationStyle = 3
                            titleColor = BackgroundStyler.resolveThemeColor(
                                tradeView.context,
                                R.attr.main_text_secondary
                            )
                            backgroundColor = BackgroundStyler.resolveThemeColor(
                                tradeView.context,
                                R.attr.main_bg_primary
                            )
                            width = tradeView.resources.getDimension(R.dimen.alert_outer_margin).toInt()
                        }

                        // Left out when the trade view has no exchange, as in the open-orders
                        // dialog.
                        tradeView.exchange?.also { exchange ->
                            addButton(
                                with(CurrencyFormatter) {
                                    String.format(
                                        tradeView.getString(R.string.cancel_all_open_market_orders),
                                        exchange.baseCurrency
                                    ).toUpperCaseDefault()
                                },
                                BackgroundStyler.resolveThemeColor(tradeView.context, R.attr.danger_text_onPrimary),
                                BackgroundStyler.resolveThemeColor(tradeView.context, R.attr.danger_bg_primary),
                                AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED
                            ) { _, _ ->
                                tradeView.cancelAllPositions(exchange)
                            }
                        }

                        addButton(
                            CommonUtils2.toUpperCaseDefault(tradeView.getString(R.string.cancel_all_open_orders)),
                            BackgroundStyler.resolveThemeColor(tradeView.context, R.attr.danger_text_onPrimary),
                            BackgroundStyler.resolveThemeColor(tradeView.context, R.attr.danger_bg_primary),
                            AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED
                        ) { _, _ ->
                            tradeView.cancelAllPositions()
                        }

                        // createDialog builds the dialog and show displays it at once; a new
                        // builder is made on each click.
                        addButton(CommonUtils2.toUpperCaseDefault(tradeView.getString(R.string.close)), BackgroundStyler.resolveThemeColor(tradeView.context, R.attr.main_text_primary),
                            BackgroundStyler.resolveThemeColor(tradeView.context, R.attr.main_bg_tertiary),
                            AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED, DismissDialogListener(10))
                    }.createDialog().show()
                }
            }
            else -> {
                (header.listener as FuturesMarketFilterListener?)?.apply {
                    // Passes the negation of the header's current flag, so each click flips the
                    // filter state.
                    applyMarketFilter(!header.marketFilterApplied)
                }
            }
        }
        // Runs for every action, including those where the listener was null or nothing was
        // loaded.
        ViewFeedback.perform(v)
    }

}
