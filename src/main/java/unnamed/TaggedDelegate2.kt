/*
 * One class plays many unrelated roles. The constructor picks an integer kind and a single target
 * object, and every method casts target to the type it needs, so a method works only on an
 * instance built with the matching target. Bitmap instances turn ARGB_8888 pixels into RGB
 * tensors. Dialog-parameter instances collect a title, a header and buttons before create or show
 * builds the dialog. State-holder instances advance a load state by compare-and-set. Stream
 * instances read big-endian unsigned values. The remaining methods forward UI events to forms,
 * menus, presenters and activities.
 */
package unnamed
import androidx.core.view.WindowInsetsCompat

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MetadataLink
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.Withdrawal
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import com.taldaria.wazirx.views.exchange.futures.TpSl.FuturesTpSlField
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormLimit
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Timer

class TaggedDelegate2 : ImageSource, OrderCallback, InsetsListener, LogoutCallback, PlaybackListener, MenuActionListener, ValueProvider, ByteReader, ItemChangeListener, Callback3, PageChangeListener, ResultCallback, MetadataLinkListener, Callbacks3, TpSlActionListener, LoaderFactory, RepeatPressListener, OrderBookListener {
    /**
     * Tag set by each constructor. Only clone (8 or else) and onRepeatStart/onRepeatStop (10 or
     * else) look at it; every other method goes by the runtime type of target alone.
     */
    @JvmField
    val kind: Int

    /**
     * The single object behind every method. Calling a method whose cast does not match this
     * object's type throws ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(i: Int) {
        kind = i
        var obj: Any?
        when (i) {
            1 -> {
                obj = ExchangeApiClient.getApiService().create(CoreApiService::class.java)
            }
            2 -> {
                obj = ExchangeApiClient.getApiService().create(AssetTransferApi::class.java)
            }
            16 -> {
                obj = StateFlowFactory.create(LoadStates.initial)
            }
            29 -> {
                obj = DelegatingAdapter()
            }
            else -> {
                obj = HashSet<Any?>()
            }
        }

        target = obj
    }

    /**
     * Caller supplies both the target and the kind, as obtainCollectionItemInfo does with kind 3.
     */
    constructor(o: Any?, i: Int) {
        kind = i
        target = o
    }

    constructor(b: Bitmap?) {
        kind = 8
        // Rejects null and non-ARGB_8888 bitmaps before storing, so getTensorBuffer can read every
        // pixel as a 32-bit ARGB int.
        Checks.checkNotNull(b, "Cannot load null bitmap.")
        Checks.checkArgument("Only supports loading ARGB_8888 bitmaps.", b!!.config.equals(Bitmap.Config.ARGB_8888))
        target = b
    }

    constructor(a: Context) {
        kind = 11
        val b = DialogParams()
        b.context = a
        target = b
    }

    constructor(a: Context, l: Int) {
        kind = 11
        val b = DialogParams()
        b.context = a
        // Like the Context-only constructor but also records a theme; create treats a themeRes of
        // 0 as "use the default dialog style".
        b.themeRes = l
        target = b
    }

    fun snapshot(): Set<Any?> {
        // Only the wrapping happens under the lock; the returned unmodifiable view still reads the
        // live set, so later additions show through it unlocked.
        synchronized(target as HashSet<*>) {
            @Suppress("UNCHECKED_CAST")
            return Collections.unmodifiableSet(target as HashSet<Any?>)
        }
    }

    fun initAssetTransfer(withdrawal: Withdrawal, onSuccess: TransferInitListener, onError: TransferInitListener) {
        val flag = AppUrlHelper.defaultFlag
        val params = HashMap<String, Any>()
        // Locale.ROOT keeps the lowercase result independent of the device language.
        params["currency"] = withdrawal.currency.lowercase(Locale.ROOT)
        params["amount"] = withdrawal.amount.toString()
        (target as AssetTransferApi).post("https://api.exchange.example/api/v3/thirdparty/asset_transfer/init", params)
            .enqueue(ApiResponseCallback("https://api.exchange.example/api/v3/thirdparty/asset_transfer/init", onSuccess, onError))
    }

    fun setHeaderView(view: View?) {
        val b = target as DialogParams
        b.headerView = view
        // Setting a view also sets the layout resource to -1, so the view is the only header
        // source left set.
        b.headerLayoutRes = -1
    }

    fun setTitle(resId: Int) {
        val b = target as DialogParams
        // The string is resolved at once through the stored context, not when the dialog is built.
        b.title = b.context.getString(resId)
    }

    fun show(): CustomAlertDialog {
        // Each call builds a new dialog through create, so calling show twice shows two dialogs.
        val dialog = create()
        dialog.show()
        return dialog
    }

    // Keeps a newer progress state or a failure; anything else is replaced by the new state
    fun updateState(newState: LoadState) {
        val flow = target as MutableStateHolder
        var current: Any?
        do {
            current = flow.value
            var next = current as LoadState
            // Initial and finished states are always overwritten. For a progress state at level 2,
            // a new level 5 replaces it; a new level 1 keeps it, and compareAndSet with the
            // unchanged value ends the loop.
            if (next !is FinishedLoadState && next != LoadStates.initial) {
                if (next is ProgressLoadState) {
                    if (newState.level > next.level) {
                        next = newState
                    }
                } else if (next !is FailedLoadState) {
                    WhenErrors.unexpectedBranch()
                    return
                }
            } else {
                next = newState
            }
        } while (!flow.compareAndSet(current, next))
    }

    override fun build(registry: LoaderRegistry): Loader {
        // Wraps the adapter that the kind-29 constructor created.
        return DelegatingLoader(target as DelegatingAdapter)
    }

    override fun onShowConfirmation() {
        // Same call as onHideConfirmation, but passes true to show the confirmation rather than
        // hide it.
        FuturesTradeBuySellFormLimit.showOrderConfirmation((target as FuturesTradeBuySellFormLimit), true)
    }

    /** A press-and-hold on the stepper starts the repeating step. */
    override fun startRepeating() = onRepeatStart()

    /** Releasing the stepper stops the repeating step. */
    override fun stopRepeating() = onRepeatStop()

    override fun onRepeatStop() {
        // Kind 10 drives a buy/sell form and every other kind a TP/SL field. The timer is set to
        // null after cancel because a cancelled Timer cannot schedule again, so onRepeatStart must
        // make a new one.
        when (kind) {
            10 -> {
                val buyNSell = (target as BuyNSellForm)
                val timer = buyNSell.repeatTimer
                if (timer != null) {
                    timer.cancel()
                    buyNSell.repeatTimer = null
                }
            }
            else -> {
                val tpSl = (target as FuturesTpSlField)
                tpSl.repeatTimer?.cancel()
                tpSl.repeatTimer = null
            }
        }
    }

    override fun onOrderUpdated(orderV3: Order?) {
        // A null order is ignored, and so is any update that arrives while no view is attached.
        if (orderV3 == null) {
            return
        }
        val str = (target as BrokerOrderBinder).attachedView() as ActivityView?
        if (str == null) {
            return
        }

        (str as BrokerOrderBuySellActivity).updateOrderStatus(orderV3)
    }

    override fun onTpSlRequested() {
        val listener1 = (target as FuturesTradeBuySellFormLimit).listener
        if (listener1 != null) {
            // hand the request on to the parent form's listener
            val listener2 = (listener1 as FuturesFormOwner).target.listener
            if (listener2 != null) {
                (listener2 as FuturesTradeListenerImpl).onTpSlRequested()
            }
        }
    }

    override fun onMenuClosed(menu: MenuModel, item: MenuItem) {
        val n = (target as CascadingMenu).handler
        // Drops only the callbacks posted with this menu as token; onItemHovered posts its delayed
        // hover work with exactly that token.
        n.removeCallbacksAndMessages(menu)
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        // Kind 8 copies the bitmap with its config and mutability into a new instance that owns
        // separate pixels; every other kind refuses to clone.
        when (kind) {
            8 -> {
                val config = (target as Bitmap).config
                val target01 = target as Bitmap
                val z = target01.isMutable
                val bitmap = target01.copy(config, z)
                return TaggedDelegate2(bitmap)
            }
            else -> {
                throw CloneNotSupportedException()
            }
        }
    }

    override fun onLinkClicked(linkInfo: MetadataLink?) {
        val futuresInfoFragment = (target as FuturesInfoFragment)
        // The link is cast to non-null, so a null link fails here.
        futuresInfoFragment.openLink((linkInfo as MetadataLink))
    }

    override fun doneClicked() {
        val linkDialog = (target as FuturesInfoFragment).linkDialog
        linkDialog?.dismiss()
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Big-endian: the first byte read is the high byte. Bytes 0x12 then 0x34 give 0x1234 =
        // 4660. Either read throws at end of stream.
        val k = readUInt8().toInt() shl 8
        return readUInt8().toInt() or k
    }

    override fun onHideConfirmation() {
        FuturesTradeBuySellFormLimit.showOrderConfirmation((target as FuturesTradeBuySellFormLimit), false)
    }

    override fun getTensorBuffer(j13: ElementType): TensorData? {
        val e = TensorData.create(j13)
        // The shape is [height, width, 3]: one row per pixel row, and R, G, B per pixel with alpha
        // dropped.
        val shape = IntArray(3)
        val bitmap = target as Bitmap
        val width = bitmap.width
        val height = bitmap.height
        val length = width * height
        shape[0] = height
        val iArr = IntArray(length)
        shape[1] = width

        shape[2] = 3
        bitmap.getPixels(iArr, 0, width, 0, 0, width, height)

        when (e.dataType()) {
            ElementType.UINT8 -> {
                val bArr = ByteArray(length * 3)
                val length2 = iArr.size
                var i = 0
                var i2 = 0
                while (i < length2) {
                    val i3 = iArr[i]
                    // Pixel 0xFF336699 becomes red 0x33 = 51, green 0x66 = 102, blue 0x99 = 153,
                    // written to three consecutive bytes.
                    val i4 = i3 shr 16 and 0xFF
                    val i5 = i3 shr 8 and 0xFF
                    bArr[i2] = i4.toByte()
                    bArr[i2 + 1] = i5.toByte()
                    bArr[i2 + 2] = ((i3 shr 0) and 0xFF).toByte()
                    i2 += 3
                    ++i
                }
                val wrap = ByteBuffer.wrap(bArr)
                wrap.order(ByteOrder.nativeOrder())
                var check = true

                // Dimensions come from bitmap sizes and cannot be negative here; the check still
                // guards the buffer setup below.
                for (i6 in 0 until 3) {
                    if (shape[i6] < 0) {
                        check = false
                        break
                    }
                }

                Checks.checkArgument("Values in TensorBuffer shape should be non-negative.", check)

                val c = TensorData.computeFlatSize(shape)
                check = false
                // The byte buffer length must equal element size times the flat element count, or
                // checkArgument rejects it.
                if (wrap.limit() == e.typeSize() * c) {
                    check = true
                }
                Checks.checkArgument("The size of byte buffer and the shape do not match. Expected: " + (e.typeSize() * c) + " Actual: " + wrap.limit(), check)

                // A tensor with a fixed shape refuses a bitmap of another size and returns null; a
                // dynamic tensor takes on the new shape.
                if (!e.dynamic && !Arrays.equals(shape, e.shape)) {
                    Logger9.reportShapeMismatch()
                    return null
                }
                // The shape is cloned so the tensor keeps its own array, and the buffer is rewound
                // so reads start at the first byte.
                e.shape = shape.clone()
                e.flatSize = c
                wrap.rewind()
                e.buffer = wrap
            }
            ElementType.FLOAT32 -> {
                // Channel values are stored as floats from 0 to 255 without scaling; loadArray
                // receives the same shape as the byte path.
                val intArray2 = iArr
                val length3 = intArray2.size
                val fArr = FloatArray(length3 * 3)
                val length4 = iArr.size
                var i7 = 0
                var i8 = 0
                while (i7 < length4) {
                    val i9 = iArr[i7]
                    val f = (i9 shr 16 and 0xFF).toFloat()
                    val f2 = (i9 shr 8 and 0xFF).toFloat()
                    // Each pixel fills three slots, so i8 advances by three per pixel, just as i2
                    // does in the byte path.
                    val n = i8 + 1
                    fArr[i8] = f
                    val n2 = n + 1
                    fArr[n] = f2
                    fArr[n2] = (i9 and 0xFF).toFloat()
                    ++i7
                    i8 = n2 + 1
                }
                e.loadArray(fArr, shape)
            }
            else -> {
                // Any other data type is reported and no tensor is returned.
                FailureThrower.reportUnsupported(e.buffer, ", is unsupported.", "The type of TensorBuffer, ")
                return null
            }
        }

        return e
    }

    override fun get(): Any? {
        // The package name comes from the provided context; a null name is reported and null is
        // returned.
        val packageName = ((target as ContextProvider).get() as Context).packageName
        if (packageName != null) {
            return packageName
        }
        ErrorReporter.reportNull("Cannot return null from a non-@Nullable @Provides method")
        return null
    }

    override fun onClearTpSl() {
        // Clears take-profit and stop-loss on both the order (when present) and tradeValues,
        // revalidates, and only then refreshes the field so it shows the cleared values.
        val futuresTradeBuySellFormLimit = (target as FuturesTradeBuySellFormLimit)
        val order = futuresTradeBuySellFormLimit.order
        if (order != null) {
            order.takeProfit = null
        }
        val order1 = futuresTradeBuySellFormLimit.order
        if (order1 != null) {
            order1.stopLoss = null
        }
        futuresTradeBuySellFormLimit.tradeValues.takeProfit = null
        futuresTradeBuySellFormLimit.tradeValues.stopLoss = null
        futuresTradeBuySellFormLimit.validateOrder(true, true)
        futuresTradeBuySellFormLimit.binding.tpSlField.update(futuresTradeBuySellFormLimit.tradeValues)
    }

    override fun getBitmap(): Bitmap {
        return (target as Bitmap)
    }

    override fun onPageSelected(i: Int) {
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        // InputStream.read gives 0 to 255 or -1; -1 becomes EndOfStreamException, so callers never
        // see -1.
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        } else {
            return read.toShort()
        }
    }

    override fun getColorSpaceType(): ColorSpaceKind {
        return ColorSpaceKind.fromBitmapConfig((target as Bitmap).config)
    }

    override fun onRepeatStart() {
        // Any running timer is cancelled first so one field never has two timers. The first step
        // fires at once and then every 100 ms. Kind 10 uses fixed-rate scheduling, which catches
        // up after delays; the other kinds use fixed-delay scheduling, which does not.
        when (kind) {
            10 -> {
                val buyNSell = (target as BuyNSellForm)
                buyNSell.repeatTimer?.cancel()
                val timer = Timer()
                buyNSell.repeatTimer = timer
                timer.scheduleAtFixedRate(RepeatTask(this, 3), 0L, 100L)
            }
            else -> {
                val tpSls = (target as FuturesTpSlField)
                tpSls.repeatTimer?.cancel()
                val timer = Timer()
                tpSls.repeatTimer = timer
                timer.schedule(TpSlRepeatTask(tpSls, 1), 0L, 100L)
            }
        }
    }

    override fun onItemHovered(matches: MenuModel, readyViews: MenuItemModel) {
        val frameStack = (target as CascadingMenu)
        val mMainHandler = frameStack.handler
        // A null token removes every pending callback, including hover work posted for other
        // menus.
        mMainHandler.removeCallbacksAndMessages(null)
        val mActiveAds = frameStack.menus
        val size = mActiveAds.size
        var i = 0
        // Linear search for the hovered menu among the open menus; i becomes -1 when it is not
        // found.
        while (true) {
            if (i < size) {
                if (matches === (mActiveAds.get(i) as MenuInfo).menu) {
                    break
                } else {
                    i++
                    continue
                }
            } else {
                i = -1
                break
            }
        }
        if (i == -1) {
            return
        }
        // The menu after the hovered one, if any, is handed to the delayed task. With three open
        // menus and a hover on index 1, index 2 is passed; a hover on the last menu passes null.
        val j = i + 1
        val zuVar = if (j < mActiveAds.size) {
            mActiveAds.get(j) as MenuInfo
        } else {
            null
        }

        // Runs 200 ms later, with the menu as token so onMenuClosed can cancel it.
        mMainHandler.postAtTime(HoverRunnable(this, zuVar, readyViews, matches, 0), matches, SystemClock.uptimeMillis() + 200L)
    }

    @Throws(IOException::class)
    override fun readBytes(count: Int, buffer: ByteArray): Int {
        val inputStream = (target as InputStream)
        var total = 0
        var lastRead = 0
        while (total < count) {
            lastRead = inputStream.read(buffer, total, count - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        if (total == 0 && lastRead == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    override fun onFailure(exception: Throwable) {
        val delegate = (target as CodecCallbackHolder).listener as CodecErrorListener
        // Codec exceptions are reported with code 1 and every other failure with code 0; both pass
        // the message and the exception.
        if (exception !is MediaCodec.CodecException) {
            delegate.onError(0, exception.message, exception)
        } else {
            delegate.onError(1, exception.message, exception)
        }
    }

    override fun onSuccess(result: Any?) {
        val y = result as Void?
    }

    override fun onScrollStateChanged(i: Int) {
        // Required empty method
    }

    override fun onRequestFailed() {
        val libraryLoader = (target as BrokerOrderBinder).attachedView() as ActivityView?
        if (libraryLoader == null) {
            return
        }
        val activity = (libraryLoader as BrokerOrderBuySellActivity)

        activity.showValidationError(activity.getString(R.string.try_again))
    }

    override fun onItemChanged(current: PageEvent) {
    }

    override fun attachCompleter(result: ResultCompleter): Any {
        val gzVar = (target as ChainedFuture)
        // A completer can be attached once; a second call fails the state check.
        StateChecks.checkState("The result can only set once!", gzVar.completer == null)
        gzVar.completer = result

        return "FutureChain[" + gzVar + "]"
    }

    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        val j = n
        val inputStream = (target as InputStream)
        if (j < 0) {
            return 0
        }
        var j2 = j
        var j3: Long

        while (j2 > 0) {
            j3 = inputStream.skip(j2)
            if (j3 <= 0) {
                if (inputStream.read() == -1) {
                    break
                }
                j3 = 1L
            }
            j2 -= j3
        }
        return j - j2
    }

    override fun onApplyInsets(chart: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val impl = insets.impl
        val layout = (target as CoordinatorLayout)
        var result = insets
        // Work happens only when the insets differ from the last ones seen, so repeated identical
        // dispatches change nothing.
        if (layout.mLastInsets != insets) {
            layout.mLastInsets = insets
            // The status-bar background is drawn only when there is a top inset. The view skips
            // drawing when neither that background nor a view background exists.
            val z: Boolean = insets.systemWindowInsetTop() > 0

            layout.mDrawStatusBarBackground = z

            layout.setWillNotDraw(!z && layout.background == null)

            if (!impl.isConsumed()) {
                val childCount = layout.childCount

                for (i in 0 until childCount) {
                    val childAt = layout.getChildAt(i)
                    val registry = ViewCompatHelper2.registry
                    val behavior = (childAt.layoutParams as CoordinatorParams).behavior
                    if (childAt.fitsSystemWindows && behavior != null) {
                        // Each behavior gets the insets left by the one before; once consumed, later children get none.
                        result = (behavior as CoordinatorLayout.Behavior<View>).onApplyWindowInsets(layout, childAt, result)
                        if (result.isConsumed) {
                            break
                        }
                    }
                }
            }

            // Layout is requested whenever the insets changed, even when they were already
            // consumed.
            layout.requestLayout()
        }
        return result
    }

    override fun onLogoutFailed(error: PopupState) {
        // Only when a view is still attached: hides loading, then shows the error.
        val view = (target as ActiveSessionsPresenter).attachedView() as ActiveSessionsView?
        if (view != null) {
            val activity = (view as ActiveSessionsActivity)
            activity.hideLoading()
            activity.showWebServiceError(error)
        }
    }

    override fun onLogoutSucceeded() {
        val sessionsPresenter = (target as ActiveSessionsPresenter)
        // The attached view is read twice, so if it detaches after hiding the loading indicator,
        // no message is shown and no reload happens.
        val view = sessionsPresenter.attachedView() as ActiveSessionsView?
        if (view != null) {
            (view as ActiveSessionsActivity).hideLoading()
        }
        val view1 = sessionsPresenter.attachedView() as ActiveSessionsView?
        if (view1 != null) {
            val activity = (view1 as ActiveSessionsActivity)
            // After the success message, the activity's presenter reloads the session list.
            activity.showSuccessMessage(activity.getString(R.string.logout_from_other_device_completed))
            val presenter = activity.presenter as ActiveSessionsPresenter?
            if (presenter != null) {
                presenter.loadSessions(true, false)
            }
        }
    }

    override fun onPageScrolled(f: Float, i: Int) {
        // Required empty method
    }

    fun addButton(text: String?, textColor: Int, backgroundColor: Int, style: AppDialog.DialogButtonStyle, alignment: AppDialog.DialogGravity, listener: DialogInterface.OnClickListener?) {
        val builder = (target as DialogParams)
        val context = builder.context
        val button = DialogButton()
        // Defaults are set first and then overwritten with the arguments, so a textColor of -1
        // stays -1 until the style picks a color below.
        var color = -1
        button.textColor = -1
        button.alignment = AppDialog.DialogGravity.JUSTIFIED
        button.backgroundDrawable = -1
        button.text = text
        button.textColor = textColor
        button.backgroundColor = backgroundColor
        val ordinal = style.ordinal
        // Style ordinal 0 uses the default background, 1 the negative one and 2 the positive one;
        // any other ordinal gets 0.
        button.backgroundDrawable = if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) 0 else R.drawable.cfdialog_positive_button_background_drawable
            } else {
                R.drawable.cfdialog_negative_button_background_drawable
            }
        } else {
            R.drawable.cfdialog_default_button_background_drawable
        }
        button.alignment = alignment
        button.listener = listener
        // no explicit text color: pick one from the button style
        if (textColor == -1) {
            // Ordinal 0 takes the default text color and ordinals 1 and 2 take white; any other
            // ordinal leaves -1.
            val ordinal1 = style.ordinal
            if (ordinal1 != 0) {
                if (ordinal1 != 1) {
                    if (ordinal1 == 2) {
                        color = context.getColor(R.color.cfdialog_button_white_text_color)
                    }
                } else {
                    color = context.getColor(R.color.cfdialog_button_white_text_color)
                }
            } else {
                color = context.getColor(R.color.cfdialog_default_button_text_color)
            }
            button.textColor = color
        }
        builder.buttons.add(button)
    }

    fun create(): CustomAlertDialog {
        val builder = (target as DialogParams)
        val dialog: CustomAlertDialog
        // A themeRes of 0 falls back to the default dialog style and records -1 on the dialog;
        // otherwise the given theme is used and recorded.
        if (builder.themeRes == 0) {
            dialog = CustomAlertDialog(builder.context, R.style.CFDialog)
            dialog.themeRes = -1
        } else {
            val l = builder.themeRes
            dialog = CustomAlertDialog(builder.context, l)
            dialog.themeRes = l
        }
        // A kind-6 handler built on this instance is attached as the dismiss listener before the
        // parameters are handed over.
        dialog.setOnDismissListener(DismissHandler(this, 6))
        dialog.params = builder
        return dialog
    }

    fun fetchTransferCurrencies(onSuccess: CurrenciesListener, onError: CurrenciesListener) {
        val flag = AppUrlHelper.defaultFlag
        (target as AssetTransferApi).fetch("https://api.exchange.example/api/v2/thirdparty/asset_transfer/currencies", "binance")
            .enqueue(ApiResponseCallback("https://api.exchange.example/api/v2/thirdparty/asset_transfer/currencies", onSuccess, onError))
    }

    fun currentState(): LoadState {
        // A plain read with no retry, so the state may change right after it returns.
        return (target as MutableStateHolder).value as LoadState
    }

    companion object {
        /**
         * Volatile, so a write on one thread is seen by reads on others.
         */
        @Volatile
        @JvmField
        var instance: TaggedDelegate2? = null

        @JvmStatic
        fun obtainCollectionItemInfo(rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, selected: Boolean): TaggedDelegate2 {
            // The heading flag is always false; the returned instance wraps the item info under
            // kind 3.
            return TaggedDelegate2(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), 3)
        }
    }
}
