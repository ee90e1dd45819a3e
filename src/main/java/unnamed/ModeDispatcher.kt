package unnamed

import android.content.res.AssetManager
import android.content.res.Resources
import android.media.Image
import android.os.HandlerThread
import android.os.Looper
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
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
class ModeDispatcher : kz5, SocketMessageListener, iy7, z70, kca, PlaybackListener, pob, bkb,
    d32, StepperTouchListener,deb,d80,z25, FieldListener2, RepeatPressListener {
    val mode: Int
    var delegate: Any? = null

    /**
     * Mode 11. Parse failures of any kind (null content, IOException, ClassCastException,
     * IllegalArgumentException) are rethrown as lb1, so callers handle a single exception type.
     */
    @Throws(lb1::class)
    constructor(bs: ByteArray) {
        this.mode = 11
        val version = pb1.a
        val f = f0(bs)

        val createX509CertificateHolder: ci2 = try {
            val info: ci2? = ci2.i(f.o())
            if (info == null) {
                throw lb1("No content found.")
            }
            info
        } catch (e: IOException) {
            throw lb1("IOException reading content.",e)
        } catch (e:ClassCastException){
            throw lb1("Malformed content.",e)
        } catch (e: IllegalArgumentException){
            throw lb1("Malformed content.",e)
        }
        try {
            val d1 = d04.i(createX509CertificateHolder.b)
            val b = d1.b
            val c = d1.c
            val d2 = d1.d
            val b1 = d2.b
            val p6a1 = TaggedHolder(d2.c.a)
            this.delegate = bcf.a(c, b1, l88(d2.a, p6a1))
        } catch (e: ClassCastException) {
            throw lb1("Malformed content.",e)
        } catch (e: IllegalArgumentException) {
            throw lb1("Malformed content.",e)
        }
    }

    /**
     * Modes 15 and 17 get their own delegates; every other mode falls back to a wb5 built with the
     * shared pool.
     */
    constructor(i: Int) {
        mode=i
        when (i) {
            15 -> delegate= c58()
            17 -> delegate=cmf(13)
            else -> {
                val mudValue = mud.a
                val swds=arrayOf<swd>(zy9.h, pool)
                val wb=wb5(swds,29)
                delegate=wb
            }
        }
    }

    /**
     * Leaves delegate null, so only methods that never read delegate may be called on this
     * instance.
     */
    constructor(i:Int,z:Boolean)
    {
        mode=i
    }

    constructor(looper: Looper) {
        mode=1
        val gb = gb9(looper,3,false)
        Looper.getMainLooper()
        delegate=gb
    }

    constructor(o:Any?,i:Int)
    {
        mode=i
        delegate=o
    }

    /**
     * Mode 13. Links the writer back to this dispatcher before any write call uses it.
     */
    constructor(b: e22) {
        this.mode = 13
        val charset = bh6.a
        this.delegate=b
        b.a = this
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
        val b=delegate as pt6
        val file = File(b.a.cacheDir, "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    @Throws(f22::class)
    fun writeMessage(i: Int, oa: oa1) {
        val b=delegate as e22
        b.o(i, 2)
        b.h(oa)
    }
     override fun E(manager: AssetManager?, s: String?):nz2{
         return he4(manager, s,0)
     }
     @Throws(f22::class)
     fun writeGroup(i: Int, o: Any?, pna1: pna) {
         val b = delegate as e22
            val b1=o as b4
            b.o(i, 3)
            pna1.g(b1, b.a)
            b.o(i, 4)
        }
    @Throws(f22::class)
    fun writeMessageField(i: Int, o: Any?, pna1: pna) {
        val b=delegate as e22
        val b1=o as b4
        b.o(i, 2)
        b.p(b1.h(pna1))
        pna1.g(b1, b.a)
    }

    /**
     * Copies in 1024-byte chunks to a name built with the temp extension. An existing file of that
     * name is overwritten. This method closes the input stream too, even when the copy fails.
     */
    @Throws(IOException::class)
    fun saveStreamToCache(s: String, stream: InputStream, je: je4): File
    {
    val s1=cacheFileName(s, je, true)
    val file = File(getCacheDirectory(),s1)
     try {
         val stream1: OutputStream = FileOutputStream(file)
         try {
             val bs = ByteArray(1024)
             while (true) {
                 val read = stream.read(bs)
                 if (read == -1) {
                     break
                 }
                 stream1.write(bs, 0, read)
             }
             stream1.flush()
         } finally {
             stream1.close()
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
        @JvmField
        val pool=ipe(27)
        /**
         * The callable runs on the bue executor, and its outcome is delivered through the returned
         * Task.
         */
        @JvmStatic
        fun runAsync(callable: Callable<*>): Task<Any> {
            val source = TaskCompletionSource<Any>()
            val ly= ly4(25,callable,source)
            bue.INSTANCE.execute(ly)
            return source.task
        }

        @JvmStatic
        fun cacheFileName(s: String, je: je4, z: Boolean): String {
            return StringBuilder("lottie_cache_")
                .append(s.replace("\\W+".toRegex(), ""))
                .append(if (z) je.tempExtension() else je.extension)
                .toString()
        }
        /**
         * Built lazily under lock, so only one handler thread and one instance are ever created.
         */
        @JvmStatic
        fun getInstance():ModeDispatcher{
            synchronized(lock)
            {
                if(instance==null)
                {
                    val thread=HandlerThread("MLHandler",9)
                    thread.start()
                    val looper= thread.looper
                    instance=ModeDispatcher(looper)
                }
                return instance!!
            }
        }
    }

    override fun L(yp: yp5?): hy7 {
       return when(mode)
        {
            6->a80(0,delegate as AssetManager,this)

            else->u91(delegate as cmf,1)
        }
    }

    override fun applyDecimalLimit(s: String){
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

    override fun onExchangeClick(view: View, exchange: Exchange, favorite: Boolean) {
        val b= delegate as ExchangeListAdapter
        b.showFavoriteTooltip(view,exchange,favorite)
    }

    override fun apply(o:Any?): ListenableFuture<*>? {
       val b=delegate as px4
       return q3e.e(b.apply_2(o))
    }

    override fun increaseAmount(){
        val b= delegate as FuturesTradeBuySellFormMarket
        b.amount = b.amount.add(FuturesTradeBuySellFormMarket.stepperValueOf(b))
        val order= b.order
        if (order != null) {
            order.volume = FuturesTradeBuySellFormMarket.orderAmountOf(b)
        }
        FuturesTradeBuySellFormMarket.refreshMarginUsed(b)
        b.updateLiquidationPrice()
    }

    override fun resetVolume(){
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
    override fun decreaseAmount(){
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

    override fun e():ByteBuffer{
        val b= delegate as Image.Plane
        return b.buffer
    }

    /**
     * Does nothing without a margin balance. Margin and liquidation are refreshed even when there
     * is no order.
     */
    override fun applyMaxVolume(){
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

    override fun onBrokerAction(s: String){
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
    override fun enableRefresh(){
        val b= delegate as FuturesTradeBuySellFormMarket
        val listener= b.listener
        if (listener != null) {
            val listener1 = (listener as FuturesFormOwner).target.listener
            if (listener1 != null) {
                val listener2 = (listener1 as FuturesTradeListenerImpl).parent.listener
                if (listener2 != null) {
                    val swipeRefreshLayout = ((listener2 as TaggedHolder).value as FuturesTradeFragment).binding.swipeRefreshLayout as SwipeRefreshLayout
                    swipeRefreshLayout.isEnabled = true
                }
            }
        }
    }

    override fun disableRefresh(){
        val b= delegate as FuturesTradeBuySellFormMarket
        val listener = b.listener
        if (listener != null) {
            val listener1 = (listener as FuturesFormOwner).target.listener
            if (listener1 != null) {
                val listener2 = (listener1 as FuturesTradeListenerImpl).parent.listener
                if (listener2 != null) {
                    val swipeRefreshLayout = ((listener2 as TaggedHolder).value as FuturesTradeFragment).binding.swipeRefreshLayout as SwipeRefreshLayout
                    swipeRefreshLayout.isEnabled = false
                }
            }
        }
    }
    @Throws(JSONException::class)
    override fun onJsonMessage(s: String){
        // Modes 16 and 26 both read from a CancelableLoader. Messages are dropped when no listener
        // is set.
        when(mode)
        {
            16->
            {
                val f=(delegate as CancelableLoader).messageListener
                if (f != null) {
                    f.onBrokerAction(s.toString())
                }
            }
            26->
            {
                val f=(delegate as CancelableLoader).messageListener
                if (f != null) {
                    f.onBrokerAction(s.toString())
                }
            }
            else->
            {
                val f=(delegate as SymbolStreamSubscription).messageListener
                if (f != null) {
                    f.onBrokerAction(s.toString())
                }
            }
        }
    }

    override fun refreshAmount(){
        val b= delegate as FuturesTradeBuySellFormMarket
        b.amount = b.amount
    }

    /**
     * Only negative times map to index 0; all others give -1.
     */
    override fun j(l: Long): Int {
        if (l < 0) {
            return 0
        }
        return -1
    }

    override fun k(rba1: rba?, et: et8?): rba? {
        val b= delegate as Resources
        return if (rba1 == null) null else y01(b, rba1)
    }

    override fun l(): Int {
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
        b.timer=Timer().also { it.scheduleAtFixedRate(DelayedActionTask(this,4),0L,100L) }
        }
        else-> {
            val b = delegate as FuturesTradeBuySellField
            val q = b.timer
            q?.cancel()
            b.timer = Timer().also { it.schedule(FieldRepeatTask(b, 0), 0L, 100L) }
        }
        }
    }

    fun checkAdapter() {
        val b= delegate as j92
    }

    override fun updateVolume(){
        val b= delegate as FuturesTradeBuySellFormMarket
        val order = b.order
        if (order != null) {
            order.volume = FuturesTradeBuySellFormMarket.orderAmountOf(b)
        }
        b.syncAmountFromOrder()
    }

    override fun submitOrder()
    {
        val b= delegate as FuturesTradeBuySellFormMarket
        b.validateOrder(false, true)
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

    override fun p(i: Int): Long{
       l4f.h(i == 0)
        return 0L
    }

    /**
     * Non-negative times return the delegate list; negative times return an empty list.
     */
    override fun q(l: Long): List<*>? {
        if (l>= 0) {
            return delegate as List<*>?
        }
        return Collections.EMPTY_LIST
    }

    override fun r(): Int {
        return 1
    }

    /**
     * A value of 16 is passed over in favour of the next source, with w22 as the last one.
     */
    override fun o(): Long {
        val b= delegate as fd3
        val o = b.f.o()
        if (o != 16L) {
            return o
        }
        val wea1 = tff.a(b,zea.a) as wea?
        if (wea1 != null) {
            val a = wea1.a
            if (a != 16L) {
                return a
            }
        }
        return (tff.a(b,uh2.a) as w22).a
    }

    override fun s(): Int {
        val b= delegate as Image.Plane
        return b.pixelStride
    }

    override fun onExchangeUpdate(exchange: MarketExchange){
        val b= delegate as ExchangeListAdapter
        val k=b.listener
        if (k != null) {
            k.onExchangeUpdate(exchange)
        }
    }

    /**
     * When wu.c() is 1, this returns at once without registering a callback.
     */
    fun requestAuth(): jhb {
        val wu=wu3.a()
        if(wu.c()==1)
            return d16(true)

        val z = def.f(false)
        wu.h(c83(z,this))

        return z
    }

    override fun onError(p0: String?) {
        when(mode)
        {

        }
    }

    override fun onFailure(e: Throwable) {
        val b=delegate as ex3
        b.b(0,"Unable to acquire InputBuffer.", e)
    }

    /**
     * The buffer is processed only if ww.f is not yet set; otherwise jm.n is called with the
     * message.
     */
    override fun onSuccess(o: Any?){
        val ww=o as ww3
        val b=delegate as ex3
        ww.b(b.q.d())
        if (!ww.f.get()) {
            ww.h = true
            ww.c()
            q3e.a(q3e.f(ww.d), ic5(this, 21), b.h)
            return
        }
        jm.n("The buffer is submitted or canceled.")
    }
}
