/*
 * A single delegate holds one target object plus an integer kind, and implements many unrelated
 * callback interfaces against that target. Each constructor sets kind and builds or stores the
 * target. Most methods cast target to the type they expect, so an instance only works for the
 * interfaces that match how it was constructed; any other call fails with a ClassCastException.
 * The handlers cover several areas: price stepping on a stop-limit trade form, GSTIN status
 * display, the KYC profile flow, session logout results, recording completion, transcoder lookup,
 * pointer-event diffing and video-capture config validation.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.UserGSTIN
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.kyc.declaration.view.KycSelfDeclarationActivity
import com.taldaria.wazirx.views.settings.GSTINSettingsActivity
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity

import java.io.InputStream
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import org.json.JSONException

/**
 * The interfaces an instance can actually serve depend on the runtime type of target, not on this
 * list.
 */
class PresenterDelegate : ProfileCallback, ActionBarListener, DialogButtonListener, GstinCallback,
    CompleterResolver, InputRewinder, RecordingResultCallback, PriceStepperListener, FlingTarget,
    DataLoaderFactory, MessageHandler, LogoutCallback, SplitStrategy, ConfigBuilder, FormFocusListener,
    LongGaugeSource, UseCaseConfigProvider {

    /**
     * Every constructor assigns kind, including the VideoOutputSource one, which ends up at 28
     * through delegation; toString is the only method shown that reads it.
     */
    @JvmField
    var kind = 0

    /**
     * Assigned exactly once in each constructor and never replaced, so all state an instance
     * shares between calls lives in this object.
     */
    @JvmField
    val target: Any

    /**
     * Validates a video-capture config bundle and fills in defaults in place; target is the same
     * bundle that was passed in, so later reads through getMutableConfig see these writes.
     */
    constructor(config: MutableConfigBundle) {
        kind = 28
        this.target = config
        val videoOutputOption: ConfigOption = VideoCaptureSettings.OPTION_VIDEO_OUTPUT
        // A bundle without a video output option ends construction with an exception before
        // anything is written.
        if (!config.options.containsKey(videoOutputOption)) {
            Errors.illegalArgument("VideoOutput is required")
            throw NullPointerException()
        }
        val targetClassOption: ConfigOption = TargetSettings.OPTION_TARGET_CLASS
        // A null class means the option was never set, and that case is accepted; any class other
        // than VideoCaptureUseCase is rejected.
        val targetClass = config.retrieveOption(targetClassOption, null) as Class<*>?
        if (targetClass != null && targetClass != VideoCaptureUseCase::class.java) {
            ErrorMessages.throwInvalid(this, ": ", targetClass, "Invalid target class configuration for ")
            throw NullPointerException()
        }
        val captureKind = CaptureKind.VIDEO_CAPTURE
        // These writes run only after both checks pass, so an unset target class is filled in with
        // VideoCaptureUseCase and a matching one is rewritten with the same value.
        config.insertOption(UseCaseSettings.OPTION_CAPTURE_TYPE, captureKind)
        config.insertOption(targetClassOption, VideoCaptureUseCase::class.java)
        val targetNameOption: ConfigOption = TargetSettings.OPTION_TARGET_NAME
        // A caller-supplied name is kept. Otherwise the name becomes the canonical class name, a
        // dash and a random UUID, so two unnamed configs never share a name.
        if (config.retrieveOption(targetNameOption, null) == null) {
            config.insertOption(targetNameOption, VideoCaptureUseCase::class.java.canonicalName + "-" + UUID.randomUUID())
        }
    }

    /**
     * Takes and clears the pending value in one getAndSet while holding the pendingSelection lock.
     * For example, with pending 3 and current 3 the value is cleared with no notification, while
     * pending 3 and current 5 notifies. A null pending value leaves everything untouched.
     */
    fun applyPendingSelection() {
        val state = target as SelectionState
        synchronized(state.pendingSelection) {
            val andSet = state.pendingSelection.getAndSet(null) as Int?
            if (andSet != null) {
                if (andSet != state.currentSelection()) {
                    state.notifySelectionChanged()
                }
                return
            }
        }
    }

    override fun getMutableConfig(): MutableConfigBundle = target as MutableConfigBundle

    override fun build(factory: LoaderFactoryRegistry): DataLoader =
        ResourceIdLoader(target as Resources, UnitLoader.INSTANCE)

    override fun getUseCaseConfig(): UseCaseSettings =
        VideoCaptureSettings(ImmutableConfigBundle.from(target as MutableConfigBundle))

    /**
     * Copies sharedState, name, description, unit and advice from the builder state at the moment
     * of the call, so later changes to the state don't reach the returned long gauge builder.
     */
    override fun ofLongs(): LongGaugeBuilderApi {
        val state = target as InstrumentBuilderState
        val sharedState = state.sharedState as MeterSharedState?
        val name = state.name
        val description = state.description
        val unit = state.unit as String?
        val adviceBuilder = state.adviceBuilder as AdviceBuilder?
        return LongGaugeBuilderImpl(sharedState, name, description, unit, adviceBuilder)
    }

    /**
     * The flag is ignored; any action click hides the prompt.
     */
    override fun actionClicked(z: Boolean) {
        (target as HomeActivity).actionPromptVisible = false
    }

    /**
     * The new price is the form's current price plus the form's step, written to the order; for
     * example, 100.5 with step 0.5 gives 101.0. refreshOrder runs even when there is no order.
     */
    override fun onIncrementPrice() {
        val form = target as TradeBuySellFormStopLimit
        val order: Order? = form.order
        if (order != null) {
            val decimal: BigDecimal = form.price.add(TradeBuySellFormStopLimit.priceStep(form))
            order.price = decimal
        }
        form.refreshOrder()
    }

    /**
     * Copies the form price into the order unchanged, the same as onPriceEdited.
     */
    override fun onPriceSubmitted() {
        val form = target as TradeBuySellFormStopLimit
        val order: Order? = form.order
        if (order != null) {
            order.price = form.price
        }
        form.refreshOrder()
    }

    override fun closeClicked() {
        (target as PopupPresenter).dialog?.dismiss()
    }

    /**
     * For example, 0.3 with step 0.5 gives −0.2, which is clamped to 0.
     */
    override fun onDecrementPrice() {
        val form = target as TradeBuySellFormStopLimit
        val order: Order? = form.order
        if (order != null) {
            // the price never goes below zero
            val decimal: BigDecimal = form.price.subtract(TradeBuySellFormStopLimit.priceStep(form)).max(BigDecimal.ZERO)
            order.price = decimal
        }
        form.refreshOrder()
    }

    override fun doneClicked() {
        (target as PopupPresenter).dialog?.dismiss()
    }

    /**
     * Releases the stream wrapped by the InputStream constructor; rewindAndGet must not be called
     * after this.
     */
    override fun cleanup() {
        (target as RewindableInputStream).release()
    }

    override fun onInputCleared() {}

    /**
     * The listener must be a TradeFormListenerImpl, or the cast fails; with no listener, the blur
     * is ignored.
     */
    override fun onInputBlurred() {
        val listener = (target as TradeBuySellFormStopLimit).listener
        if (listener != null) {
            (listener as TradeFormListenerImpl).setInputFocused(false)
        }
    }

    override fun onInputFocused() {
        val listener = (target as TradeBuySellFormStopLimit).listener
        if (listener != null) {
            (listener as TradeFormListenerImpl).setInputFocused(true)
        }
    }

    /**
     * When the host has no bridge, the message is dropped silently.
     */
    @Throws(JSONException::class)
    override fun onMessageReceived(message: String) {
        (target as WebBridgeHost).bridge?.handleMessage(message.toString())
    }

    override fun onPriceRefresh() {
        val form = target as TradeBuySellFormStopLimit
        // Assigning the price to itself runs the property's setter with an unchanged value, so any
        // side effects of the setter happen again without the number changing.
        form.price = form.price
    }

    /**
     * Shows the error first and then hides the progress view, so the spinner does not stay up
     * after a failed fetch.
     */
    override fun onGstinFetchFailed(error: WebServiceError) {
        val activity = target as GSTINSettingsActivity
        activity.showWebServiceError(error)
        activity.hideProgressView()
    }

    override fun iterator(splitter: StringSplitter, sequence: CharSequence): Iterator<*> =
        sdb(this, splitter, sequence, 0)

    /**
     * Each case sets the visibility of the same six containers, so the screen always reflects
     * exactly one state. A null GSTIN and UNKNOWN produce the same layout, with input and submit
     * visible. The progress view is hidden after every branch.
     */
    override fun onGstinFetched(gstin: UserGSTIN?) {
        val activity = target as GSTINSettingsActivity
        if (gstin == null) {
            activity.getBinding().processingContainer.visibility = View.GONE
            activity.getBinding().rejectedContainer.visibility = View.GONE
            activity.getBinding().verifiedContainer.visibility = View.GONE
            activity.getBinding().gstinInputContainer.visibility = View.VISIBLE
            activity.getBinding().submitButton.visibility = View.VISIBLE
            activity.getBinding().gstinNumberContainer.visibility = View.GONE
        } else {
            when (gstin.status) {
                UserGSTIN.Status.SUBMITTED -> {
                    // SUBMITTED shows the processing card and the number, and hides input and
                    // submit, so the user cannot resubmit while the GSTIN is pending.
                    activity.getBinding().processingContainer.visibility = View.VISIBLE
                    activity.getBinding().rejectedContainer.visibility = View.GONE
                    activity.getBinding().verifiedContainer.visibility = View.GONE
                    activity.getBinding().gstinInputContainer.visibility = View.GONE
                    activity.getBinding().submitButton.visibility = View.GONE
                    activity.getBinding().gstinNumberContainer.visibility = View.VISIBLE
                    activity.getBinding().processingIcon.text = activity.getString(R.string.icon_clock)
                    activity.getBinding().processingTitle.text = activity.getString(R.string.gstin_processing_title)
                    activity.getBinding().processingMessage.text = activity.getString(R.string.gstin_processing_message)
                    activity.getBinding().gstinNumber.text = gstin.gstinNumber
                    // The processing card uses the warning palette for its background, icon, title
                    // and message.
                    ThemeHelper.applyBackground(activity.getBinding().processingContainer, R.attr.warning_bg_muted)
                    activity.getBinding().processingIcon.setTextColor(ThemeHelper.resolveColor(activity, R.attr.warning_text_onMuted))
                    activity.getBinding().processingTitle.setTextColor(ThemeHelper.resolveColor(activity, R.attr.warning_text_onMuted))
                    activity.getBinding().processingMessage.setTextColor(ThemeHelper.resolveColor(activity, R.attr.warning_text_onMuted))
                }
                UserGSTIN.Status.REJECTED -> {
                    activity.getBinding().processingContainer.visibility = View.GONE
                    activity.getBinding().rejectedContainer.visibility = View.VISIBLE
                    activity.getBinding().verifiedContainer.visibility = View.GONE
                    // REJECTED shows the reason card together with the input and submit button, so
                    // the user can correct and resend.
                    activity.getBinding().gstinInputContainer.visibility = View.VISIBLE
                    activity.getBinding().submitButton.visibility = View.VISIBLE
                    activity.getBinding().gstinNumberContainer.visibility = View.GONE
                    activity.getBinding().rejectedIcon.text = activity.getString(R.string.icon_warning_outline)
                    activity.getBinding().rejectedTitle.text = activity.getString(R.string.gstin_rejected_title)
                    // A missing rejection reason is passed through nullToEmpty before it is
                    // displayed.
                    activity.getBinding().rejectedMessage.text = TextHelper.nullToEmpty(gstin.rejectionReason)
                    ThemeHelper.applyBackground(activity.getBinding().rejectedContainer, R.attr.danger_bg_muted)
                    activity.getBinding().rejectedIcon.setTextColor(ThemeHelper.resolveColor(activity, R.attr.danger_text_onMuted))
                    activity.getBinding().rejectedTitle.setTextColor(ThemeHelper.resolveColor(activity, R.attr.danger_text_onMuted))
                    activity.getBinding().rejectedMessage.setTextColor(ThemeHelper.resolveColor(activity, R.attr.danger_text_onMuted))
                }
                UserGSTIN.Status.VERIFIED -> {
                    activity.getBinding().processingContainer.visibility = View.GONE
                    activity.getBinding().rejectedContainer.visibility = View.GONE
                    activity.getBinding().verifiedContainer.visibility = View.VISIBLE
                    activity.getBinding().gstinInputContainer.visibility = View.GONE
                    activity.getBinding().submitButton.visibility = View.GONE
                    activity.getBinding().gstinNumberContainer.visibility = View.VISIBLE
                    // The verified icon is drawn through IconRenderer in the success colour, while
                    // the other two cards set an icon glyph as text.
                    val view: ImageView = activity.getBinding().verifiedIcon
                    IconRenderer.render(view, "settings_verified", ThemeHelper.resolveColor(activity, R.attr.success_text_onMuted), null)
                    activity.getBinding().verifiedTitle.text = activity.getString(R.string.gstin_verified_title)
                    activity.getBinding().verifiedMessage.text = activity.getString(R.string.gstin_verified_message)
                    activity.getBinding().gstinNumber.text = gstin.gstinNumber
                    val lastSubmittedDate: Date? = gstin.lastSubmittedDate
                    // The added-on label is set visible only when a submission date exists; this
                    // method never sets it back to GONE.
                    if (lastSubmittedDate != null) {
                        val addedOnLabel: TextView = activity.getBinding().addedOnLabel
                        val label = activity.getString(R.string.gstin_added_on_label)
                        // The pattern gives the day without a leading zero, the short month name
                        // and a four-digit year, in the device's default locale.
                        val formatted = SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(lastSubmittedDate)
                        // The localized label is a format string that receives the formatted date
                        // as its argument.
                        addedOnLabel.text = String.format(label, formatted ?: "")
                        activity.getBinding().addedOnLabel.visibility = View.VISIBLE
                    }
                    ThemeHelper.applyBackground(activity.getBinding().verifiedContainer, R.attr.success_bg_muted)
                    activity.getBinding().verifiedTitle.setTextColor(ThemeHelper.resolveColor(activity, R.attr.success_text_onMuted))
                    activity.getBinding().verifiedMessage.setTextColor(ThemeHelper.resolveColor(activity, R.attr.success_text_onMuted))
                }
                UserGSTIN.Status.UNKNOWN -> {
                    activity.getBinding().processingContainer.visibility = View.GONE
                    activity.getBinding().rejectedContainer.visibility = View.GONE
                    activity.getBinding().verifiedContainer.visibility = View.GONE
                    activity.getBinding().gstinInputContainer.visibility = View.VISIBLE
                    activity.getBinding().submitButton.visibility = View.VISIBLE
                    activity.getBinding().gstinNumberContainer.visibility = View.GONE
                }
            }
        }
        activity.hideProgressView()
    }

    /**
     * Locks on the counter itself, so other code that synchronizes on the same Counter sees the
     * increments in order.
     */
    fun increment() {
        val counter = target as Counter
        synchronized(counter) {
            counter.count++
        }
    }

    override fun onPriceEdited() {
        val form = target as TradeBuySellFormStopLimit
        val order: Order? = form.order
        if (order != null) {
            order.price = form.price
        }
        form.refreshOrder()
    }

    /**
     * The Nothing return type means this suspend call never returns normally; it ends only by
     * cancellation or an exception.
     */
    suspend fun collect(collector: StreamCollector): Nothing {
        (target as SharedStream).collect(collector)
    }

    override fun onError(message: String) {}

    /**
     * Requires a recording in progress; the state check fails before anything is finalized if
     * there is none. The finalize code is 8 when no media muxer exists and 6 otherwise, and the
     * error is passed along as the cause.
     */
    override fun onFailure(e: Throwable) {
        val recorder = target as VideoRecorder
        Checks.checkState("In-progress recording shouldn't be null", recorder.inProgressRecording != null)
        checkNotNull(recorder.inProgressRecording)
        CameraLogger.debug("Recorder", "Encodings end with error: $e")
        recorder.finalizeInProgressRecording(if (recorder.mediaMuxer == null) 8 else 6, e)
    }

    /**
     * Even on success, the recording is finalized with whatever stop error and cause the recorder
     * stored earlier.
     */
    override fun onSuccess(result: Any?) {
        CameraLogger.debug("Recorder", "Encodings end successfully.")
        val recorder = target as VideoRecorder
        recorder.finalizeInProgressRecording(recorder.recordingStopError, recorder.recordingStopErrorCause)
    }

    /**
     * reset returns to the position marked in the InputStream constructor, so the same stream
     * object can be read again from there.
     */
    override fun rewindAndGet(): Any {
        val stream = target as RewindableInputStream
        stream.reset()
        return stream
    }

    /**
     * The attached view is looked up again before hiding progress, so a view that detaches between
     * the two calls skips only the second step.
     */
    override fun profileFetchFailed(error: WebServiceError) {
        val presenter = target as KycSelfDeclarationPresenter
        val view = presenter.getAttachedView() as KycSelfDeclarationView?
        if (view != null) {
            (view as KycSelfDeclarationActivity).showError(error)
        }
        val view1 = presenter.getAttachedView() as KycSelfDeclarationView?
        if (view1 != null) {
            (view1 as KycSelfDeclarationActivity).hideProgressView()
        }
    }

    override fun profileFetched(profile: UserProfile) {
        val presenter = target as KycSelfDeclarationPresenter
        // When the self declaration is already done, the flow moves to the next step, hides
        // progress and returns without any network call.
        if (profile.isKycSelfDeclarationDone) {
            val view = presenter.getAttachedView() as KycSelfDeclarationView?
            if (view != null) {
                (view as KycSelfDeclarationActivity).openNextStep()
            }
            val view1 = presenter.getAttachedView() as KycSelfDeclarationView?
            if (view1 != null) {
                (view1 as KycSelfDeclarationActivity).hideProgressView()
            }
            return
        }
        // Otherwise it requests the profile journey with an authenticated GET. The same error
        // callback is given to the response handler and passed on its own as the error handler.
        val request: ApiRequest = ProfileJourneyRequest(null)
        request.setMethod(HttpMethod.GET)
        request.url = "https://api.exchange.example/falcon/api/v2.0/kyc/profile_journey"
        val onSuccess = kt6(presenter, 1)
        val onError = lt6(presenter, 1)
        request.execute(
            authenticated = true,
            responseHandler = k95(request, onError, onSuccess, 25),
            errorHandler = onError,
        )
    }

    /**
     * Synchronized on this instance. If the resource class already fits the wanted class, the
     * identity transcoder wins. Otherwise the first entry in list order whose source accepts the
     * resource and whose result fits the wanted class is returned. With no match, the method
     * throws.
     */
    @Synchronized
    fun get(resourceClass: Class<*>, transcodedClass: Class<*>): Transcoder {
        if (transcodedClass.isAssignableFrom(resourceClass)) {
            return IdentityTranscoder.INSTANCE
        }
        val entries = target as ArrayList<*>
        val size = entries.size
        var i = 0
        while (i < size) {
            val o = entries[i]
            i++
            val entry = o as TranscoderEntry
            if (entry.fromClass.isAssignableFrom(resourceClass) && transcodedClass.isAssignableFrom(entry.toClass)) {
                return entry.transcoder
            }
        }
        throw IllegalArgumentException("No transcoder registered to transcode from $resourceClass to $transcodedClass")
    }

    /**
     * Loading stops before the error is shown; with no screen attached, the failure is only
     * reflected in the loading state.
     */
    override fun onLogoutFailed(error: WebServiceError) {
        val presenter = target as ActiveSessionsPresenter
        presenter.stopLoading()
        val screen = presenter.screen
        if (screen != null) {
            (screen.host as ActiveSessionsActivity).showWebServiceError(error)
        }
    }

    /**
     * A completer can be attached only once; a second call fails the state check and the first
     * completer stays in place.
     */
    override fun attachCompleter(completer: Completer): Any {
        val future = target as CombinedListFuture
        Checks.checkState("The result can only set once!", future.completer == null)
        future.completer = completer
        return "ListFuture[$this]"
    }

    /**
     * A zero velocity starts nothing and returns false. Otherwise any running fling is stopped
     * first, and the velocity is truncated toward zero, so 1234.9 becomes 1234.
     */
    override fun startDifferentialMotionFling(velocity: Float): Boolean {
        if (velocity == 0.0f) {
            return false
        }
        stopDifferentialMotionFling()
        (target as NestedScrollView).fling(velocity.toInt())
        return true
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 17, built by the MeterSharedState constructor, gets the instrument
            // description; every other kind uses the default Object text.
            17 -> (target as InstrumentBuilderState).toStringHelper(javaClass.simpleName)
            else -> super.toString()
        }
    }

    override fun onLogoutSucceeded() {
        val presenter = target as ActiveSessionsPresenter
        presenter.stopLoading()
        val screen = presenter.screen
        if (screen != null) {
            val activity = screen.host as ActiveSessionsActivity
            activity.showSuccessMessage(activity.getString(R.string.log_out_session_completed), k7(activity, 2))
        }
    }

    /**
     * The negated vertical factor flips the sign of scroll input before it is scaled.
     */
    override fun getScaledScrollFactor(): Float = -(target as NestedScrollView).verticalScrollFactorCompat

    override fun stopDifferentialMotionFling() {
        (target as NestedScrollView).d.abortAnimation()
    }

    /**
     * Uses the same match rules as get, but collects every distinct result class instead of
     * stopping at the first. In the identity case only the wanted class is returned. With no
     * match, the list is empty rather than an error.
     */
    @Synchronized
    fun getTranscodeClasses(resourceClass: Class<*>, transcodedClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        if (transcodedClass.isAssignableFrom(resourceClass)) {
            list.add(transcodedClass)
            return list
        }
        val entries = target as ArrayList<*>
        val size = entries.size
        var i = 0
        while (i < size) {
            val o = entries[i]
            i++
            val entry = o as TranscoderEntry
            if (entry.fromClass.isAssignableFrom(resourceClass) && transcodedClass.isAssignableFrom(entry.toClass) && !list.contains(entry.toClass)) {
                list.add(entry.toClass)
            }
        }
        return list
    }

    /**
     * Taking and releasing the target's monitor blocks until any other thread holding that lock
     * lets go.
     */
    fun syncBarrier() {
        synchronized(target) {
            return
        }
    }

    /**
     * Turns a pointer batch into changes paired with each pointer's previous state, using a map
     * keyed by pointer id that persists across calls. The first sighting of an id uses its current
     * time and position as the previous ones, with previousDown false.
     */
    fun produce(batch: PointerInputBatch, mapper: PositionMapper): EventBundle {
        val previousStates = target as LongKeyMap
        val changes = LongKeyMap(batch.pointers.size)
        val pointers = batch.pointers
        val size = pointers.size
        for (i in 0 until size) {
            val pointer = pointers[i]
            val id = pointer.id
            val previous = previousStates.get(id) as PreviousPointerState?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previous == null) {
                previousTime = pointer.uptimeMillis
                previousPosition = pointer.position
                previousDown = false
            } else {
                previousTime = previous.uptimeMillis
                previousDown = previous.down
                // Previous positions are stored in screen coordinates and mapped to local
                // coordinates now, so they match the current layout even if the node has moved
                // since the last batch.
                previousPosition = mapper.screenToLocal(previous.screenPosition)
            }
            changes.put(
                pointer.id,
                PointerChange(
                    pointer.id, pointer.uptimeMillis, pointer.position, pointer.down, pointer.pressure,
                    previousTime, previousPosition, previousDown, pointer.type, pointer.activeHover,
                    pointer.history, pointer.scrollDelta, pointer.originalPosition, pointer.classification,
                ),
            )
            val down = pointer.down
            // only pointers that are still down are remembered for the next batch
            if (down) {
                previousStates.put(id, PreviousPointerState(pointer.uptimeMillis, pointer.screenPosition, down))
            } else {
                previousStates.remove(id)
            }
        }
        return EventBundle(15, changes, batch)
    }

    /**
     * The pool is handed to RewindableInputStream together with the source stream.
     */
    constructor(stream: InputStream, pool: ByteArrayPool) {
        kind = 3
        target = RewindableInputStream(stream, pool)
        // allow rewinding up to 5 MiB
        (target as RewindableInputStream).mark(5242880)
    }

    constructor(context: Context) {
        kind = 4
        val holder = ContextHolder(context, false)
        target = holder
    }

    /**
     * The state is built for a double-valued gauge; ofLongs later builds a long-valued builder
     * from these same fields.
     */
    constructor(sharedState: MeterSharedState, name: String) {
        kind = 17
        target = InstrumentBuilderState(name, InstrumentType.GAUGE, InstrumentValueType.DOUBLE, sharedState)
    }

    // the byte parameter only tells this constructor apart from (target, kind)
    constructor(type: Int, marker: Byte) {
        kind = type
        when (type) {
            20 -> {
                target = Any()
                Handler(Looper.getMainLooper(), ia5(this, 1))
            }
            23 -> target = ThemeHelper(14)
            24 -> target = lazy(eub(this, 0))
            27 -> target = ArrayList<Any>()
            else -> target = LongKeyMap(null)
        }
    }

    constructor(size: Int) {
        kind = 11
        // The wrapped array starts as size zeros.
        target = IntArrays.wrap(IntArray(size))
    }

    /**
     * The caller supplies both the target and its kind, so the target must already match the
     * methods that will be called.
     */
    constructor(value: Any, type: Int) {
        kind = type
        target = value
    }

    /**
     * Builds a bundle holding the video output and its output setting, then runs the validating
     * constructor, so this path also ends with kind 28.
     */
    constructor(videoOutput: VideoOutputSource) : this(
        MutableConfigBundle.create().apply {
            insertOption(VideoCaptureSettings.OPTION_VIDEO_OUTPUT, videoOutput)
            insertOption(UseCaseSettings.OPTION_OUTPUT_SETTING, videoOutput.getOutputSetting())
        },
    )

    companion object {
        // Starts as null; nothing here writes it.
        @JvmField
        var instance: PresenterDelegate? = null
    }
}
