/*
 * Sets up the buy/sell order screen when its view attaches. It always styles the main button. Only
 * when the exchange config has both a base and a quote currency does it set precisions and toolbar
 * text, fetch wallets and attach the form and header listeners. The price field's watcher, its
 * focus listener and the main button's listener are set in every case. Each attach cancels the
 * previous CancelableLoader before starting a new one, and cancelTasks stops the scheduled
 * executor and refresh task held in the fields.
 */
package unnamed

import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

class BrokerOrderBinder: BasePresenter3() {

    /**
     * Both may be null; cancelTasks skips whichever one is unset.
     */
    var executor: ScheduledExecutorService? = null
    var refreshTask: ScheduledFuture<*>? = null
    var subscription: CancelableLoader? = null

    override fun onViewAttached(){
        (view() as ActivityView?)?.let {
            val view = (it as BrokerOrderBuySellActivity)

            LayoutInflaterHelper.styleButton(view.binding.button)

            // All four null checks must pass before the !! dereferences below. If any fails, none
            // of the currency-dependent listeners are attached.
            if (view.exchange != null && view.exchange?.config != null
                && view.exchange?.config!!.baseCurrency != null
                && view.exchange?.config!!.quoteCurrency != null) {
                val baseCurrency = view.exchange!!.config!!.baseCurrency
                val quoteCurrency = view.exchange!!.config!!.quoteCurrency
                // Buy precision depends on the quote currency's type, while sell precision is the
                // base currency's own precision.
                view.buyPrecision = baseCurrency!!.getQuotePrecision(quoteCurrency!!.currencyType)
                view.sellPrecision = baseCurrency.precision

                view.binding.toolbarTitle.text = baseCurrency.name
                view.binding.toolbarSubtitle.text = baseCurrency.currencyType

                ServiceLocator.getInstance().getWalletsAssistant()
                    .fetchWallets(
                        false,
                        BrokerWalletsLoadedCallback(view)
                    )

                // formAction0 through formAction100 map in order to OrderFormClickListener ids 7
                // to 11, so these ids must stay in step with its branches.
                view.binding.formAction0.setOnClickListener(
                    OrderFormClickListener(view, 7))
                view.binding.formAction25.setOnClickListener(
                    OrderFormClickListener(view, 8))
                view.binding.formAction50.setOnClickListener(
                    OrderFormClickListener(view, 9))
                view.binding.formAction75.setOnClickListener(
                    OrderFormClickListener(view, 10))
                view.binding.formAction100.setOnClickListener(
                    OrderFormClickListener(view, 11))

                view.binding.formContainer.setOnClickListener(
                    OrderFormClickListener(view, 0))
                view.binding.headerBuyContainer.setOnClickListener(
                    OrderFormClickListener(view, 1))
                view.binding.headerSellContainer.setOnClickListener(
                    OrderFormClickListener(view, 2))
                view.binding.toolbarButtonBack.setOnClickListener(
                    OrderFormClickListener(view, 3))

                view.binding.currentBalanceLayout.setOnClickListener(
                    OrderFormClickListener(view, 5))
                view.binding.currentBalanceInfo.setOnClickListener(
                    OrderFormClickListener(view, 6))
            }
            // The watcher is stored on the view as well as registered, so the view keeps a
            // reference to it.
            val amountWatcher = DelegatingTextWatcher(view, 2)
            view.amountWatcher = amountWatcher
            view.binding.priceText.addTextChangedListener(
                amountWatcher)

            // The activity itself acts as the price field's focus listener.
            view.binding.priceText.onFocusChangeListener =
                view

            view.binding.button.setOnClickListener(OrderFormClickListener(view, 4))
        }

        // Cancelling before replacing keeps a loader from an earlier attach from running alongside
        // the new one.
        subscription?.cancel()
        subscription = CancelableLoader(
            ModeDispatcher(this, 9),
            10
        )
        subscription?.start()
    }

    fun cancelTasks(){
        executor?.shutdown()
        // cancel(true) allows the refresh task to be interrupted if it is running.
        refreshTask?.cancel(true)
    }


}
