/*
 * Serves as one adapter object for many unrelated callback and builder roles, chosen by the
 * integer `type` given at construction, with the matching payload kept in `target`. Each
 * overridden method casts `target` to the one type it expects, so only the methods that fit the
 * constructor used may be called. Examples: type 22 drives a repeat timer on a trade field, type
 * 14 wraps a gauge instrument builder, and type 24 holds an array of spring animations. The
 * largest method, `createWidget`, turns a widget spec from a view-engine context into a styled
 * Android view, then wires focus navigation, click actions and accessibility onto it.
 */
package unnamed
import androidx.compose.ui.unit.Density

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.ResetPasswordRequest
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.AuthenticationResponse
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.gifts.Gift
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellField
import com.taldaria.wazirx.views.exchange.spot.trade.TradePresenter
import com.taldaria.wazirx.views.gifts.sent.SentGiftDetailsActivity
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter
import com.taldaria.wazirx.views.login.onBoard.OnBoardView
import com.taldaria.wazirx.views.settings.PasscodeActivity
import com.taldaria.wazirx.views.settings.SettingsActivity
import com.taldaria.wazirx.views.wallet.fundTransfer.WalletAmountField
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// Shared callback/adapter class; the meaning of `target` depends on `type`.
class ViewHolderAdapter : ValueCache, FutureResultCallback, InstanceProvider, TimestampSource, RepeatPressListener,
    OrderListener, OnBoardListener, GiftDetailsListener, ProfileFetchListener, GaugeBuilder, ScrollController,
    ActionListener, HttpCallback, AnimationSet, MessageFactorySource {

    /**
     * Selects which role this instance plays. Methods such as `onFailure`, `onSuccess`,
     * `startRepeating` and `toString` branch on it, and it never changes after construction.
     */
    @JvmField
    val type: Int

    /**
     * Payload for the current role. Its runtime type must match what the called method casts it
     * to, or a ClassCastException follows.
     */
    @JvmField
    var target: Any? = null

    /**
     * Builds an instance from a type code alone. Type 19 leaves `target` null, type 21 gets a
     * fresh attribute builder, and every other code gets an empty concurrent map for `getOrCreate`
     * and `remove`.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            19 -> {}
            // Type 21 is the code that `putAttribute` and `toString` expect.
            21 -> target = AttributeBuilder(1)
            else -> target = ConcurrentHashMap<String, Any>(2, 1.0f)
        }
    }

    /**
     * Type 0 role: holds an immutable snapshot of the holder's parameters. Copying into a new
     * HashMap first means later changes to `holder.parameters` do not show through.
     */
    constructor(holder: ParameterHolder) {
        type = 0
        target = Collections.unmodifiableMap(HashMap(holder.parameters))
    }

    /**
     * General constructor: the caller pairs a payload with the type code the later methods will
     * branch on.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Type 14 role: prepares a long-valued gauge instrument builder that the builder-chaining
     * methods and `buildObserved` later configure and finish.
     */
    constructor(sharedState: MeterSharedState, name: String, description: String, unit: String, advice: InstrumentAdvice) {
        type = 14
        val builder = InstrumentBuilder(name, InstrumentKind.GAUGE, InstrumentValueType.LONG, sharedState)
        builder.description = description
        builder.unit = unit
        builder.advice = advice
        target = builder
    }

    /**
     * Type 24 role: creates one spring animation per value, with the same damping ratio and
     * stiffness for all. Index i in the array matches index i in `values`, which is what
     * `get(index)` relies on.
     */
    constructor(dampingRatio: Float, stiffness: Float, values: AnimationValues) {
        type = 24
        val size = values.size()
        // Every element is constructed eagerly. With `values.size()` equal to 3, for example,
        // three animations are built at once, one per value.
        val animations = Array(size) { index -> SpringSpecAnimation(dampingRatio, stiffness, values.get(index)) }
        target = animations
    }

    /**
     * Intentionally discards the error; kept as a callback target.
     */
    private fun ignoreError(error: ApiError) {}

    private fun ignoreFailure(error: ApiError) {}

    private fun ignoreThrowable(e: Throwable) {}

    /**
     * Stops the press-and-hold repeat for a trade field (type 22) or a wallet amount field (any
     * other type).
     */
    override fun stopRepeating() {
        when (type) {
            22 -> {
                // The timer is cancelled and then cleared, so a later `startRepeating` begins with
                // no leftover timer.
                val field = target as TradeBuySellField
                val timer = field.repeatTimer
                if (timer != null) {
                    timer.cancel()
                }
                field.repeatTimer = null
            }
            else -> {
                val field = target as WalletAmountField
                val timer = field.repeatTimer
                if (timer != null) {
                    timer.cancel()
                }
                field.repeatTimer = null
            }
        }
    }

    /**
     * Order placement only ends the presenter's loading state here; the order itself is not used.
     */
    override fun onOrderPlaced(order: Order) {
        (target as TradePresenter).showLoading(false)
    }

    /**
     * Returns the cached value for `key`, or fills the slot from `factory` if it is empty. Only
     * valid when `target` is the ConcurrentHashMap from the single-argument constructor.
     */
    override fun getOrCreate(key: String, factory: Function0<*>): Any {
        val cache = target as ConcurrentHashMap<String, Any>
        val valueFactory = LazyValueFactory(0, factory)
        // ConcurrentHashMap.computeIfAbsent applies the mapping only when the key is absent,
        // atomically per key. A value already present is returned as is, and concurrent callers
        // for the same key get the same stored value.
        return cache.computeIfAbsent(key, MappingFunction(valueFactory, 1))
    }

    /**
     * Finishes the gauge from the type 14 constructor as an observable gauge and registers
     * `callback` with the meter's shared state.
     */
    override fun buildObserved(callback: MeasurementCallback): ObservableInstrument {
        val builder = target as InstrumentBuilder
        // The kind is switched before the descriptor is built, so the descriptor records the
        // observable kind and not the plain gauge kind set in the constructor.
        builder.type = InstrumentKind.OBSERVABLE_GAUGE
        val descriptor = builder.buildDescriptor()
        val sharedState = builder.meterState as MeterSharedState
        val meterInfo = sharedState.meterInfo
        val measurements = ArrayList<Any?>()
        // Walks every metric reader and the views it has registered that match this instrument's
        // descriptor and meter.
        for (entry in sharedState.readerStorages.entries) {
            val reader = entry.key as ReaderState
            val storage = entry.value as ReaderStorage
            for (registeredView in reader.viewRegistry.findViews(descriptor, meterInfo) as List<RegisteredView>) {
                val dropAggregation = DropAggregation.INSTANCE
                val view = registeredView.view
                if (dropAggregation != view.aggregation) {
                    val maxCardinality = StorageLimits.defaultMaxCardinality
                    MetricDescriptors.create(view, registeredView.attributesProcessor, descriptor)
                    val aggregatorFactory = view.aggregation as AggregatorFactory
                    throw NullPointerException()
                }
            }
        }
        // The callback is linked to exactly one measurement state, which receives this
        // instrument's measurements.
        val measurementState = ObservableMeasurementState(descriptor, measurements)
        val runner = CallbackRunner(16, callback, measurementState)
        val registeredMeasurements = Collections.singletonList(measurementState)
        val registration = CallbackRegistration(registeredMeasurements, runner)
        val state = builder.meterState as MeterSharedState
        // Registrations are added only while holding the shared state's lock, so this append does
        // not race with other code using the same lock on that list.
        synchronized(state.lock) {
            state.callbackRegistrations.add(registration)
        }
        // The returned handle keeps the same shared state and registration.
        return ObservableGaugeHandle(builder.meterState as MeterSharedState, registration)
    }

    /**
     * Drops a cached entry so the next `getOrCreate` for that key runs its factory again.
     */
    override fun remove(key: String) {
        (target as ConcurrentHashMap<String, Any>).remove(key)
    }

    /**
     * Fluent setter: returns this adapter so gauge configuration calls can be chained before
     * `buildObserved`.
     */
    override fun setQueuedItemsDescription(): GaugeBuilder {
        (target as InstrumentBuilder).description = "The number of items queued"
        return this
    }

    /**
     * Adds one attribute to the type 21 builder. Any Throwable is swallowed and reported through
     * the remote log, so callers never see a failure from this method.
     */
    fun putAttribute(key: String?, value: String) {
        try {
            (target as AttributeBuilder).addAttribute(key, value)
        } catch (t: Throwable) {
            val tagLog = AdapterLog(this, 6)
            val errorLog = AttributeErrorLog(11)
            RemoteLog.log(LogLevel.fromLevel(1), null, errorLog, tagLog)
        }
    }

    /**
     * Builds the view for one widget. `toExclude` is space to take off the widget's computed size,
     * and `applyFocusedStyle` runs on text and button views that define a focused style. Returns
     * null only when an image widget is requested and Glide is not available; load failures throw.
     */
    fun createWidget(
        widget: WidgetSpec,
        orientation: Orientation,
        containerLayout: RelativeLayout,
        toExclude: ViewSize,
        parentLayout: RelativeLayout,
        applyFocusedStyle: (View) -> Unit
    ): View? {
        // The same context fields are reused by every widget branch below.
        val engine = target as ViewEngineContext
        val density = engine.density
        val viewCreationMeta = engine.viewCreationMeta
        val payload = engine.payload
        val context = engine.context
        val sdkInstance = engine.sdkInstance
        sdkInstance.logger.log(message = WidgetLog(14, this, widget))
        sdkInstance.logger.log(message = WidgetLog(15, this, toExclude))
        val widgetType = widget.type
        val component = widget.component
        val accessibility = component.tertiary as Accessibility?
        val style = component.secondary as WidgetStyle
        val content = component.primary as String?
        val view: View = when (widgetType) {
            // Plain text and feedback text share this branch and differ only in the default
            // gravity chosen further down.
            WidgetType.TEXT, WidgetType.FEEDBACK_TEXT -> {
                val textBuilder = TextualWidgetBuilder(engine, applyFocusedStyle, 1)
                val deviceSize = viewCreationMeta.deviceDimensions
                sdkInstance.logger.log(message = TextWidgetLog(textBuilder, widget, 0))
                val textView = TextView(context)
                textView.text = content
                textView.isAllCaps = false
                val textStyle = style as TextStyle
                val font = textStyle.font
                // TextView.textSize is in scaled pixels, so the font size in the style is read as
                // sp.
                textView.textSize = font.size
                textView.setTextColor(ViewUtils.getTextColor(sdkInstance, textStyle))
                // Fonts are looked up by name among the app's font resources. A result of 0 means
                // no match, and the default typeface is kept.
                val fontId = context.resources.getIdentifier(font.name, "font", context.packageName)
                if (fontId > 0) {
                    textView.typeface = FontLoader.getFont(context, fontId)
                }
                val viewSize = SizeUtils.transformViewDimension(deviceSize, style)
                // The width is narrowed by the excluded width. For example, a 600 px style width
                // with 40 px excluded gives a 560 px text view.
                viewSize.width -= toExclude.width
                sdkInstance.logger.log(message = TextSizeLog(textBuilder, viewSize, 0))
                sdkInstance.logger.log(message = TextSizeLog(textBuilder, toExclude, 1))
                // Height -2 is LayoutParams.WRAP_CONTENT, so the text decides its own height
                // whatever the style says.
                viewSize.height = -2
                val padding = SizeUtils.transformPadding(textStyle.padding, deviceSize)
                sdkInstance.logger.log(message = SpacingLog(21, textBuilder, padding))
                textView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
                sdkInstance.logger.log(message = TextSizeLog(textBuilder, viewSize, 2))
                val params = LinearLayout.LayoutParams(viewSize.width, viewSize.height)
                ViewUtils.setLayoutGravity(params, orientation, textStyle)
                val margin = SizeUtils.transformMargin(deviceSize, textStyle.margin)
                params.setMargins(margin.left, margin.top, margin.right, margin.bottom)
                textView.layoutParams = params
                // A GradientDrawable is always set as the background, even with no colour or
                // border, so colour and border are applied to one shared shape.
                val drawable = GradientDrawable()
                val background = textStyle.background
                if (background != null) {
                    val color = background.color
                    if (color != null) {
                        drawable.setColor(ViewUtils.toColor(color))
                    }
                }
                val border = textStyle.border
                if (border != null) {
                    ViewUtils.applyBorder(border, drawable, density)
                }
                ViewUtils.setBackground(textView, drawable)
                // A style alignment is OR-ed with 0x11 (Gravity.CENTER). For example, a left
                // alignment of 3 becomes 3 or 17, which is 19.
                val gravity = ViewUtils.toGravity(textStyle.alignment)
                if (gravity != null) {
                    // Without an alignment, text is centred (17) unless the template is
                    // NON_INTRUSIVE and the widget is plain TEXT; in that case the TextView's
                    // default gravity is kept.
                    textView.gravity = gravity or 0x11
                } else if (payload.templateType != "NON_INTRUSIVE" || widgetType == WidgetType.FEEDBACK_TEXT) {
                    textView.gravity = 17
                }
                textView.visibility = textStyle.visibility.toViewVisibility()
                val maxLines = textStyle.maxLines
                // A maxLines of -1 means no limit. Any other value caps the line count and
                // truncates the last line with an ending ellipsis.
                if (maxLines != -1) {
                    textView.maxLines = maxLines
                    textView.ellipsize = TextUtils.TruncateAt.END
                }
                if (textStyle.focusedStyle != null) {
                    applyFocusedStyle(textView)
                }
                sdkInstance.logger.log(message = TextWidgetLog(textBuilder, widget, 1))
                textView
            }
            // Image branch: downloads a GIF or a bitmap from the widget content, sizes it from the
            // style or the primary container, and wraps it in a media controller frame when a
            // display size applies.
            WidgetType.IMAGE -> {
                val logContext = MediaWidgetBuilder(engine, containerLayout, 1)
                val deviceSize = viewCreationMeta.deviceDimensions
                sdkInstance.logger.log(message = ImageWidgetLog(logContext, widget, 0))
                // Without Glide, neither images nor GIFs can be shown, so the else branch gives up
                // and returns null.
                if (ViewHelper.isGlideAvailable()) {
                    val isGif = content != null && CoreUtils.isGifUrl(content)
                    val primaryContainer = PayloadUtils.getPrimaryContainer(payload)
                    val campaignId = payload.campaignId
                    val displaySize = primaryContainer.displaySize
                    // The display-size path applies only to GIFs. A static image always sizes from
                    // its own style, even if the container defines a display size.
                    val hasDisplaySize = isGif && displaySize != null
                    val imageStyle = style as ImageStyle
                    sdkInstance.logger.log(message = ImageStepLog(logContext, 2))
                    val imageSize: ViewSize
                    if (hasDisplaySize) {
                        // A FULLSCREEN container takes the full-screen size. Any other display
                        // size is scaled from the container's own dimensions.
                        if (displaySize == DisplaySize.FULLSCREEN) {
                            imageSize = SizeUtils.getFullScreenSize(viewCreationMeta, primaryContainer)
                            sdkInstance.logger.log(message = ImageSizeLog(logContext, imageSize, 1))
                        } else {
                            imageSize = SizeUtils.transformViewDimension(deviceSize, primaryContainer)
                        }
                    } else {
                        imageSize = SizeUtils.transformViewDimension(deviceSize, imageStyle)
                    }
                    sdkInstance.logger.log(message = ImageSizeLog(logContext, imageSize, 2))
                    // Both width and height of the excluded size are taken off, unlike the text
                    // branch, which only narrows the width.
                    val imageViewSize = ViewSize(imageSize.width - toExclude.width, imageSize.height - toExclude.height)
                    val imageView = ImageView(context)
                    val border = imageStyle.border
                    var gifFile: File? = null
                    if (isGif) {
                        sdkInstance.logger.log(message = ImageStepLog(logContext, 0))
                        if (content != null) {
                            gifFile = ResourceHolder(context, sdkInstance, 19).downloadGif(content, campaignId)
                            // A missing or absent downloaded file aborts the whole widget with an
                            // exception, not a blank image.
                            if (gifFile == null || !gifFile.exists()) {
                                throw ImageLoadException("Gif Download failure")
                            }
                            sdkInstance.logger.log(message = StyleLog(16, logContext, imageStyle))
                            // Height follows the GIF's real aspect ratio at the available width.
                            // For example, 400x200 real size at a 300 px width gives 300 * 200 /
                            // 400 = 150 px.
                            imageViewSize.height = (imageStyle.realHeight * imageViewSize.width / imageStyle.realWidth).toInt()
                            sdkInstance.logger.log(message = ImageSizeLog(logContext, imageViewSize, 0))
                            if (hasDisplaySize) {
                                // Inside a display-size frame the GIF is centred (17) and
                                // stretched to the exact size with FIT_XY. Otherwise FIT_CENTER
                                // keeps its proportions inside the linear layout.
                                val params = FrameLayout.LayoutParams(imageViewSize.width, imageViewSize.height)
                                params.gravity = 17
                                imageView.layoutParams = params
                                imageView.scaleType = ImageView.ScaleType.FIT_XY
                            } else {
                                imageView.layoutParams = LinearLayout.LayoutParams(imageViewSize.width, imageViewSize.height)
                                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                            }
                            val gifDensity = engine.density
                            // GIF rendering is handed off to a task run on the main thread.
                            CoreUtils.runOnMainThread(GifLoader(sdkInstance, context, imageView, gifFile, border, gifDensity))
                            sdkInstance.logger.log(message = ImageStepLog(logContext, 1))
                        }
                    } else {
                        sdkInstance.logger.log(message = ImageStepLog(logContext, 5))
                        if (content != null) {
                            val bitmap = ResourceHolder(context, sdkInstance, 19).downloadBitmap(context, content, campaignId)
                                ?: throw ImageLoadException("Image download failure")
                            val bitmapSize = ViewSize(bitmap.width, bitmap.height)
                            sdkInstance.logger.log(message = ImageSizeLog(logContext, bitmapSize, 3))
                            // Integer arithmetic scales the height to the bitmap's aspect ratio.
                            // For example, a 1080x720 bitmap at 540 px width gives 720 * 540 /
                            // 1080 = 360 px.
                            imageViewSize.height = bitmapSize.height * imageViewSize.width / bitmapSize.width
                            sdkInstance.logger.log(message = ImageSizeLog(logContext, imageViewSize, 4))
                            imageView.layoutParams = LinearLayout.LayoutParams(imageViewSize.width, imageViewSize.height)
                            // The bitmap is pre-scaled to the final view size before it is loaded
                            // into the view.
                            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, imageViewSize.width, imageViewSize.height, true)
                            ViewHelper.loadBitmap(engine.density, border, engine.sdkInstance, engine.context, imageView, scaledBitmap, false)
                            sdkInstance.logger.log(message = ImageStepLog(logContext, 6))
                        }
                        gifFile = null
                    }
                    // The earlier layout params only supplied width and height. They are replaced
                    // here by FrameLayout params carrying the same size.
                    val frameParams = FrameLayout.LayoutParams(imageView.layoutParams.width, imageView.layoutParams.height)
                    if (hasDisplaySize) {
                        frameParams.gravity = 17
                    } else {
                        // Without an alignment, a vertical orientation centres the image
                        // horizontally (gravity 1). A horizontal orientation leaves the gravity
                        // unset.
                        val gravity = ViewUtils.toGravity(imageStyle.alignment)
                        if (gravity == null) {
                            if (Orientation.VERTICAL == orientation) {
                                frameParams.gravity = 1
                            }
                        } else {
                            frameParams.gravity = gravity
                        }
                    }
                    val margin = SizeUtils.transformMargin(deviceSize, imageStyle.margin)
                    sdkInstance.logger.log(message = ImageSpacingLog(logContext, margin, 0))
                    frameParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
                    imageView.layoutParams = frameParams
                    val padding = SizeUtils.transformPadding(imageStyle.padding, deviceSize)
                    sdkInstance.logger.log(message = ImageSpacingLog(logContext, padding, 1))
                    imageView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
                    imageView.contentDescription = accessibility?.text
                    if (hasDisplaySize) {
                        sdkInstance.logger.log(message = ImageStepLog(logContext, 4))
                        // Display-size GIF: the image sits in a frame together with a controller
                        // overlay, and the frame becomes the returned view.
                        val controller = ImageController(engine, imageView, gifFile, imageStyle)
                        sdkInstance.logger.log(message = MediaControllerLog(controller, 0))
                        val frame = FrameLayout(context)
                        frame.addView(imageView)
                        val controllerDisplaySize = controller.getPrimaryContainer().displaySize
                            ?: throw WidgetException("'displaySize' is not defined for primary container.", 2)
                        controller.displaySize = controllerDisplaySize
                        val mediaSize = ViewSize(imageView.layoutParams.width, imageView.layoutParams.height)
                        val currentDisplaySize = controller.currentDisplaySize()
                        sdkInstance.logger.log(message = MediaControllerLog(controller, 2))
                        val controllerLayout = FrameLayout(context)
                        controller.attachController(containerLayout, frame, mediaSize, currentDisplaySize, controllerLayout, imageView)
                        // The overlay fills the frame, sits at the bottom (gravity 80) and starts
                        // hidden (visibility 8, View.GONE). A click on the frame is handled by the
                        // listener set below.
                        val controllerParams = FrameLayout.LayoutParams(-1, -1)
                        controllerParams.gravity = 80
                        controllerLayout.layoutParams = controllerParams
                        controllerLayout.visibility = 8
                        sdkInstance.logger.log(message = MediaControllerLog(controller, 3))
                        frame.addView(controllerLayout)
                        frame.setOnClickListener(ControllerClickListener(12, controller, controllerLayout))
                        controller.showMediaController(controllerLayout, true)
                        val frameLayoutParams = LinearLayout.LayoutParams(-1, -1)
                        // The frame takes 0.9 of the parent's leftover weight in its linear
                        // layout.
                        frameLayoutParams.weight = 0.9f
                        frame.layoutParams = frameLayoutParams
                        sdkInstance.logger.log(message = MediaControllerLog(controller, 1))
                        frame
                    } else {
                        sdkInstance.logger.log(message = ImageWidgetLog(logContext, widget, 1))
                        imageView
                    }
                } else {
                    sdkInstance.logger.log(1, message = ImageStepLog(logContext, 3))
                    Errors.unsupported("Library support not found: Image and GIF require Glide library.")
                    return null
                }
            }
            // Button branch: the same font, padding and size handling as text, plus a minimum
            // height and a state-based background.
            WidgetType.BUTTON -> {
                val buttonBuilder = TextualWidgetBuilder(engine, applyFocusedStyle, 0)
                val deviceSize = viewCreationMeta.deviceDimensions
                sdkInstance.logger.log(message = ButtonLog(11, buttonBuilder, widget))
                val button = Button(context)
                button.text = content
                button.isAllCaps = false
                val buttonStyle = style as InAppButtonStyle
                val focusedState = buttonStyle.focusedState
                sdkInstance.logger.log(message = ButtonLog(12, buttonBuilder, buttonStyle))
                val font = buttonStyle.font
                button.textSize = font.size
                button.setTextColor(ViewUtils.getTextColor(sdkInstance, buttonStyle))
                val fontId = context.resources.getIdentifier(font.name, "font", context.packageName)
                if (fontId > 0) {
                    button.typeface = FontLoader.getFont(context, fontId)
                }
                val viewSize = SizeUtils.transformViewDimension(deviceSize, style)
                sdkInstance.logger.log(message = ButtonSizeLog(buttonBuilder, viewSize, 0))
                val padding = SizeUtils.transformPadding(buttonStyle.padding, deviceSize)
                sdkInstance.logger.log(message = ButtonLog(13, buttonBuilder, padding))
                button.setPadding(padding.left, padding.top, padding.right, padding.bottom)
                val measuredSize = ViewHelper.getViewSize(button)
                sdkInstance.logger.log(message = ButtonSizeLog(buttonBuilder, measuredSize, 1))
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the style's minimum height is in dp.
                // For example, 48 dp at 2.0 density is 96 px.
                val minHeight = TypedValue.applyDimension(
                    1,
                    buttonStyle.minHeight.toFloat(),
                    context.resources.displayMetrics
                ).toInt()
                sdkInstance.logger.log(message = ButtonHeightLog(buttonBuilder, minHeight, 0))
                // The minimum applies only if it exceeds the measured height of the padded button.
                // With 96 px minimum and 80 px measured, the height becomes 96 px; with 120 px
                // measured, the style height stays.
                if (minHeight > measuredSize.height) {
                    viewSize.height = minHeight
                }
                // Only NON_INTRUSIVE templates take the excluded width off buttons.
                if (payload.templateType == "NON_INTRUSIVE") {
                    viewSize.width -= toExclude.width
                }
                sdkInstance.logger.log(message = ButtonSizeLog(buttonBuilder, viewSize, 2))
                val params: LinearLayout.LayoutParams
                // When the primary container has a display size, the button fills the parent width
                // (-1, MATCH_PARENT) and keeps the computed height.
                if (PayloadUtils.getPrimaryContainer(payload).displaySize != null) {
                    params = LinearLayout.LayoutParams(-1, viewSize.height)
                } else {
                    params = LinearLayout.LayoutParams(viewSize.width, viewSize.height)
                }
                ViewUtils.setLayoutGravity(params, orientation, buttonStyle)
                val margin = SizeUtils.transformMargin(deviceSize, buttonStyle.margin)
                params.setMargins(margin.left, margin.top, margin.right, margin.bottom)
                button.layoutParams = params
                sdkInstance.logger.log(message = StaticLog(8))
                val drawable = StateListDrawable()
                // The focused state is added before the default one. StateListDrawable uses the
                // first matching entry, and the empty state set added later matches every state,
                // so this order lets the focused look win.
                if (focusedState != null) {
                    val focusedStates = intArrayOf(android.R.attr.state_focused)
                    var focusedColor: RgbaColor? = null
                    val focusedBackground = focusedState.background as Background?
                    if (focusedBackground != null) {
                        focusedColor = focusedBackground.color
                    }
                    val focusedBorder = focusedState.border as Border?
                    val focusedDrawable = GradientDrawable()
                    if (focusedColor != null) {
                        focusedDrawable.setColor(ViewUtils.toColor(focusedColor))
                    }
                    if (focusedBorder != null) {
                        ViewUtils.applyBorder(focusedBorder, focusedDrawable, density)
                    }
                    drawable.addState(focusedStates, focusedDrawable)
                }
                val background = buttonStyle.background
                // The default drawable is added only when a background is defined. A border set
                // without a background is then not drawn in the default state.
                if (background != null) {
                    val defaultStates = IntArray(0)
                    val color = background.color
                    val border = buttonStyle.border
                    val defaultDrawable = GradientDrawable()
                    if (color != null) {
                        defaultDrawable.setColor(ViewUtils.toColor(color))
                    }
                    if (border != null) {
                        ViewUtils.applyBorder(border, defaultDrawable, density)
                    }
                    drawable.addState(defaultStates, defaultDrawable)
                }
                sdkInstance.logger.log(message = StaticLog(9))
                ViewUtils.setBackground(button, drawable)
                val gravity = ViewUtils.toGravity(buttonStyle.alignment)
                // Buttons are always centred at least: a style alignment is OR-ed with 17, and
                // with no alignment 17 is used alone.
                button.gravity = if (gravity != null) gravity or 0x11 else 17
                if (focusedState != null) {
                    applyFocusedStyle(button)
                }
                button
            }
            // Both rating kinds are built by RatingWidget, with `parentLayout` passed in.
            WidgetType.RATING -> RatingWidget(engine, WidgetType.RATING, parentLayout).createView(widget, orientation, toExclude)
            // Video branch: resolves a remote video URI, reads the video's size and audio flag,
            // sizes the video view to the display mode, and builds a hidden overlay with play,
            // pause and optional mute controls.
            WidgetType.VIDEO -> {
                val logContext = MediaWidgetBuilder(engine, containerLayout, 2)
                sdkInstance.logger.log(message = ValueLog(logContext, 20))
                val controller = VideoController(engine, widget)
                sdkInstance.logger.log(message = VideoLog(controller, 0))
                val primaryContainer = controller.getPrimaryContainer()
                val controllerDisplaySize = controller.getPrimaryContainer().displaySize
                    ?: throw WidgetException("'displaySize' is not defined for primary container.", 2)
                controller.displaySize = controllerDisplaySize
                val frame = FrameLayout(context)
                val mediaContent = controller.mediaContent
                var videoUrl = mediaContent.url
                // A null URL becomes empty, fails the http/https check, and ends in the
                // VideoLoadException below.
                if (videoUrl == null) {
                    videoUrl = ""
                }
                val campaignId = payload.campaignId
                val mediaHelper = controller.mediaHelper
                val helperSdk = mediaHelper.secondary as AdRequest
                helperSdk.logger.log(message = StyleLog(21, mediaHelper, campaignId))
                var uri: Uri?
                try {
                    // Only http and https URLs are fetched. Any other scheme leaves the URI null.
                    val isRemote = videoUrl.startsWith("https://") || videoUrl.startsWith("http://")
                    if (isRemote) {
                        uri = mediaHelper.fetchVideoUri(videoUrl, campaignId)
                    } else {
                        uri = null
                    }
                } catch (t: Throwable) {
                    helperSdk.logger.log(1, t, message = DownloadErrorLog(mediaHelper, 0))
                    uri = null
                }
                if (uri == null) {
                    throw VideoLoadException("Error while fetching video from url: " + mediaContent.url)
                }
                val errorListener = VideoErrorListener(controller, containerLayout)
                val videoView = controller.videoView
                videoView.setOnErrorListener(errorListener)
                sdkInstance.logger.log(message = VideoUriLog(controller, uri, 1))
                videoView.setVideoURI(uri)
                sdkInstance.logger.log(message = VideoUriLog(controller, uri, 0))
                val retriever = MediaMetadataRetriever()
                val hasAudio: Boolean
                val videoSize: ViewSize
                val videoMeta: VideoMeta
                // Any failure while reading metadata, including a width or height that is missing
                // or not an integer, is logged and rethrown as one generic WidgetException.
                try {
                    retriever.setDataSource(context, uri)
                    val width = retriever.extractMetadata(18)
                        ?: throw WidgetException("unable to parse video width", 2)
                    val height = retriever.extractMetadata(19)
                        ?: throw WidgetException("unable to parse video height", 2)
                    val audio = retriever.extractMetadata(16)
                    if (audio != null) {
                        // Audio counts as present only when the metadata value equals "yes",
                        // ignoring case. A missing value means no audio, so no mute controls are
                        // added.
                        hasAudio = audio.equals("yes", ignoreCase = true)
                    } else {
                        hasAudio = false
                    }
                    videoSize = ViewSize(Integer.parseInt(width), Integer.parseInt(height))
                    videoMeta = VideoMeta(videoSize, hasAudio)
                    sdkInstance.logger.log(message = VideoMetaLog(controller, videoMeta, 0))
                } catch (t: Throwable) {
                    sdkInstance.logger.log(1, t, message = VideoLog(controller, 1))
                    throw WidgetException("unable to fetch video dimensions", 2)
                } finally {
                    // The retriever is released on success and failure alike.
                    retriever.release()
                }
                controller.videoDimensions = videoSize
                controller.excludedSize = toExclude
                val targetSize = SizeUtils.transformViewDimension(viewCreationMeta.deviceDimensions, primaryContainer)
                sdkInstance.logger.log(message = VideoSizeLog(controller, targetSize, 3))
                sdkInstance.logger.log(message = VideoMetaLog(controller, videoMeta, 1))
                val currentDisplaySize = controller.currentDisplaySize()
                // FULLSCREEN takes the full-screen width, MINIMISED keeps the container width, and
                // both derive the height from the video's aspect ratio. For example, 1920x1080
                // video at 720 px width gives 1080 * 720 / 1920 = 405 px. Any other display size
                // keeps the container size unchanged.
                when (currentDisplaySize) {
                    DisplaySize.FULLSCREEN -> {
                        val fullScreenSize = SizeUtils.getFullScreenSize(viewCreationMeta, primaryContainer)
                        sdkInstance.logger.log(message = VideoSizeLog(controller, fullScreenSize, 4))
                        targetSize.width = fullScreenSize.width
                        targetSize.height = videoSize.height * targetSize.width / videoSize.width
                    }
                    DisplaySize.MINIMISED -> {
                        sdkInstance.logger.log(message = VideoLog(controller, 9))
                        targetSize.height = videoSize.height * targetSize.width / videoSize.width
                    }
                }
                sdkInstance.logger.log(message = VideoSizeLog(controller, targetSize, 5))
                // The excluded width is taken off only after the height has been scaled, so the
                // view ends up slightly narrower than the aspect ratio implies.
                targetSize.width -= toExclude.width
                val videoParams = FrameLayout.LayoutParams(targetSize.width, targetSize.height)
                videoParams.gravity = 17
                videoView.layoutParams = videoParams
                frame.addView(videoView)
                val controllerDisplay = controller.currentDisplaySize()
                sdkInstance.logger.log(message = VideoLog(controller, 3))
                val controllerLayout = FrameLayout(context)
                // Play and pause start hidden. The playback listener receives both buttons along
                // with the controller.
                val playButton = controller.createControlButton(17, InAppDrawables.moengage_inapp_play)
                playButton.setOnClickListener(PlaybackClickListener(controller, 0))
                playButton.visibility = 8
                val accessibilityTexts = mediaContent.accessibilityTexts
                val playAccessibility = accessibilityTexts[AccessibilityKey.PLAY] as Accessibility?
                playButton.contentDescription = playAccessibility?.text
                controllerLayout.addView(playButton)
                val pauseButton = controller.createControlButton(17, InAppDrawables.moengage_inapp_pause)
                val pauseAccessibility = accessibilityTexts[AccessibilityKey.PAUSE] as Accessibility?
                pauseButton.contentDescription = pauseAccessibility?.text
                pauseButton.setOnClickListener(PlaybackClickListener(controller, 1))
                pauseButton.visibility = 8
                controllerLayout.addView(pauseButton)
                videoView.setVideoPlaybackListener(PlaybackStateListener(controller, playButton, pauseButton, 23))
                if (hasAudio) {
                    // Gravity 8388691 is Gravity.BOTTOM | Gravity.START, which places the volume
                    // buttons in the bottom-start corner rather than at the centre used for play
                    // and pause.
                    val muteButton = controller.createControlButton(8388691, InAppDrawables.moengage_inapp_mute)
                    val muteAccessibility = accessibilityTexts[AccessibilityKey.MUTE] as Accessibility?
                    muteButton.contentDescription = muteAccessibility?.text
                    val unmuteButton = controller.createControlButton(8388691, InAppDrawables.moengage_inapp_unmute)
                    val unmuteAccessibility = accessibilityTexts[AccessibilityKey.UNMUTE] as Accessibility?
                    unmuteButton.contentDescription = unmuteAccessibility?.text
                    muteButton.setOnClickListener(MuteClickListener(controller, muteButton, unmuteButton, 0))
                    unmuteButton.setOnClickListener(MuteClickListener(controller, muteButton, unmuteButton, 1))
                    controllerLayout.addView(muteButton)
                    controllerLayout.addView(unmuteButton)
                    // Sets the initial visibility of the mute and unmute pair through the
                    // controller.
                    controller.updateVolumeButtons(true, muteButton, unmuteButton)
                }
                controller.attachController(containerLayout, frame, videoSize, controllerDisplay, controllerLayout, controller.videoView)
                val controllerParams = FrameLayout.LayoutParams(-1, -1)
                controllerParams.gravity = 17
                controllerLayout.layoutParams = controllerParams
                // The overlay starts hidden (8). The prepared, click and completion listeners
                // below all receive it.
                controllerLayout.visibility = 8
                sdkInstance.logger.log(message = VideoLog(controller, 4))
                videoView.setOnPreparedListener(VideoPreparedListener(controller, controllerLayout, primaryContainer, targetSize, toExclude))
                frame.setOnClickListener(VideoClickListener(3, controller, controllerLayout))
                videoView.setOnCompletionListener(VideoCompletionListener(controller, controllerLayout))
                frame.addView(controllerLayout)
                // The frame fills the width, wraps its content height, and takes 0.9 layout
                // weight.
                val frameParams = LinearLayout.LayoutParams(-1, -2)
                frameParams.weight = 0.9f
                frameParams.gravity = 17
                frame.layoutParams = frameParams
                sdkInstance.logger.log(message = VideoLog(controller, 6))
                frame
            }
            WidgetType.CUSTOM_RATING -> RatingWidget(engine, WidgetType.CUSTOM_RATING, parentLayout).createView(widget, orientation, toExclude)
            // Close button: uses the downloaded image when one is available and falls back to the
            // bundled close drawable.
            WidgetType.CLOSE_BUTTON -> {
                val logContext = MediaWidgetBuilder(engine)
                sdkInstance.logger.log(message = CloseButtonLog(logContext, widget, 0))
                var bitmap: Bitmap?
                if (content != null) {
                    bitmap = ResourceHolder(context, sdkInstance, 19).downloadBitmap(context, content, payload.campaignId)
                } else {
                    bitmap = null
                }
                if (bitmap == null) {
                    val closeIcon = InAppDrawables.moengage_inapp_close
                    bitmap = BitmapFactory.decodeResource(context.resources, closeIcon)
                }
                // Sizes scale with density. At density 3.0 the button is 144 px, the icon 72 px
                // and the padding 24 px; 48 dp minus 8 dp padding on each side leaves 32 dp around
                // the 24 dp icon.
                val buttonSize = (48.0f * density).toInt()
                val iconSize = (24.0f * density).toInt()
                val closeButton = ImageView(context)
                val scaledBitmap: Bitmap?
                if (bitmap != null) {
                    sdkInstance.logger.log(message = BitmapLog(logContext, 8))
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)
                } else {
                    scaledBitmap = null
                }
                closeButton.setImageBitmap(scaledBitmap)
                val params = RelativeLayout.LayoutParams(buttonSize, buttonSize)
                val padding = (8.0f * density).toInt()
                closeButton.setPadding(padding, padding, padding, padding)
                closeButton.layoutParams = params
                closeButton.isClickable = true
                closeButton.contentDescription = accessibility?.text
                sdkInstance.logger.log(message = CloseButtonLog(logContext, widget, 1))
                closeButton
            }
        }
        // Every widget id gets the same offset of 30000, and so do the focus neighbour ids below.
        // A neighbour reference therefore matches the view created for that neighbour widget, for
        // example widget 5 becomes view id 30005.
        view.id = widget.id + 30000
        view.isClickable = true
        val navigation = widget.focusNavigation
        sdkInstance.logger.log(message = ValueLog(navigation, 22))
        if (navigation == null) {
            sdkInstance.logger.log(message = FocusLog(27))
        } else {
            view.nextFocusUpId = navigation.upId + 30000
            view.nextFocusRightId = navigation.rightId + 30000
            view.nextFocusDownId = navigation.downId + 30000
            view.nextFocusLeftId = navigation.leftId + 30000
            sdkInstance.logger.log(message = FocusLog(28))
        }
        // Focusability comes from the style and is applied both for key and for touch focus.
        val focusable = style.isFocusable
        view.setFocusable(focusable)
        view.setFocusableInTouchMode(focusable)
        val actionEngine = target as ViewEngineContext
        val actionSdk = actionEngine.sdkInstance
        actionSdk.logger.log(message = ValueLog(24, this, widget))
        val actions = widget.actions
        val actionPayload = actionEngine.payload
        actionSdk.logger.log(message = StaticLog(10))
        // A widget with no actions is marked not important for accessibility (2,
        // IMPORTANT_FOR_ACCESSIBILITY_NO). Otherwise a click runs its actions against the parent
        // layout and payload.
        if (actions == null) {
            actionSdk.logger.log(message = StaticLog(11))
            view.importantForAccessibility = 2
            ViewAccessibility.setDelegate(view, AccessibilityCallback(5))
        } else {
            view.setOnClickListener(ActionClickListener(actionSdk, actions, parentLayout, actionPayload, 2))
        }
        // Focus changes are observed only on focusable views.
        if (view.isFocusable) {
            actionSdk.logger.log(message = FocusHandlerLog(this, 23))
            view.onFocusChangeListener = WidgetFocusListener(this, parentLayout, widget, 1)
        }
        ViewHelper.prepareView(view)
        return view
    }

    /**
     * Creates a new ContextBoundService on each call, from the context held in the target holder.
     */
    override fun get(): Any {
        val context = (target as ContextHolder).value as Context
        return ContextBoundService(context)
    }

    /**
     * Hides the soft keyboard for the target view's window. A null target does nothing.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Completion passes null to the presenter's showError.
     */
    override fun onRequestCompleted() {
        (target as OnBoardPresenter).showError(null)
    }

    /**
     * Sets the gauge unit to "1", the conventional unit for a dimensionless count, and returns
     * this for chaining.
     */
    override fun setDimensionlessUnit(): GaugeBuilder {
        (target as InstrumentBuilder).unit = "1"
        return this
    }

    override fun onRequestFailed(error: ApiError) {
        (target as OnBoardPresenter).handleError(error)
    }

    /**
     * Starts press-and-hold repeating. Any running timer is cancelled first, so each field has at
     * most one active repeat timer.
     */
    override fun startRepeating() {
        when (type) {
            22 -> {
                val field = target as TradeBuySellField
                val timer = field.repeatTimer
                if (timer != null) {
                    timer.cancel()
                }
                val newTimer = Timer()
                field.repeatTimer = newTimer
                // Runs immediately and then every 100 ms, so about ten repeats happen while a
                // button is held for one second.
                newTimer.schedule(TradeRepeatTask(field, 0), 0L, 100L)
            }
            else -> {
                val field = target as WalletAmountField
                val timer = field.repeatTimer
                if (timer != null) {
                    timer.cancel()
                }
                val newTimer = Timer()
                field.repeatTimer = newTimer
                newTimer.schedule(WalletRepeatTask(field, 0), 0L, 100L)
            }
        }
    }

    /**
     * Reads the timestamp from the held object each time it is asked.
     */
    override fun timestamp(): Long {
        return (target as TimestampHolder).timestamp
    }

    /**
     * Failure handling depends on the role: type 4 tears down a capture session, type 20 ignores
     * the failure, and other types log it and cancel the video encoder session.
     */
    override fun onFailure(t: Throwable) {
        when (type) {
            4 -> {
                val session = target as CaptureSessionHolder
                val closeTask = SessionCloseTask(session, 13)
                // The close task must run on the main thread. When this callback is already on it,
                // the task runs inline.
                if (MainThread.isMainThread()) {
                    closeTask.run()
                } else {
                    // Off the main thread, the task is posted and this thread waits up to 30 s for
                    // the latch. A failed post fails the state check, a timeout throws
                    // IllegalStateException, and an interrupt is rethrown wrapped.
                    val latch = CountDownLatch(1)
                    Checks.checkState(
                        "Unable to post to main thread",
                        Handler(Looper.getMainLooper()).post(LatchedRunnable(14, closeTask, latch))
                    )
                    try {
                        if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                            throw IllegalStateException("Timeout to wait main thread execution")
                        }
                    } catch (e: InterruptedException) {
                        throw WrappedException(6, e)
                    }
                }
                val camera = session.camera
                val future: ListenableFuture<*>
                if (camera != null) {
                    val cameraState = camera.state
                    // This session's callbacks are removed from the camera's state before the
                    // camera is released. With no camera, an already-completed future stands in.
                    cameraState.callbacks.removeAll(CallbackMatcher(session, 1))
                    future = session.camera!!.release()
                } else {
                    future = CompletedFutures.DONE
                }
                // Pending work and both callback collections are reset under the session lock,
                // together with the release future, so readers holding that lock see one
                // consistent state.
                synchronized(session.lock) {
                    session.pendingRequest = null
                    session.releaseFuture = future
                    session.pendingCallbacks.clear()
                    session.activeCallbacks.clear()
                }
                session.notifyStateChanged(null, null)
            }
            20 -> {}
            else -> {
                Logs.error("VideoEncoderSession", "VideoEncoder configuration failed.", t)
                (target as VideoEncoderSessionHandle).cancel()
            }
        }
    }

    /**
     * Bridges an HTTP callback into a suspended continuation: a successful raw response resumes
     * with the body, and any other status resumes with an HttpFailureException wrapping the
     * response.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val isSuccessful = response.raw.isSuccessful
        val continuation = target as ResumableContinuation
        if (isSuccessful) {
            continuation.resumeWith(Result.success(response.body))
            return
        }
        continuation.resumeWith(Result.failure(HttpFailureException(response)))
    }

    /**
     * Only type 20 reacts to success, by running the pending task. The other roles ignore the
     * result.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            4 -> {
                val ignored = result as Void?
            }
            20 -> {
                val ignored = result as Void?
                (target as PendingTask).run()
            }
            else -> {
                val encoderResult = result as EncoderResult?
            }
        }
    }

    /**
     * Hides the progress view, then fills the gift details screen. Nothing is filled if the view
     * is gone or no preferred currency config is set.
     */
    override fun onGiftDetailsFetched(gift: Gift) {
        val hideView = (target as SentGiftDetailsPresenter).getView() as SentGiftDetailsView?
        if (hideView != null) {
            (hideView as SentGiftDetailsActivity).hideProgressView()
        }
        val detailsView = (target as SentGiftDetailsPresenter).getView() as SentGiftDetailsView?
        if (detailsView != null) {
            val activity = detailsView as SentGiftDetailsActivity
            val artworkUrl = gift.artworkUrl
            val receiverEmail = gift.receiverEmail
            val message = gift.message
            val displayStatus = gift.displayStatus
            val config: CurrencyConfig? = ServiceLocator.getInstance().getPreferredCurrencyConfig()
            if (config != null) {
                val currency = ServiceLocator.getInstance().currencyRegistry.getCurrency(gift.currency)
                // Uses the currency's own precision, or 4 decimal places when the currency is
                // unknown.
                val precision = if (currency != null) currency.precision else 4
                val amount = gift.amount
                val request = Glide.b(activity).d(activity).m(artworkUrl).f(R.drawable.image_loading_bg) as k9a
                request.A(activity.binding.giftImage)
                activity.binding.receiverEmail.text = receiverEmail
                val isMessageEmpty = StringUtils.isEmpty(message)
                // An empty message hides the message, its label and its divider (visibility 8)
                // rather than showing a blank row.
                if (isMessageEmpty) {
                    activity.binding.message.visibility = 8
                    activity.binding.messageLabel.visibility = 8
                    activity.binding.messageDivider.visibility = 8
                } else {
                    activity.binding.message.text = message
                    activity.binding.message.visibility = 0
                    activity.binding.messageLabel.visibility = 0
                    activity.binding.messageDivider.visibility = 0
                }
                activity.binding.amount.text = CurrencyFormatter.format(amount, 0, precision, true, true, gift.giftCurrency())
                // A converted amount, prefixed with the approximately-equal sign, is shown only
                // when the gift currency differs from the preferred one.
                if (gift.currency != config.currencyType) {
                    val converted = CurrencyFormatter.convert(gift.currency, config.currencyType, amount)
                    val configPrecision = config.precision
                    val convertedAmount = activity.binding.convertedAmount
                    convertedAmount.text = String.format(
                        "\u2248 %s",
                        CurrencyFormatter.format(converted, 0, configPrecision, true, true, config)
                    )
                    activity.binding.convertedAmount.visibility = 0
                } else {
                    activity.binding.convertedAmount.visibility = 8
                }
                val isStatusEmpty = StringUtils.isEmpty(displayStatus)
                if (!isStatusEmpty) {
                    activity.binding.status.text = gift.displayStatus
                    activity.binding.status.visibility = 0
                    activity.binding.statusLabel.visibility = 0
                    activity.binding.statusDivider.visibility = 0
                } else {
                    activity.binding.status.visibility = 8
                    activity.binding.statusLabel.visibility = 8
                    activity.binding.statusDivider.visibility = 8
                }
                val createdAt: Date? = gift.createdAt
                // Formats day, short month, year and 12-hour time with AM/PM in the device locale.
                // A missing creation time leaves an empty string in the template.
                val format: DateFormat = SimpleDateFormat("d MMM yyyy, h:mm a", Locale.getDefault())
                var sentOn: String? = null
                if (createdAt != null) {
                    sentOn = format.format(createdAt)
                }
                if (sentOn == null) {
                    sentOn = ""
                }
                val sentOnView = activity.binding.sentOn
                val template = activity.getString(R.string.gift_sent_on)
                sentOnView.text = String.format(template, sentOn)
            }
        }
    }

    /**
     * On failure and on success alike, the screen refreshes its state and hides progress; the
     * error and the profile are not used.
     */
    override fun profileFetchFailed(error: ApiError) {
        val activity = target as ReKycJourneyActivity
        activity.refreshState()
        activity.hideProgressView()
    }

    override fun profileFetched(profile: UserProfile) {
        val activity = target as ReKycJourneyActivity
        activity.refreshState()
        activity.hideProgressView()
    }

    override fun onRequestStarted() {}

    override fun onFailed(error: ApiError) {
        val type = this.type
    }

    /**
     * Shows the error message first, then hides the progress view. Each step rechecks that the
     * presenter still has a view.
     */
    override fun onGiftDetailsFailed(error: ApiError) {
        val presenter: BasePresenter = target as SentGiftDetailsPresenter
        val messageView = presenter.getView() as SentGiftDetailsView?
        if (messageView != null) {
            val activity: BaseActivity = messageView as SentGiftDetailsActivity
            activity.showMessage(MessageType.FAILURE, error.errorMessage, ActivityAction(activity, 25))
        }
        val hideView = presenter.getView() as SentGiftDetailsView?
        if (hideView != null) {
            (hideView as SentGiftDetailsActivity).hideProgressView()
        }
    }

    /**
     * Flings along one axis only, preferring vertical. The float velocity is truncated, so 1234.9
     * becomes 1234.
     */
    override fun fling(velocity: Float): Boolean {
        val recyclerView = target as RecyclerView
        val velocityY: Int
        val velocityX: Int
        if (recyclerView.n.canScrollVertically()) {
            velocityY = velocity.toInt()
            velocityX = 0
        } else if (recyclerView.n.canScrollHorizontally()) {
            velocityX = velocity.toInt()
            velocityY = 0
        } else {
            velocityX = 0
            velocityY = 0
        }
        // If neither axis can scroll, nothing is called and false is returned.
        if (velocityX == 0 && velocityY == 0) {
            return false
        }
        recyclerView.t0()
        return recyclerView.K(velocityX, velocityY, 0, Int.MAX_VALUE)
    }

    /**
     * Type 14 describes the instrument builder and type 21 prints the built attributes; other
     * types fall back to the default identity string.
     */
    override fun toString(): String {
        return when (type) {
            14 -> (target as InstrumentBuilder).describe(javaClass.simpleName)
            21 -> (target as AttributeBuilder).build().toString()
            else -> super.toString()
        }
    }

    /**
     * Type 9 fires an authentication action tagged "reset passcode" and closes the passcode
     * screen. Other types hide settings progress, empty the list and refresh it.
     */
    override fun onCompleted() {
        when (type) {
            9 -> {
                val passcodeView = (target as PasscodePresenter).getView() as PasscodeView?
                if (passcodeView != null) {
                    val activity: Activity = passcodeView as PasscodeActivity
                    val action: BaseAction<AuthenticationResponse> = AuthenticationAction(false)
                    action.source = "reset passcode"
                    action.trigger(activity, null)
                    activity.finish()
                }
            }
            else -> {
                val presenter: BasePresenter = target as SettingsPresenter
                val hideView = presenter.getView() as SettingsView?
                if (hideView != null) {
                    (hideView as SettingsActivity).hideProgressView()
                }
                val listView = presenter.getView() as SettingsView?
                if (listView != null) {
                    // The list is replaced with an empty one before refreshList, so the refresh
                    // shows no items.
                    val list = emptyList<Nothing>()
                    val activity = listView as SettingsActivity
                    activity.listItems = list
                }
                val refreshView = presenter.getView() as SettingsView?
                if (refreshView != null) {
                    (refreshView as SettingsActivity).refreshList()
                }
            }
        }
    }

    /**
     * Returns the negated factor for the scrollable axis, checking vertical first, or 0 when
     * neither axis scrolls.
     */
    override fun scrollFactor(): Float {
        val recyclerView = target as RecyclerView
        val factor: Float
        if (recyclerView.n.canScrollVertically()) {
            factor = recyclerView.c0
        } else {
            if (!recyclerView.n.canScrollHorizontally()) {
                return 0.0f
            }
            factor = recyclerView.b0
        }
        return -factor
    }

    override fun stopScroll() {
        (target as RecyclerView).t0()
    }

    /**
     * Opens the update-password screen with the request, only if the presenter's view is still
     * attached.
     */
    override fun onResetPasswordRequest(request: ResetPasswordRequest) {
        val onBoardView = (target as OnBoardPresenter).getView() as OnBoardView?
        if (onBoardView != null) {
            (onBoardView as OnBoardActivity).openUpdatePasswordScreen(request)
        }
    }

    /**
     * Picks the view to receive the keyboard: the target itself when it is a text editor or in
     * edit mode, otherwise whatever currently has focus in its hierarchy, falling back to the
     * content root.
     */
    fun showKeyboard() {
        val view = target as View?
        if (view != null) {
            var focused: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                focused = view.rootView.findFocus()
            } else {
                view.requestFocus()
                focused = view
            }
            if (focused == null) {
                focused = view.rootView.findViewById(android.R.id.content)
            }
            // The show task is posted only when that view's window has focus, so it runs later on
            // the view's message queue.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(ShowKeyboardTask(focused, 2))
            }
        }
    }

    /**
     * Checks the two sources in `target` in order. A message type counts as supported if either
     * one supports it.
     */
    override fun isSupported(messageType: Class<*>): Boolean {
        for (i in 0 until 2) {
            if ((target as Array<MessageFactorySource>)[i].isSupported(messageType)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the factory from the first of the two sources that supports the type, so the first
     * source wins when both do. If neither does, it reports the unsupported type and returns null.
     */
    override fun factoryFor(messageType: Class<*>): MessageFactory? {
        for (i in 0 until 2) {
            val source = (target as Array<MessageFactorySource>)[i]
            if (source.isSupported(messageType)) {
                return source.factoryFor(messageType)
            }
        }
        Errors.unsupported("No factory is available for message type: " + messageType.name)
        return null
    }

    /**
     * Type 24 role: returns the spring animation built for that index by the array constructor.
     */
    override fun get(index: Int): FloatAnimation {
        return (target as Array<SpringSpecAnimation>)[index]
    }

    /**
     * A transport failure resumes the continuation with the throwable itself, unlike a non-success
     * HTTP status in `onResponse`, which is wrapped in HttpFailureException.
     */
    override fun onFailure(call: HttpCall, t: Throwable) {
        val continuation = target as ResumableContinuation
        continuation.resumeWith(Result.failure<Any?>(t))
    }
}
