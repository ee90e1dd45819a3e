/*
 * Adapts one untyped target object to many listener and callback interfaces, with an integer type
 * code chosen by the constructor that built it. Each interface method casts target to the one
 * class it needs, so a delegate only works through the interfaces that match the object it was
 * built with. Any other call fails with a ClassCastException. The constructors fill target with
 * stream-sharing options, an executor, a page tracker, an access-ordered map, a content holder, a
 * list view or a caller-given object. The methods drive trade-form volume, order removal and
 * analytics, futures actions, gift wallets, order-book rows and layout-manager edge math.
 */
package unnamed

import android.content.ClipDescription
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.FuturesClosePositionAction
import com.taldaria.wazirx.models.action.OpenAdjustMarginAction
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.models.gifts.GiftConfig
import com.taldaria.wazirx.views.custom.StatusInfoView
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormLimit
import com.taldaria.wazirx.views.exchange.spot.trade.TradeOrderBook
import com.taldaria.wazirx.views.exchange.spot.trade.TradeTerminal
import com.taldaria.wazirx.views.gifts.send.SendGiftCurrencyActivity
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity
import java.io.IOException
import java.io.StringWriter
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import org.json.JSONException

class TradeFormDelegate : JsonMessageHandler, OrderActionListener, FuturesPositionListener, GiftConfigCallback,
    LoaderFactory, StatusInfoListener, RequestResultCallback, VolumeStepperListener, UseCaseConfigBuilder,
    SelectionCallback, OrderBookRowListener, ChildBoundsCallback {

    /**
     * The object every method casts and works on; its runtime class decides which methods can be
     * called without failing.
     */
    @JvmField
    var target: Any? = null

    /**
     * Set once per constructor; in this class only removeOrder and onCancelFinished read it, where
     * 8 selects the OrdersPresenter path.
     */
    @JvmField
    val type: Int

    /**
     * Accepts options whose target class is unset or already SharedStreamUseCase, then forces the
     * stream-sharing capture type and that class, and adds a unique name if none is present.
     */
    constructor(options: MutableOptions) {
        type = 22
        target = options
        val targetClassOption: ConfigOption = TargetOptions.OPTION_TARGET_CLASS
        val targetClass = options.retrieveOption(targetClassOption, null) as Class<*>?
        if (targetClass != null && targetClass != SharedStreamUseCase::class.java) {
            // The explicit throw ends construction here even if the helper returns normally.
            ExceptionHelper.throwWithMessage(this, ": ", targetClass, "Invalid target class configuration for ")
            throw NullPointerException()
        }
        val captureKind = CaptureKind.STREAM_SHARING
        options.insertOption(UseCaseOptions.OPTION_CAPTURE_TYPE, captureKind)
        options.insertOption(targetClassOption, SharedStreamUseCase::class.java)
        val targetNameOption: ConfigOption = TargetOptions.OPTION_TARGET_NAME
        // A name the caller supplied is kept; otherwise it becomes the canonical class name, a
        // dash and a random UUID.
        if (options.retrieveOption(targetNameOption, null) == null) {
            options.insertOption(
                targetNameOption,
                SharedStreamUseCase::class.java.canonicalName + "-" + UUID.randomUUID()
            )
        }
    }

    constructor(value: Any?, i: Int) {
        type = i
        target = value
    }

    /**
     * Code 6 stores the device's ExtraCroppingQuirk, which may be null, code 12 a PageTracker(4),
     * and code 19 the single-thread executor that scheduleTask needs. Every other code stores an
     * access-ordered map.
     */
    constructor(i: Int) {
        type = i
        target = when (i) {
            6 -> {
                val quirk = DeviceQuirkRegistry.current().get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
                quirk
            }
            12 -> {
                PageTracker(4)
            }
            19 -> Executors.newSingleThreadExecutor()
            // Access-ordered map
            else -> LinkedHashMap<Any?, Any?>(0, 0.75f, true)
        }
    }

    /**
     * The flag plays no part in the result; target starts null.
     */
    constructor(i: Int, z: Boolean) {
        type = i
        target = null
    }

    /**
     * Stores a read-only view, so later changes to the passed list still show through it.
     */
    constructor(list: ArrayList<*>) {
        type = 20
        target = Collections.unmodifiableList(list)
    }

    /**
     * API 25 and later get the framework-backed content holder, and older releases get the compat
     * one.
     */
    constructor(uri: Uri?, description: ClipDescription?, uri1: Uri?) {
        type = 0
        target = if (Build.VERSION.SDK_INT >= 25) {
            FrameworkContentInfo(uri, description, uri1)
        } else {
            CompatContentInfo(uri, description, uri1, 20)
        }
    }

    constructor(uuid: UUID?, i: Int, data: ByteArray?, uuids: Array<UUID>?) {
        type = 13
        target = uuid
    }

    private fun doNothing() {}

    /**
     * Requires an EncoderConfig target. It encodes obj into a string writer, then closes and
     * flushes the encoder. An IOException is swallowed, so the caller receives whatever text was
     * written before it.
     */
    fun serialize(obj: Any?): String {
        val writer = StringWriter()
        try {
            with(target as EncoderConfig) {
                val encoder = JsonEncoderContext(writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues)
                encoder.add(obj)
                encoder.close()
                encoder.jsonWriter.flush()
            }
        } catch (e: IOException) {}
        return writer.toString()
    }

    /**
     * Requires the executor target from the code-19 constructor. It returns the FutureTask at
     * once, so the caller can wait on it or cancel it while the load runs on that single thread.
     */
    fun scheduleTask(context: Context?, pageUri: String?, delegate: TradeFormDelegate?): FutureTask<*> {
        val loadCallable = LoadCallable(0, context, delegate, pageUri)
        val task = FutureTask(loadCallable)
        (target as ExecutorService).execute(task)
        return task
    }

    /**
     * Held under this object's monitor, so concurrent calls do not interleave their writes.
     */
    @Synchronized
    fun setTarget(b: Boolean?) {
        target = b
    }

    override fun getTarget(): MutableOptions {
        return (target as MutableOptions)
    }

    /**
     * Builds a loader that reads Uri resources as AssetFileDescriptors from the target Resources.
     */
    override fun createLoader(factory: MultiLoaderFactory): Loader {
        return ResourceAssetLoader((target as Resources), factory.build(Uri::class.java, AssetFileDescriptor::class.java))
    }

    /**
     * Builds the sharing config from the options that the first constructor prepared.
     */
    override fun createSharing(): UseCaseOptions {
        return SharedStreamConfig(OptionBundle.from((target as MutableOptions)))
    }

    /**
     * With type 8, it only clears loading and logs an orders view. Otherwise it removes a non-null
     * order from the attached fragment's adapter and logs the cancel. A null order on that path
     * does nothing.
     */
    override fun removeOrder(order: Order?) {
        if (type == 8) {
            val presenter = target as OrdersPresenter
            presenter.setLoading(false)
            if (presenter.exchange != null) (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackOrdersViewed("orders - exchange")
            else (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackOrdersViewed("orders - home")
        } else if (order != null) {
            val view = (target as BaseOrdersPresenter).attachedView() as OrdersView?
            if (view != null) {
                val fragment = view as OrdersFragment
                val adapter = fragment.ordersAdapter
                if (adapter != null) {
                    // indexOf compares with equals and returns -1 for an absent order, which skips
                    // removal.
                    var index = adapter.orders.indexOf(order)
                    if (index >= 0 && adapter.orders.size > index) {
                        adapter.orders.removeAt(index)
                        index++
                        adapter.notifyItemRemoved(index)
                    }
                }
                val host = fragment.hostFragment
                if (host != null) {
                    val presenter = host.presenter as OrdersPresenter?
                    if (presenter != null) {
                        // The analytics label is "orders - exchange" when the presenter has an
                        // exchange and "orders - home" otherwise.
                        if (presenter.exchange != null) (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackOrderCancel("orders - exchange", order)
                        else (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackOrderCancel("orders - home", order)
                    }
                }
            }
        }
    }

    override fun onCancelFinished() {
        if (type != 8) {
            val view = (target as BaseOrdersPresenter).attachedView() as OrdersView?
        }
    }

    /**
     * The response is ignored; it hides the loader and reloads whichever tab the presenter reports
     * as current.
     */
    override fun onResult(response: Any?) {
        val activity = target as KycMultiLevelTabActivity
        activity.getViewBinding().loadingView.visibility = View.GONE
        val presenter = activity.presenter as KycTabPresenter?
        if (presenter != null) {
            val currentPresenter = activity.presenter as KycTabPresenter?
            presenter.reload(currentPresenter?.currentTab)
        }
    }

    /**
     * Adds one base stepper step to the form amount; for example, amount 1.5 with step 0.1 sets
     * volume 1.6.
     */
    override fun onListenerEnabled() {
        val form = target as TradeBuySellFormLimit
        val order: Order? = form.order
        if (order != null) {
            order.volume = form.amount.add(TradeBuySellFormLimit.getBaseStepperForLimit(form))
        }
        form.refreshOrderValues()
    }

    /**
     * The result is clamped at zero; for example, 0.05 minus step 0.1 gives -0.05, which becomes
     * 0.
     */
    override fun onListenerDisabled() {
        val form = target as TradeBuySellFormLimit
        val order = form.order
        if (order != null) {
            order.volume = form.amount.subtract(TradeBuySellFormLimit.getBaseStepperForLimit(form)).max(BigDecimal.ZERO)
        }
        form.refreshOrderValues()
    }

    override fun closeClicked() {
        val banner = target as StatusBanner
        val binding = banner.binding
        (binding.statusInfoView as StatusInfoView).clearAnimation()
        (binding.statusInfoView as StatusInfoView).visibility = View.GONE
        // Records the user's dismissal on the banner.
        banner.closed = true
    }

    /**
     * Returns the decorated top minus the top margin, for example 100 - 8 = 92. A null view or
     * other layout params fails at the cast.
     */
    override fun getTopEdge(ele: View?): Int {
        val v = ele
        val layoutParams = (v?.layoutParams) as ItemLayoutParams
        return ((target as RecyclerView.LayoutManager).getDecoratedTop(v!!) - layoutParams.topMargin)
    }

    /**
     * Multiplies the quote balance by the slider fraction, for example 1000 × 0.25 = 250, and then
     * converts that amount to volume. A missing wallet or balance leaves the order unchanged.
     */
    override fun setVolumeFromBalance() {
        with(target as TradeBuySellFormLimit) {
            val wallet = quoteWallet
            if (wallet != null) {
                val balance = wallet.balance
                if (balance != null) {
                    this@TradeFormDelegate.setVolumeFromAmount(balance.multiply(BigDecimal(binding.amountSlider.sliderValue)))
                }
            }
        }
    }

    /**
     * Disables refresh on the form's listener; onDecreaseStop turns it back on.
     */
    override fun onIncreaseStop() {
        val listener = (target as TradeBuySellFormLimit).listener
        if (listener != null) {
            (listener as TradeTerminalFormListener).updateRefreshEnabled(false)
        }
    }

    /**
     * Wraps the provider's current DataSource on each call.
     */
    override fun get(): Any? {
        return DataSourceWrapper(((target as ValueProvider).get() as DataSource))
    }

    override fun onDecreaseStop() {
        val listener = (target as TradeBuySellFormLimit).listener
        if (listener != null) {
            (listener as TradeTerminalFormListener).updateRefreshEnabled(true)
        }
    }

    @Throws(JSONException::class)
    override fun onJsonReceived(message: String) {
        // Forwards the raw text to the socket's message listener only when one is set.
        val listener = (target as SocketConnection).messageListener
        listener?.onMessage(message.toString())
    }

    override fun onError(str: String?) {

    }

    /**
     * Both this method and recalculateVolume recompute volume from the form's current limit value.
     */
    override fun refreshVolume() {
        setVolumeFromAmount(TradeBuySellFormLimit.getValueForLimit(target as TradeBuySellFormLimit))
    }

    override fun recalculateVolume() {
        setVolumeFromAmount(TradeBuySellFormLimit.getValueForLimit(target as TradeBuySellFormLimit))
    }

    /**
     * Does nothing when no fragment is attached; otherwise it triggers the close action for this
     * position id.
     */
    override fun closePosition(position: FuturesPosition, matchCounterPosition: Boolean) {
        val fragment = (target as FuturesPositionsController).fragment
        fragment?.let { positionsFragment ->
            FuturesClosePositionAction(position.positionId, matchCounterPosition).trigger(positionsFragment.requireContext(), null)
        }
    }

    override fun adjustMargin(position: FuturesPosition) {
        (target as FuturesPositionsController).fragment?.let {
            // Opens margin adjustment preset to ADD for the position.
            OpenAdjustMarginAction(position.positionId, MarginAdjustmentType.ADD).trigger(
                it.requireContext(),
                null
            )
        }
    }

    override fun openContract(info: FuturesExchangeInfo) {
        (target as FuturesPositionsController).fragment?.let {
            OpenFuturesContractAction(info.exchange).trigger(
                it.context,
                null
            )
        }
    }

    /**
     * Keeps only the allowed currencies that have a wallet in the repository, in config order. A
     * null config yields an empty list, which still replaces the adapter's list.
     */
    override fun onGiftConfigLoaded(config: GiftConfig?) {
        (target as SendGiftCurrencyActivity).let {
            val walletsList = ArrayList<Wallet>()
            config?.allowedCurrencies?.forEach { currency ->
                val wallet = AppComponent.get().walletRepository().findWallet(currency.currency)
                if (wallet != null) {
                    walletsList.add(wallet)
                }
            }
            val adapter = it.adapter
            adapter.wallets = walletsList
            adapter.notifyDataSetChanged()
        }
    }

    override fun onError(response: PopupState) {
        val activity: BaseActivity = target as SendGiftCurrencyActivity
        activity.showMessage(
            MessageType.FAILURE,
            response.message,
            ActivityAction(activity, 23)
        )
    }

    /**
     * A false flag leaves the tracker untouched.
     */
    fun setPageSelected(i: Int, z: Boolean) {
        val b = target as PageTracker
        if (z) {
            b.selectPage(i)
        }
    }

    /**
     * Divides the amount by price, using the base-currency precision as scale (0 if unknown) and
     * rounding down; for example, 100 / 3 at precision 2 gives 33.33. Any failure, such as a zero
     * or missing price, sets the volume to 0.
     */
    fun setVolumeFromAmount(amount: BigDecimal) {
        val b = target as TradeBuySellFormLimit
        val volume: BigDecimal = try {
            amount.divide(b.getPrice(), b.getExchange()?.config?.baseCurrency?.precision ?: 0, RoundingMode.FLOOR)
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
        val order = b.order
        if (order != null) {
            order.volume = volume
        }
        b.refreshOrderValues()
    }

    override fun showStatus(info: StatusInfo) {
        val statusListener = (target as StatusBanner).statusListener
        statusListener?.onStatusChanged(info)
    }

    /**
     * Returns early without a fragment or presenter; otherwise it fetches open futures orders and
     * routes the results to that presenter.
     */
    override fun refreshFuturesOrders() {
        val fragment = (target as FuturesPositionsController).fragment ?: return
        val presenter = fragment.presenter as FuturesPresenter? ?: return
        presenter.exchange?.exchangeCode
        FuturesOrdersRequest().fetchOpenOrders(
            30,
            FuturesPresenterCallback(presenter, 2),
            FuturesPresenterErrorCallback(presenter, 0)
        )
    }

    override fun onPressStarted() {
        OrderBookRowView.setHighlighted(target as OrderBookRowView, true)
    }

    /**
     * Always clears the highlight that onPressStarted set. When activated, it copies the row's
     * price into the trade form with the opposite side: a buy-side row sets SELL, and any other
     * side sets BUY.
     */
    override fun setActive(z: Boolean) {
        (target as OrderBookRowView).let {
            OrderBookRowView.setHighlighted(it, false)
            if (z) {
                val itemDataProvider = it.itemDataProvider
                val index = it.index
                val orderBookSide = it.orderBookSide
                val book = itemDataProvider as TradeOrderBook
                val item = book.getOrderBookItem(index, orderBookSide)
                if (item != null) {
                    val listener = book.listener
                    if (listener != null) {
                        val price = item.price
                        val volume = item.getVolume(book.volumeMode)
                        val buyType = OrderTransactionType.BUY
                        ((listener as TradeTerminalOrderBookListener).terminal as TradeTerminal)
                            .binding
                            .buySellForm
                            .applyPrice(price, if (orderBookSide == buyType) OrderTransactionType.SELL else buyType)
                    }
                }
            }
        }
    }

    override fun getChildAt(i: Int): View? {
        return ((target as RecyclerView.LayoutManager).getChildAt(i))
    }

    /**
     * Height minus bottom padding only, for example 800 - 16 = 784; the top padding comes from
     * getTopPadding.
     */
    override fun getAvailableHeight(): Int {
        val layoutManager = target as RecyclerView.LayoutManager
        return (layoutManager.height - layoutManager.paddingBottom)
    }

    override fun getTopPadding(): Int {
        val layoutManager = target as RecyclerView.LayoutManager
        return layoutManager.paddingTop
    }

    /**
     * Returns the decorated bottom plus the bottom margin, mirroring getTopEdge.
     */
    override fun getBottomEdge(ele: View?): Int {
        val v = ele
        val layoutParams = (v?.layoutParams) as ItemLayoutParams
        return ((target as RecyclerView.LayoutManager).getDecoratedBottom(v!!) + layoutParams.bottomMargin)
    }

    /**
     * Writes the form's current limit value back through its setter, so the form re-applies it.
     */
    override fun fillMaxVolume() {
        with(target as TradeBuySellFormLimit) {
            TradeBuySellFormLimit.setValueForLimit(this, TradeBuySellFormLimit.getValueForLimit(this))
        }
    }
}
