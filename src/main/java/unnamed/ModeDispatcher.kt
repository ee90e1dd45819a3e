/*
 * Routes callbacks for several unrelated objects through one class, using the untyped delegate and
 * the mode number fixed at construction. Each method casts delegate to the one type it needs, so
 * calling a method whose type does not match the delegate makes the cast fail. Mode picks the
 * branch in onVisible and onHidden (10 is the spot BuyNSellForm, anything else is a futures
 * field), onBrokerAction (5 is the session manager), onJsonMessage (16 and 26 are loaders) and
 * onMessage (5 and 9 are broker actions). The amount-field callbacks drive the futures market form
 * through the stepping, volume and refresh steps below.
 */
package unnamed

import android.content.res.AssetManager
import android.content.res.Resources
import android.media.Image
import android.os.HandlerThread
import android.os.Looper
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.media3.common.util.Assertions

import com.airbnb.lottie.network.FileExtension
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellField
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormMarket
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Timer
import java.util.concurrent.Callable

import org.json.JSONException

class ModeDispatcher : SocketMessageListener, PlaybackListener, FuturesOrderFieldListener, RepeatPressListener {
    /**
     * Fixed at construction and read only by the mode switches.
     */
    val mode: Int
    /**
     * Set only by the second constructor. With the first it stays null, so every method that casts
     * it to a non-null type fails.
     */
    var delegate: Any? = null

    constructor(i:Int,z:Boolean)
    {
        mode=i
    }

    constructor(o:Any?,i:Int)
    {
        mode=i
        delegate=o
    }

    private fun noteMessage(s:String)
    {

    }

    private fun noteWarning(s:String)
    {

    }

    private fun noteEvent(s:String)
    {

    }

    /**
     * The directory is returned whether or not mkdirs succeeds.
     */
    fun getCacheDirectory(): File {
        val cacheContext=delegate as NetworkCacheContext
        val file = File(cacheContext.context.cacheDir, "lottie_network_cache")
        // A regular file at this path would block creating the directory, so it is deleted first.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    @Throws(IOException::class)
    fun writeMessage(fieldNumber: Int, value: ByteString) {
        val output=delegate as CodedOutputStream
        // Wire type 2 marks a length-delimited field, and writeBytesNoTag then writes the length
        // prefix followed by the bytes.
        output.writeTag(fieldNumber, 2)
        output.writeBytesNoTag(value)
    }

    @Throws(IOException::class)
    fun saveStreamToCache(cacheKey: String, stream: InputStream, extension: FileExtension): File
    {
    // The name uses the temporary extension (temp is true), so the returned file still carries it.
    val fileName=cacheFileName(cacheKey, extension, true)
    val file = File(getCacheDirectory(),fileName)
     // The nested finally blocks close the output and then the input stream even when a read or
     // write throws, and the exception still reaches the caller.
     try {
         val output: OutputStream = FileOutputStream(file)
         try {
             val bs = ByteArray(1024)
             while (true) {
                 val read = stream.read(bs)
                 if (read == -1) {
                     break
                 }
                 // A read can return fewer than 1024 bytes, so only the count actually read is
                 // written.
                 output.write(bs, 0, read)
             }
             output.flush()
         } finally {
             output.close()
         }
     } finally {
         stream.close()
     }
    return file
     }

    companion object {
        @JvmField
        val lock = Any()
        @JvmField
        var instance: ModeDispatcher? = null

        @JvmStatic
        fun cacheFileName(cacheKey: String, extension: FileExtension, temp: Boolean): String {
            return StringBuilder("lottie_cache_")
                .append(cacheKey.replace("\\W+".toRegex(), ""))
                .append(if (temp) extension.tempExtension() else extension.extension)
                .toString()
        }
    }

    /**
     * Limits the amount input to the form's amount precision, then clamps the volume to the
     * balance and syncs the amount back from the order, in that order.
     */
    fun applyDecimalLimit(text: String){
        val form= delegate as FuturesTradeBuySellFormMarket
        val precision=FuturesTradeBuySellFormMarket.amountPrecisionOf(form)
        form.binding.amountInput.setDecimalLimit(precision)
        form.clampVolumeToBalance()
        form.syncAmountFromOrder()
    }

    /**
     * Stops the repeat timer that onHidden started and clears the field, so the next start begins
     * from a null timer.
     */
    override fun onVisible(){
        when(mode){
            10->{
                val form= delegate as BuyNSellForm
                val timer = form.timer
                timer?.cancel()
                form.timer=null
            }
            else->{
            val amountField= delegate as FuturesTradeBuySellField
            val timer=amountField.timer
            timer?.cancel()
            amountField.timer=null}
        }

    }

    fun onExchangeClick(view: View, exchange: Exchange, favorite: Boolean) {
        val adapter= delegate as ExchangeListAdapter
        adapter.showFavoriteTooltip(view,exchange,favorite)
    }

    /**
     * Adds one stepper step to the amount and copies the resulting order amount into the order's
     * volume (if there is an order). Margin used and the liquidation price are then recomputed
     * from the new amount.
     */
    fun increaseAmount(){
        val form= delegate as FuturesTradeBuySellFormMarket
        form.amount = form.amount.add(FuturesTradeBuySellFormMarket.stepperValueOf(form))
        val order= form.order
        if (order != null) {
            order.volume = FuturesTradeBuySellFormMarket.orderAmountOf(form)
        }
        FuturesTradeBuySellFormMarket.refreshMarginUsed(form)
        form.updateLiquidationPrice()
    }

    /**
     * Takes the volume from the form's current amount, then pushes it back into the amount, slider
     * and liquidation price before validating.
     */
    fun resetVolume(){
        val form= delegate as FuturesTradeBuySellFormMarket
        val order= form.order
        if (order != null) {
            order.volume = FuturesTradeBuySellFormMarket.orderAmountOf(form)
        }
        form.syncAmountFromOrder()
        form.updateSlider()
        form.updateLiquidationPrice()
        form.validateOrder(false, true)
    }

    fun decreaseAmount(){
        val form= delegate as FuturesTradeBuySellFormMarket
        // The amount never steps below zero. With amount 0.3 and step 0.5 the result would be
        // -0.2, so nothing changes; with amount 0.5 it goes to 0.
        if (form.amount.subtract(FuturesTradeBuySellFormMarket.stepperValueOf(form))
                .compareTo(BigDecimal.ZERO) >= 0) {
            form.amount = form.amount.subtract(FuturesTradeBuySellFormMarket.stepperValueOf(form))
            val order= form.order
            if (order != null) {
                order.volume = FuturesTradeBuySellFormMarket.orderAmountOf(form)
            }
            FuturesTradeBuySellFormMarket.refreshMarginUsed(form)
            form.updateLiquidationPrice()
        }
    }

    /**
     * This method and getRowStride and getPixelStride need an Image.Plane delegate.
     */
    fun getBuffer():ByteBuffer{
        val plane= delegate as Image.Plane
        return plane.buffer
    }

    /**
     * Sizes the order from the slider fraction. Example: slider 1.0 and a margin buffer of 1 cap
     * the fraction at 1 - 0.005 - 0.01 = 0.985. With balance 200 and leverage 10 the notional is
     * 200 × 0.985 × 10 = 1970. At mark price 30000 and quantity precision 3 the volume is 1970 /
     * 30000 floored to 0.065.
     */
    fun applyMaxVolume(){
        val form= delegate as FuturesTradeBuySellFormMarket
        val marginBalance= form.marginWalletBalance
        if (marginBalance != null) {
            val order= form.order
            if (order != null) {
                var decimal = BigDecimal(form.binding.amountInput.sliderValue
                    .toString())
                val exchange: FuturesExchange?
                exchange = form.exchange
                // A missing exchange, config or buffer counts as a zero buffer.
                val marginBufferPercent = exchange?.config?.marginBufferPercent ?: BigDecimal.ZERO
                // The slider fraction is kept within [0, 1 - 0.005 - margin buffer]
                var decimal1=BigDecimal("1")
                decimal1=decimal1.subtract(BigDecimal("0.005"))
                decimal1 = decimal1.subtract(marginBufferPercent.multiply(BigDecimal("0.01")))
                if (decimal.compareTo(decimal1) > 0) {
                    decimal = decimal1
                }
                val decimal2 = BigDecimal.ZERO
                val decimal3 = BigDecimal(order.leverage)
                val decimal4 =
                    marginBalance.multiply(if (decimal2.compareTo(decimal) < 0) decimal else decimal2).multiply(decimal3)
                val markPrice: BigDecimal? = form.markPrice
                // Without a mark price the order's volume keeps its previous value, and the amount
                // below is still set from it.
                if (markPrice != null) {
                    val divide = decimal4.divide(
                        markPrice,
                        order.exchangeConfig!!.quantityPrecision,
                        RoundingMode.FLOOR
                    )
                    order.volume = (divide)
                }
                // In the base currency the amount shows the volume; otherwise it shows the
                // notional value. A null exchangeConfig throws here.
                if (form.binding.amountInput.selectedCurrency == order.exchangeConfig!!.baseCurrency) {
                    form.amount = (order.volume)
                } else {
                    form.amount = decimal4
                }
            }
            // These run whenever a margin balance exists, even when there is no order.
            form.updateMarginUsed()
            form.updateLiquidationPrice()
        }
    }

    /**
     * Mode 5 refetches the account settings. Any other mode needs a BrokerOrderBinder and does
     * nothing when its view is null.
     */
    fun onBrokerAction(message: String){
        when(mode)
        {
            5->{
                val sessionManager=delegate as AppSessionManager
                sessionManager.fetchAccountSettings(true, null)
            }
            else->
            {
                val binder=delegate as BrokerOrderBinder
                val activityView=binder.getView() as ActivityView?
            if (activityView != null) {
                (activityView as BrokerOrderBuySellActivity).updateButtonState()
            }}
        }

    }

    /**
     * Runs only when the form's listener, the owner's target listener and the parent listener are
     * all non-null. findFragment throws if the form is not inside a FuturesTradeFragment.
     */
    fun enableRefresh(){
        val form= delegate as FuturesTradeBuySellFormMarket
        val listener= form.listener
        if (listener != null) {
            val listener1 = (listener as FuturesFormOwner).target.listener
            if (listener1 != null) {
                val listener2 = (listener1 as FuturesTradeListenerImpl).parent.listener
                if (listener2 != null) {
                    val swipeRefreshLayout = androidx.fragment.app.FragmentManager.findFragment<FuturesTradeFragment>(form).binding.swipeRefreshLayout as SwipeRefreshLayout
                    swipeRefreshLayout.isEnabled = true
                }
            }
        }
    }

    /**
     * The counterpart of enableRefresh: the layout stays disabled from slider touch start until
     * touch end.
     */
    fun disableRefresh(){
        val form= delegate as FuturesTradeBuySellFormMarket
        val listener = form.listener
        if (listener != null) {
            val listener1 = (listener as FuturesFormOwner).target.listener
            if (listener1 != null) {
                val listener2 = (listener1 as FuturesTradeListenerImpl).parent.listener
                if (listener2 != null) {
                    val swipeRefreshLayout = androidx.fragment.app.FragmentManager.findFragment<FuturesTradeFragment>(form).binding.swipeRefreshLayout as SwipeRefreshLayout
                    swipeRefreshLayout.isEnabled = false
                }
            }
        }
    }
    @Throws(JSONException::class)
    fun onJsonMessage(message: String){
        // Modes 16 and 26 both forward to the loader's message listener, and every other mode
        // forwards to the subscription's config. In each case the message is dropped when that
        // receiver is null.
        when(mode)
        {
            16->
            {
                val listener=(delegate as CancelableLoader).messageListener
                if (listener != null) {
                    listener.onMessage(message.toString())
                }
            }
            26->
            {
                val listener=(delegate as CancelableLoader).messageListener
                if (listener != null) {
                    listener.onMessage(message.toString())
                }
            }
            else->
            {
                val config=(delegate as SymbolStreamSubscription).config
                if (config != null) {
                    config.onMessage(message.toString())
                }
            }
        }
    }

    /**
     * Reassigns the current amount so that whatever the amount property does on assignment runs
     * again with the same value.
     */
    fun refreshAmount(){
        val form= delegate as FuturesTradeBuySellFormMarket
        form.amount = form.amount
    }

    /**
     * This method, getEventTime, getEventTimeCount and getCues describe a single event at time 0.
     * For example, time -5 gives next index 0 and no cues, while time 0 or later gives -1 and the
     * delegate's cue list.
     */
    fun getNextEventTimeIndex(timeUs: Long): Int {
        if (timeUs < 0) {
            return 0
        }
        return -1
    }

    fun getRowStride(): Int {
        val plane= delegate as Image.Plane
        return plane.rowStride
    }

    /**
     * Started by startRepeating. It cancels any running timer before starting a new one, so two
     * timers never tick the same form.
     */
    override fun onHidden() {

        when(mode)
        {
        10->{
        val form=delegate as BuyNSellForm

        if (form.timer != null) {
            form.timer?.cancel()
        }
        // Ticks every 100 ms starting at once, on the Timer's own thread. Fixed-rate scheduling
        // catches up on delayed ticks, while the futures field below uses fixed-delay schedule.
        form.timer=Timer().also { it.scheduleAtFixedRate(kotlin.concurrent.timerTask { form.raiseTriggerPrice() },0L,100L) }
        }
        else-> {
            val amountField = delegate as FuturesTradeBuySellField
            val timer = amountField.timer
            timer?.cancel()
            amountField.timer = Timer().also { it.schedule(FieldRepeatTask(amountField, 0), 0L, 100L) }
        }
        }
    }

    /**
     * Like resetVolume, but stops after syncing the amount, without the slider, liquidation price
     * or validation steps.
     */
    fun updateVolume(){
        val form= delegate as FuturesTradeBuySellFormMarket
        val order = form.order
        if (order != null) {
            order.volume = FuturesTradeBuySellFormMarket.orderAmountOf(form)
        }
        form.syncAmountFromOrder()
    }

    fun submitOrder()
    {
        val form= delegate as FuturesTradeBuySellFormMarket
        // The same validation call that ends resetVolume.
        form.validateOrder(false, true)
    }

    fun getEventTime(index: Int): Long{
       // Any index other than 0 throws IllegalArgumentException.
       Assertions.checkArgument(index == 0)
        return 0L
    }

    fun getCues(timeUs: Long): List<*>? {
        if (timeUs>= 0) {
            // The delegate is cast to a nullable list, so a null delegate returns null rather than
            // failing.
            return delegate as List<*>?
        }
        return Collections.EMPTY_LIST
    }

    fun getEventTimeCount(): Int {
        return 1
    }

    fun getPixelStride(): Int {
        val plane= delegate as Image.Plane
        return plane.pixelStride
    }

    /**
     * Forwards to the adapter's listener and drops the update when there is none.
     */
    fun onExchangeUpdate(exchange: MarketExchange){
        val adapter= delegate as ExchangeListAdapter
        val listener=adapter.listener
        if (listener != null) {
            listener.onExchangeUpdate(exchange)
        }
    }

    fun onError(message: String?) {
        when(mode)
        {

        }
    }

    // The market form's amount field (FuturesTradeBuySellField) reports here: typing, the slider,
    // focus and the steppers map onto the form steps above.
    override fun onTextEdited() = resetVolume()

    /**
     * Every amount change re-sizes the order from the slider through applyMaxVolume.
     */
    override fun onAmountChanged() = applyMaxVolume()

    override fun onSliderTouchStart() = disableRefresh()

    override fun onSliderTouchEnd() = enableRefresh()

    override fun onFocusGained() = refreshAmount()

    override fun onFocusLost() = updateVolume()

    override fun onDecrement() = decreaseAmount()

    override fun onIncrement() = increaseAmount()

    /** A press-and-hold on a stepper (mode 27, the futures field) starts and stops the repeat. */
    override fun startRepeating() = onHidden()

    /**
     * Cancels the timer for the same mode-selected field that startRepeating used.
     */
    override fun stopRepeating() = onVisible()

    /**
     * A socket message. Modes 5 and 9 take it as a broker action (account settings refresh; the
     * broker order screen's button state); every other mode hands it on as onJsonMessage does.
     */
    override fun onMessage(message: String?) {
        // A null message becomes the text "null" here and is passed on like any other message.
        val text = message.toString()
        when (mode) {
            5, 9 -> onBrokerAction(text)
            else -> onJsonMessage(text)
        }
    }
}
