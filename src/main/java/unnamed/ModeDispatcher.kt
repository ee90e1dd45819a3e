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

/**
 * Each constructor fixes mode and sets delegate; methods cast delegate to the type they expect, so
 * calling a method on an instance built for another mode throws ClassCastException.
 */
class ModeDispatcher : SocketMessageListener, PlaybackListener, FieldListener2, RepeatPressListener {
    val mode: Int
    var delegate: Any? = null

    /**
     * Leaves delegate null, so only methods that never read delegate may be called on this
     * instance.
     */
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
     * A plain file at the cache path is deleted first; otherwise mkdirs could not create the
     * directory.
     */
    fun getCacheDirectory(): File {
        val b=delegate as NetworkCacheContext
        val file = File(b.context.cacheDir, "lottie_network_cache")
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
        val b=delegate as CodedOutputStream
        b.writeTag(fieldNumber, 2)
        b.writeBytesNoTag(value)
    }

    /**
     * Copies in 1024-byte chunks to a name built with the temp extension. An existing file of that
     * name is overwritten. This method closes the input stream too, even when the copy fails.
     */
    @Throws(IOException::class)
    fun saveStreamToCache(cacheKey: String, stream: InputStream, extension: FileExtension): File
    {
    val fileName=cacheFileName(cacheKey, extension, true)
    val file = File(getCacheDirectory(),fileName)
     try {
         val output: OutputStream = FileOutputStream(file)
         try {
             val bs = ByteArray(1024)
             while (true) {
                 val read = stream.read(bs)
                 if (read == -1) {
                     break
                 }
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

    fun applyDecimalLimit(s: String){
        val b= delegate as FuturesTradeBuySellFormMarket
        val i=FuturesTradeBuySellFormMarket.amountPrecisionOf(b)
        b.binding.amountInput.setDecimalLimit(i)
        b.clampVolumeToBalance()
        b.syncAmountFromOrder()
    }

    override fun onVisible(){
        when(mode){
            10->{
                val b= delegate as BuyNSellForm
                val timer = b.timer
                timer?.cancel()
                b.timer=null
            }
            else->{
            val b= delegate as FuturesTradeBuySellField
            val q=b.timer
            q?.cancel()
            b.timer=null}
        }

    }

    fun onExchangeClick(view: View, exchange: Exchange, favorite: Boolean) {
        val b= delegate as ExchangeListAdapter
        b.showFavoriteTooltip(view,exchange,favorite)
    }

    fun increaseAmount(){
        val b= delegate as FuturesTradeBuySellFormMarket
        b.amount = b.amount.add(FuturesTradeBuySellFormMarket.stepperValueOf(b))
        val order= b.order
        if (order != null) {
            order.volume = FuturesTradeBuySellFormMarket.orderAmountOf(b)
        }
        FuturesTradeBuySellFormMarket.refreshMarginUsed(b)
        b.updateLiquidationPrice()
    }

    fun resetVolume(){
        val b= delegate as FuturesTradeBuySellFormMarket
        val order= b.order
        if (order != null) {
            order.volume = FuturesTradeBuySellFormMarket.orderAmountOf(b)
        }
        b.syncAmountFromOrder()
        b.updateSlider()
        b.updateLiquidationPrice()
        b.validateOrder(false, true)
    }

    /**
     * The step is skipped when it would make the amount negative; with amount 0.3 and step 0.5,
     * nothing changes.
     */
    fun decreaseAmount(){
        val b= delegate as FuturesTradeBuySellFormMarket
        if (b.amount.subtract(FuturesTradeBuySellFormMarket.stepperValueOf(b))
                .compareTo(BigDecimal.ZERO) >= 0) {
            b.amount = b.amount.subtract(FuturesTradeBuySellFormMarket.stepperValueOf(b))
            val order= b.order
            if (order != null) {
                order.volume = FuturesTradeBuySellFormMarket.orderAmountOf(b)
            }
            FuturesTradeBuySellFormMarket.refreshMarginUsed(b)
            b.updateLiquidationPrice()
        }
    }

    fun getBuffer():ByteBuffer{
        val b= delegate as Image.Plane
        return b.buffer
    }

    /**
     * Does nothing without a margin balance. Margin and liquidation are refreshed even when there
     * is no order.
     */
    fun applyMaxVolume(){
        val b= delegate as FuturesTradeBuySellFormMarket
        val k= b.marginWalletBalance
        if (k != null) {
            val order= b.order
            if (order != null) {
                var decimal = BigDecimal(b.binding.amountInput.sliderValue
                    .toString())
                val exchange: FuturesExchange?
                exchange = b.exchange
                val marginBufferPercent = exchange?.config?.marginBufferPercent ?: BigDecimal.ZERO
                // The slider fraction is kept within [0, 1 - 0.005 - margin buffer]
                var decimal1=BigDecimal("1")
                decimal1=decimal1.subtract(BigDecimal("0.005"))
                decimal1 = decimal1.subtract(marginBufferPercent.multiply(BigDecimal("0.01")))
                if (decimal.compareTo(decimal1) > 0) {
                    decimal = decimal1
                }
                // A negative slider value is raised to zero. With balance 100, slider 1, buffer 2
                // and leverage 10, the value is 100 × 0.975 × 10 = 975.
                val decimal2 = BigDecimal.ZERO
                val decimal3 = BigDecimal(order.leverage)
                val decimal4 =
                    k.multiply(if (decimal2.compareTo(decimal) < 0) decimal else decimal2).multiply(decimal3)
                val markPrice: BigDecimal? = b.markPrice
                if (markPrice != null) {
                    // Rounds down so the volume never exceeds what the margin covers. 975 / 30000
                    // = 0.0325, which becomes 0.032 at precision 3. Without a mark price the
                    // volume is left as it was.
                    val divide = decimal4.divide(
                        markPrice,
                        order.exchangeConfig!!.quantityPrecision,
                        RoundingMode.FLOOR
                    )
                    order.volume = (divide)
                }
                // In base currency the amount is the volume; otherwise it is the quote value
                // before division.
                if (b.binding.amountInput.selectedCurrency == order.exchangeConfig!!.baseCurrency) {
                    b.amount = (order.volume)
                } else {
                    b.amount = decimal4
                }
            }
            b.updateMarginUsed()
            b.updateLiquidationPrice()
        }
    }

    fun onBrokerAction(s: String){
        when(mode)
        {
            5->{
                val b=delegate as UserSessionManager2
                b.fetchAccountSettings(true, null)
            }
            else->
            {
                val b=delegate as BrokerOrderBinder
                val g=b.getView() as ActivityView?
            if (g != null) {
                (g as BrokerOrderBuySellActivity).updateButtonState()
            }}
        }

    }

    /**
     * Walks form, listener and fragment; a null link anywhere leaves the refresh state unchanged.
     */
    fun enableRefresh(){
        val b= delegate as FuturesTradeBuySellFormMarket
        val listener= b.listener
        if (listener != null) {
            val listener1 = (listener as FuturesFormOwner).target.listener
            if (listener1 != null) {
                val listener2 = (listener1 as FuturesTradeListenerImpl).parent.listener
                if (listener2 != null) {
                    val swipeRefreshLayout = androidx.fragment.app.FragmentManager.findFragment<FuturesTradeFragment>(b).binding.swipeRefreshLayout as SwipeRefreshLayout
                    swipeRefreshLayout.isEnabled = true
                }
            }
        }
    }

    fun disableRefresh(){
        val b= delegate as FuturesTradeBuySellFormMarket
        val listener = b.listener
        if (listener != null) {
            val listener1 = (listener as FuturesFormOwner).target.listener
            if (listener1 != null) {
                val listener2 = (listener1 as FuturesTradeListenerImpl).parent.listener
                if (listener2 != null) {
                    val swipeRefreshLayout = androidx.fragment.app.FragmentManager.findFragment<FuturesTradeFragment>(b).binding.swipeRefreshLayout as SwipeRefreshLayout
                    swipeRefreshLayout.isEnabled = false
                }
            }
        }
    }
    @Throws(JSONException::class)
    fun onJsonMessage(s: String){
        // Modes 16 and 26 both read from a CancelableLoader. Messages are dropped when no listener
        // is set.
        when(mode)
        {
            16->
            {
                val f=(delegate as CancelableLoader).messageListener
                if (f != null) {
                    f.onMessage(s.toString())
                }
            }
            26->
            {
                val f=(delegate as CancelableLoader).messageListener
                if (f != null) {
                    f.onMessage(s.toString())
                }
            }
            else->
            {
                val f=(delegate as SymbolStreamSubscription).config
                if (f != null) {
                    f.onMessage(s.toString())
                }
            }
        }
    }

    fun refreshAmount(){
        val b= delegate as FuturesTradeBuySellFormMarket
        b.amount = b.amount
    }

    /**
     * Only negative times map to index 0; all others give -1.
     */
    fun getNextEventTimeIndex(timeUs: Long): Int {
        if (timeUs < 0) {
            return 0
        }
        return -1
    }

    fun getRowStride(): Int {
        val b= delegate as Image.Plane
        return b.rowStride
    }

    /**
     * Any running timer is cancelled before it is replaced, so only one 100 ms repeater runs;
     * onVisible stops it.
     */
    override fun onHidden() {

        when(mode)
        {
        10->{
        val b=delegate as BuyNSellForm

        if (b.timer != null) {
            b.timer?.cancel()
        }
        b.timer=Timer().also { it.scheduleAtFixedRate(kotlin.concurrent.timerTask { b.raiseTriggerPrice() },0L,100L) }
        }
        else-> {
            val b = delegate as FuturesTradeBuySellField
            val q = b.timer
            q?.cancel()
            b.timer = Timer().also { it.schedule(FieldRepeatTask(b, 0), 0L, 100L) }
        }
        }
    }

    fun updateVolume(){
        val b= delegate as FuturesTradeBuySellFormMarket
        val order = b.order
        if (order != null) {
            order.volume = FuturesTradeBuySellFormMarket.orderAmountOf(b)
        }
        b.syncAmountFromOrder()
    }

    fun submitOrder()
    {
        val b= delegate as FuturesTradeBuySellFormMarket
        b.validateOrder(false, true)
    }

    fun getEventTime(index: Int): Long{
       Assertions.checkArgument(index == 0)
        return 0L
    }

    /**
     * Non-negative times return the delegate list; negative times return an empty list.
     */
    fun getCues(timeUs: Long): List<*>? {
        if (timeUs>= 0) {
            return delegate as List<*>?
        }
        return Collections.EMPTY_LIST
    }

    fun getEventTimeCount(): Int {
        return 1
    }

    fun getPixelStride(): Int {
        val b= delegate as Image.Plane
        return b.pixelStride
    }

    fun onExchangeUpdate(exchange: MarketExchange){
        val b= delegate as ExchangeListAdapter
        val k=b.listener
        if (k != null) {
            k.onExchangeUpdate(exchange)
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

    override fun onAmountChanged() = applyMaxVolume()

    override fun onSliderTouchStart() = disableRefresh()

    override fun onSliderTouchEnd() = enableRefresh()

    override fun onFocusGained() = refreshAmount()

    override fun onFocusLost() = updateVolume()

    override fun onDecrement() = decreaseAmount()

    override fun onIncrement() = increaseAmount()

    /** A press-and-hold on a stepper (mode 27, the futures field) starts and stops the repeat. */
    override fun startRepeating() = onHidden()

    override fun stopRepeating() = onVisible()

    /**
     * A socket message. Modes 5 and 9 take it as a broker action (account settings refresh; the
     * broker order screen's button state); every other mode hands it on as onJsonMessage does.
     */
    override fun onMessage(message: String?) {
        val s = message.toString()
        when (mode) {
            5, 9 -> onBrokerAction(s)
            else -> onJsonMessage(s)
        }
    }
}
