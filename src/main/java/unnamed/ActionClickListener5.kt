/*
 * Handles clicks for many list rows, dialogs and screens in one class: the integer caseId picks
 * the behaviour, and receiver and payload are cast to whatever types that case expects. The casts
 * are checked only when a click arrives, so a wrong pairing of caseId and arguments throws
 * ClassCastException at click time, not at construction. Some cases copy a trade's price into a
 * new spot order and submit it. Others trigger an action, show a cancel dialog for live orders,
 * open details for closed ones, play a press animation, or post an address book deletion. Any
 * other caseId goes to the SDK's permission click handler.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import co.belrabex.hypersnapsdk.activities.BaseSdkActivity
import co.belrabex.hypersnapsdk.listeners.PermDialogCallback
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.Trade
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenSpotOrderDetailAction
import com.taldaria.wazirx.models.futures.MyFuturesTrade
import com.taldaria.wazirx.views.dashboard.videos.VideosActivity
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import com.taldaria.wazirx.views.exchange.spot.trade.TradeAdapter
import com.taldaria.wazirx.views.wallet.addressbook.WalletAddressBookActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalBonusConfirmView

/**
 * caseId selects the branch in onClick; receiver and payload have no fixed type and mean something
 * different in each case.
 */
class ActionClickListener5(val caseId: Int, val receiver: Any?, val payload: Any?) : View.OnClickListener {

    // Opens the details of a finished order; the holder is not kept
    constructor(holder: SpotOpenOrderViewHolder, context: Context, order: Order) : this(6, context, order)

    /**
     * The clicked view is used only by the fallback branch; every other branch works from receiver
     * and payload alone.
     */
    override fun onClick(view: View?) {
        when(caseId) {
            0 -> {
                val data = (receiver as FuturesTradeViewHolder)
                val trade = payload as MyFuturesTrade
                // A row with no listener, or a listener without a market exchange, ignores the
                // click.
                val model = data.rowData.listener ?: return
                val exchange = model.marketExchange ?: return
                // The new order starts from the exchange config with both optional arguments null.
                // Only the price is then taken from the trade, so side and quantity stay as
                // createOrder set them.
                val order = ServiceLocator.getInstance().spotOrdersAssistant.createOrder(exchange.config, null, null)
                order.price = trade.price
                (model.activity as SpotExchangeActivity?)?.submitOrder("trade history", order)
            }
            1 -> {
                val holder = (receiver as StatusViewHolder)
                val data = payload as Trade
                // The cast is to a nullable type, so a null listener returns quietly, but a
                // non-null listener of another type throws.
                val fragment = holder.adapter.listener as MarketTradesFragment? ?: return
                val exchange = fragment.marketExchange ?: return
                val order = ServiceLocator.getInstance().spotOrdersAssistant.createOrder(exchange.config, null, null)
                order.price = data.price
                (fragment.activity as SpotExchangeActivity?)?.submitOrder("trade history", order)
            }
            // The action is triggered with the context of the popup view passed as payload.
            2 -> (receiver as BaseAction<*>).trigger((payload as UpdatedTermsPopupView).context, null)
            3 -> (receiver as PlayerOwner).attachToContainer(payload as FrameLayout, true)
            4 -> (receiver as BaseAction<*>).trigger((payload as VideosActivity), null)
            5 -> {
                val model = receiver as Order
                val holder = payload as SpotOpenOrderViewHolder
                val state = model.state
                // Only orders still IDLE or WAIT get the cancel dialog; a click on an order in any
                // other state does nothing.
                if (state == Order.OrderState.IDLE || state == Order.OrderState.WAIT) {
                    // The item actions are the rows' TradeAdapter.
                    val orderAdapter: TradeAdapter = holder.itemActionsHolder
                    // Spot trade
                    val fragment = orderAdapter.fragment ?: return
                    val context = fragment.context ?: return
                    val confirmDialog = AppDialogBuilder(context, ServiceLocator.getInstance().themeResId)
                    confirmDialog.setTitleRes(R.string.bns_message_order_cancel_confirmation)
                    val params = confirmDialog.params as DialogParams
                    params.messageGravity = Gravity.START
                    params.messageColor = BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
                    params.backgroundColor = BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_primary)
                    params.outerMargin = fragment.resources.getDimension(R.dimen.alert_outer_margin).toInt()
                    // 16 dp is cut to whole pixels before being used as a float radius: at density
                    // 2.75 that is 44.0.
                    params.cornerRadius = (16.0f * context.resources.displayMetrics.density).toInt().toFloat()
                    // Both red buttons hand the same fragment and order to OrderActionListener;
                    // only the last argument, 0 here and 1 for the next button, tells them apart.
                    confirmDialog.addButton(CommonUtils2.toUpperCaseDefault(fragment.getString(R.string.cancel_open_order)),
                        BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_onPrimary),
                        BackgroundStyler.resolveThemeColor(context, R.attr.danger_bg_primary),
                        AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED, OrderActionListener(fragment, model, 0))
                    confirmDialog.addButton(CommonUtils2.toUpperCaseDefault(fragment.getString(R.string.cancel_modify_open_order)),
                        BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_onPrimary),
                        BackgroundStyler.resolveThemeColor(context, R.attr.danger_bg_primary),
                        AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED, OrderActionListener(fragment, model, 1))
                    confirmDialog.addButton(CommonUtils2.toUpperCaseDefault(fragment.getString(R.string.close)),
                        BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary),
                        BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary),
                        AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED, DismissDialogListener(28))
                    confirmDialog.createDialog().show()
                }
            }
            6 -> {
                val context = (receiver as Context)
                val model = (payload as Order)

                // Only DONE or CANCEL orders open the detail screen, keyed by the order id as text
                // and the order's exchange.
                if (model.state == Order.OrderState.DONE || model.state == Order.OrderState.CANCEL) {
                    OpenSpotOrderDetailAction(model.id.toString(),
                        (model.spotExchangeInfo.exchange)).trigger(context, null)
                }
            }
            7 -> {
                val view = (receiver as View)
                // The payload may be null, and the lambda's own return value is ignored.
                val action = payload as (() -> Unit?)?
                view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(80L)
                    .withEndAction(ViewRunnable(view, 5)).start()
                // The callback runs at once, while the 80 ms shrink animation is still playing,
                // not after it ends.
                action?.invoke()
            }
            8 -> {
                // delete address book
                val holder = (payload as AddressBook)
                val activity = receiver as WalletAddressBookActivity
                val walletService = ServiceLocator.walletService()
                val id = holder.id
                val callback = PipInputStream(activity, 16)
                val request = ApiServiceClient()
                val successCallback = WalletAddressBookDeleteCallback(callback)
                val errorCallback = WalletAddressBookDeleteCallback(callback)
                val params = HashMap<String, Any>()
                params["id"] = id
                val url = "https://x.exchange.example/api/v3/crypto_withdraw_address_book/delete/init"
                request.service.post(url, params)
                    .enqueue(ApiResponseCallback(url, successCallback, errorCallback))
            }
            9 -> (receiver as BaseAction<*>).trigger((payload as ItemViewHolder).itemView.context, null)
            // In this case the roles are swapped: the payload is the action and the receiver
            // supplies the context. The trigger call also takes a third null argument.
            10 -> (payload as BaseAction<*>).trigger((receiver as WithdrawalBonusConfirmView).context, null, null)
            else -> BaseSdkActivity.onPermissionClick(receiver as BaseSdkActivity, payload as PermDialogCallback, view)
        }
    }
}
