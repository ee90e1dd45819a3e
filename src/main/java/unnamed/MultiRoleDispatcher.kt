/*
 * Bundles many unrelated callback roles in one open class. Its behaviour is picked by the integer
 * kind and by casting the shared payload field to whatever type each role needs. The byte-writing
 * methods treat payload as a ByteArrayOutputStream and build tagged, length-prefixed fields, and
 * companion helpers predict the same byte counts. onHidden starts a repeating 100 ms timer task
 * and onVisible cancels it, while the remaining overrides forward to fragments, listeners, files
 * or buffers held in payload. A method called on an instance whose payload has a different type
 * fails with a ClassCastException.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.fragment.app.y

import com.taldaria.wazirx.models.action.FuturesClosePositionAction
import com.taldaria.wazirx.models.action.OpenAdjustMarginAction
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.views.exchange.futures.myActivity.closePosition.FuturesClosePositionAtPriceField
import com.taldaria.wazirx.views.exchange.futures.myActivity.openPositions.SetTpSl.FuturesTpSLPositionAmountField
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeAdapter
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.LinkedHashSet
import java.util.Timer
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.functions.Function0

import org.json.JSONObject

/**
 * payload is mutable and untyped, so each method trusts that the constructor or caller stored the
 * type it casts to.
 */
open class MultiRoleDispatcher(@JvmField var payload: Any?, @JvmField val kind: Int) : EventListener, OffsetCombiner, PlaybackListener, Loader2, ValueSupplier, ConfigProvider, SaveStateCallback, SubscriptionBinder, ResourceProvider, ResultCallback3, ExchangeInfoListener, LoadMoreListener, ObserverAttachable {

    /**
     * Kind 12 builds a configuration bundle. It rejects any preset target class other than
     * CameraUseCase, forces that class in, and adds a generated name only when none is set. Every
     * other kind gets a fresh AtomicInteger(0).
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            12 -> {
                val bundle = MutableConfigBundle.create()
                payload = bundle
                val targetClassOption = TargetConfigKeys.TARGET_CLASS
                val targetClass = bundle.retrieveOption(targetClassOption, null) as Class<*>?
                if (targetClass != null && targetClass != CameraUseCase::class.java) {
                    ErrorMessages.throwIllegalArgument(this, ": ", targetClass, "Invalid target class configuration for ")
                    // the helper always throws
                    throw NullPointerException()
                }
                bundle.insertOption(targetClassOption, CameraUseCase::class.java)
                val targetNameOption = TargetConfigKeys.TARGET_NAME
                if (bundle.retrieveOption(targetNameOption, null) == null) {
                    // The random UUID suffix makes each generated name distinct unless the bundle
                    // already carried one.
                    bundle.insertOption(targetNameOption, CameraUseCase::class.java.canonicalName + "-" + UUID.randomUUID())
                }
            }
            else -> {
                payload = AtomicInteger(0)
            }
        }
    }

    /**
     * The flag is ignored and payload stays null, which is the form getInstance creates.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Kind 11 points payload at the settings file that readCachedSettings later reads.
     */
    constructor(binding: ItemBinding) : this(File(binding.filesDir as File, "com.crashlytics.settings.json"), 11)
    constructor(view: TextView) : this(TextViewEmojiHelper(view), 20)

    @Throws(IOException::class)
    fun writeByte(byte: Int) {
        (payload as ByteArrayOutputStream).write(byte)
    }

    @Throws(IOException::class)
    fun writeBytes(bytes: ByteArray, offset: Int, length: Int) {
        (payload as ByteArrayOutputStream).write(bytes, offset, length)
    }

    @Throws(IOException::class)
    fun writeUInt32(value: Int) {
        // Negative values also take this branch, and ByteArrayOutputStream.write keeps only their
        // low 8 bits.
        if (value < 128) {
            writeByte(value)
        } else {
            // big-endian value bytes, preceded by 0x80 | byte count
            val uint32 = ByteArray(5)
            var i = 4
            var reminder = value
            // Fills bytes from the end of the array, so the significant bytes come out big-endian
            // and leading zero bytes are never written.
            do {
                uint32[i] = reminder.toByte()
                reminder = reminder ushr 8
                i--
            } while (reminder != 0)
            // Example: 300 leaves 0x01 and 0x2C at indices 3 and 4 with i at 2, so this byte is
            // 0x82 and the output is 0x82 0x01 0x2C.
            uint32[i] = (0x80 or (4 - i)).toByte()
            writeBytes(uint32, i, 5 - i)
        }
    }

    @Throws(IOException::class)
    fun writeMessages(messages: Array<Asn1Decoder>) {
        for (message in messages) {
            message.toAsn1Object().encode(this, true)
        }
    }

    @Throws(IOException::class)
    fun writeByteArrayField(i: Int, shouldWriteOptionalField: Boolean, bytes: ByteArray) {
        if (shouldWriteOptionalField) {
            writeByte(i)
        }
        writeUInt32(bytes.size)
        writeBytes(bytes, 0, bytes.size)
    }

    @Throws(IOException::class)
    fun writeMessageField(i: Int, shouldWriteOptionalField: Boolean, messages: Array<Asn1Decoder>) {
        if (shouldWriteOptionalField) {
            writeByte(i)
        }
        // Writes 0x80 before the encoded messages and two zero bytes after them, so the total
        // length never has to be known up front.
        writeByte(128)
        writeMessages(messages)
        writeByte(0)
        writeByte(0)
    }

    @Throws(IOException::class)
    fun writeTagWithLength(tag: Int, length: Int) {
        // Short lengths fit in the low bits of the tag byte, so the value is ORed straight in.
        if (length < 31) {
            writeByte(tag or length)
        } else {
            val buffer = ByteArray(6)
            var i = 5
            buffer[i] = (length and 0x7f).toByte()
            var count = length
            // Emits 7-bit groups from the low end backwards, with the continuation bit set on
            // every group except the final one. Example: length 200 writes tag|0x1F, 0x81, 0x48.
            while (count > 0x7f) {
                count = count ushr 7
                buffer[--i] = (0x80 or (count and 0x7f)).toByte()
            }
            buffer[--i] = (tag or 0x1F).toByte()
            writeBytes(buffer, i, 6 - i)
        }
    }

    @Throws(IOException::class)
    fun writeOptionalTag(tag: Int, shouldWrite: Boolean) {
        if (shouldWrite) {
            writeByte(tag)
        }
    }

    @Throws(IOException::class)
    fun writeMessage(message: Asn1Object) {
        message.encode(this, true)
    }

    @Throws(IOException::class)
    fun writeMessageList(messages: Array<Asn1Object>) {
        for (message in messages) {
            message.encode(this, true)
        }
    }


    /**
     * Each kind cancels its existing timer before creating a new one, so only one repeating task
     * runs per field. Kind 9 schedules at a fixed rate and the others at a fixed delay, all
     * starting at once and repeating every 100 ms. Any kind other than 9 and 25 is treated as the
     * TP/SL amount field.
     */
    override fun onHidden() {
        when(kind) {
            9 -> {
                val form = payload as BuyNSellForm
                if (form.timer != null) {
                    form.timer!!.cancel()
                }
                form.timer = Timer()
                form.timer!!.scheduleAtFixedRate(DelayedActionTask(this, 0), 0, 100)
            }
            25 -> {
                val priceField = payload as FuturesClosePositionAtPriceField
                if (priceField.timer != null) {
                    priceField.timer!!.cancel()
                }
                priceField.timer = Timer()
                priceField.timer!!.schedule(ClosePriceTimerTask(priceField, 1), 0, 100)
            }
            else -> {
                val amountField = payload as FuturesTpSLPositionAmountField
                if (amountField.debounceTimer != null) {
                    amountField.debounceTimer!!.cancel()
                }
                amountField.debounceTimer = Timer()
                amountField.debounceTimer!!.schedule(FuturesTpSLAmountTask(amountField, 0), 0, 100)
            }
        }
    }

    fun attachObserver(subscription: OrderSubscription) {

    }

    fun getObserverState(): ObserverState? {
        return null
    }

    /**
     * Takes the most recently recorded pending request (pollLast). If nothing is pending, or the
     * fragment it names can no longer be found, the method logs a warning and drops the result.
     */
    override fun deliverResult(value: Any?) {
        val result = value as ActivityResultParcel
        val fragmentManager = payload as y
        val resultInfo = fragmentManager.F.pollLast() as NamedCount?
        if (resultInfo == null) {
            Log.w(
                "FragmentManager",
                "No Activities were started for result for " + this
            )
            return
        }
        val who = resultInfo.name
        val requestCode = resultInfo.count
        val f = fragmentManager.c.c(who)
        if (f == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }

        f.onActivityResult(requestCode, result.resultCode, result.data)
    }

    fun detachObserver(subscription: OrderSubscription) {

    }

    /**
     * Nothing happens while the adapter has no fragment attached.
     */
    override fun onAddMarginRequested(position: FuturesPosition) {
        val fragment = (payload as FuturesTradeAdapter).fragment
        if (fragment != null) {
            val action = OpenAdjustMarginAction(position.positionId, AdjustMarginType.ADD)
            action.trigger(fragment.context, null)
        }
    }

    override fun onExchangeInfoLoaded(info: FuturesExchangeInfo) {
        val fragment = (payload as FuturesTradeAdapter).fragment
        if (fragment != null) {
            val component = fragment.tradeTerminalComponent
            if (component != null) {
                // A null exchange on the activity also counts as different, so it triggers a
                // reload.
                if (info.exchange != component.activity.exchange?.exchangeCode) {
                    AppContext.getInstance().getExchanges(info.baseCurrency,
                        info.quoteCurrency, ExchangeUpdateCallback(
                            component.activity, 19))
                }
            }
        }
    }

    /**
     * Clearing the field after cancelling lets the next onHidden start from an empty timer slot.
     */
    override fun onVisible() {
        when(kind) {
            9 -> {
                val form = payload as BuyNSellForm
                val timer = form.timer
                if (timer != null) {
                    timer.cancel()
                    form.timer = null
                }
            }
            25 -> {
                val priceField = payload as FuturesClosePositionAtPriceField
                priceField.timer?.cancel()
                priceField.timer = null
            }
            else -> {
                val amountField = payload as FuturesTpSLPositionAmountField
                amountField.debounceTimer?.cancel()
                amountField.debounceTimer = null
            }
        }
    }

    override fun onClosePositionRequested(position: FuturesPosition, instantly: Boolean) {
        val fragment = (payload as FuturesTradeAdapter).fragment
        if (fragment != null) {
            val action = FuturesClosePositionAction(position.positionId, instantly)
            action.trigger(fragment.context, null)
        }
    }

    override fun handleEvent(event: ExchangeEvent): Boolean {
        val binding = payload as EventBinding
        // An event identical to the binding's current one is ignored and reports false.
        if (event !== binding.currentEvent) {
            // fails fast when the event carries no item
            (event as ExchangeEventImpl).item.javaClass
            val listener = binding.listener
            if (listener != null) {
                return listener.handleEvent(event)
            }
        }
        return false
    }

    override fun onCleared() {
    }

    override fun onEventChanged(event: ExchangeEvent, fromCache: Boolean) {
        if (event is ExchangeEventImpl) {
            // Impl events close their parent's root before the listener is told, and other events
            // are forwarded without that step.
            event.parent.getRoot().close(false)
        }
        val listener = (payload as EventBinding).listener
        listener?.onEventChanged(event, fromCache)
    }

    /**
     * Each packed Long carries x in the high 32 bits and y in the low 32. Only x is aligned
     * according to layout direction, and y is always aligned as if left-to-right. The result is
     * packed the same way.
     */
    override fun combineOffsets(
        anchorBounds: RectBounds,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        contentSize: Long
    ): Long {
        val offset = ((payload as Function0<*>).invoke() as HorizontalPinned3).packedValue
        val x = OffsetMath.align(anchorBounds.left + (offset shr 32).toInt(), (contentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == LayoutDirection.Ltr)
        val y = OffsetMath.align(anchorBounds.top + (offset and 0xFFFFFFFFL).toInt(),
            (contentSize and 0xFFFFFFFFL).toInt(),
            (windowSize and 0xFFFFFFFFL).toInt(), true)
        return ((x.toLong() and 0xFFFFFFFFL) shl 32) or (y.toLong() and 0xFFFFFFFFL)
    }

    override fun loadData(): Any? {
        // Rewinding to position 0 on every call lets each consumer read the same buffer from its
        // start.
        val buffer = payload as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun release() {
    }

    override fun get(): Any? {
        val resource = (payload as Request3).resource as ResourceHandle
        // Throws if the request has no resource, instead of returning null.
        Preconditions.checkNotNull(resource)
        return resource
    }


    override fun getRequiredType(): Type {
        return payload as Type
    }

    /**
     * Each call wraps the same output stream in a new encoder, so bytes written through any of
     * them end up in the one stream.
     */
    fun getApiWriter(): StreamEncoder {
        val stream = payload
        return StreamEncoder(stream as ByteArrayOutputStream, 3)
    }

    fun getApiRequestHolder(): RequestHolder {
        return payload as RequestHolder
    }

    fun getStreamingWriter(): VisitorAdapter {
        return VisitorAdapter(payload as ByteArrayOutputStream, 3)
    }

    override fun toString(): String {
        when(kind) {
            // Kind 2 prints the feature set, kind 1 a fixed name, and every other kind falls back
            // to the default Object string.
            2 -> {
                return "ResolvedFeatureGroup(features=${(payload as LinkedHashSet<*>)})"
            }
            1 -> {
                return "Bradford"
            }
            else -> {
                return super.toString()
            }
        }
    }

    override fun saveState(bundle: Bundle?) {
        (payload as AnalyticsWrapper).logEvent("clx", "_ae",
            bundle)
    }

    override fun subscribeTo(src: SubscriptionSource): Any? {
        // The listener built around the future is registered on the source before the future is
        // returned, so it is in place for the whole subscription.
        val future = CancellableFuture(src).also {
            src.addCompletionListener(CancelOnUnsubscribe(it, 0))
        }

        return future
    }

    fun getInstallationId(): UUID {
        return InstallationIds.DEFAULT_ID
    }

    fun getVersion(): Int {
        return 1
    }

    /**
     * Returns null both when the file is missing and when reading or JSON parsing throws. The
     * finally block closes the stream, which is still null when the file did not exist.
     */
    fun readCachedSettings(): JSONObject? {
        var fis: FileInputStream? = null
        try {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
            }
            return try {
                val settingsFile: File = payload as File
                if (settingsFile.exists()) {
                    fis = FileInputStream(settingsFile)
                    val settings = ImageLoader.readStream(fis)
                    JSONObject(settings)
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                    }
                    null
                }
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
                null
            }
        } finally {
            ImageLoader.closeQuietly(fis, "Error while closing settings cache file.")
        }
    }

    companion object {

        // Bradford chromatic adaptation matrix
        @JvmField
        val colorMatrixInstance: MultiRoleDispatcher = MultiRoleDispatcher(floatArrayOf(
            0.895100f, -0.750200f, 0.038900f, 0.266400f,
            1.713500f, -0.068500f, -0.161400f, 0.036700f,
            1.029600f), 1)


        /**
         * Synchronized so concurrent first calls create only one kind-0 instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiRoleDispatcher {
            when {
                instance == null -> {
                    instance = MultiRoleDispatcher(0, false)
                }
            }
            return instance!!
        }

        @JvmField
        var instance: MultiRoleDispatcher? = null

        @JvmField
        val defaultOptions = EncoderOptions(0, false, false, 0, 0)

        @JvmStatic
        fun bytesNeeded(value: Int): Int {
            if (value < 128) return 1
            var count = 2
            var num = value ushr 8
            while (num != 0) {
                count++;
                num = num ushr 8
            }
            return count
        }

        @JvmStatic
        fun sizeOfField(fieldId: Int, optional: Boolean): Int {
            return bytesNeeded(fieldId) + (if (optional) 1 else 0) + fieldId;
        }

        @JvmStatic
        fun varIntSize(tag: Int): Int {
            if(tag < 31) {
                return 1
            }

            var l = 2
            var tag = tag ushr 7
            while (tag != 0) {
                l++;
                tag = tag ushr 7
            }
            return l
        }
    }
}
