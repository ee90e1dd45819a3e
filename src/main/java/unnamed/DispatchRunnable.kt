/*
 * Packs an integer opcode with two untyped slots, receiver and argument, so that one Runnable
 * class can carry many unrelated small tasks onto executors, handlers or the UI thread. run()
 * switches on the opcode, casts both slots to the types that branch expects and does the work. A
 * mismatched pair is not caught when the object is built; it fails with ClassCastException only
 * when run() executes. Some branches build further instances of this class, such as the countdown
 * posting opcode 8 to the UI thread and the codec format branch posting opcode 17 to the callback
 * executor. Any opcode not matched explicitly falls through to the sort-mode branch.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.messaging.FirebaseMessaging
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Trade
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeTerminal
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.docCapture.view.DocImageUploadActivity
import com.taldaria.wazirx.views.login.EmailOTPActivity
import com.taldaria.wazirx.views.travel_rule.DepositSenderDetailsFormActivity
import com.taldaria.wazirx.views.wallet.details.DetailsActivity

import java.io.IOException
import java.math.BigDecimal
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService

import org.json.JSONException

/**
 * receiver and argument are fixed at construction and read only inside run(), so the caller must
 * pair each opcode with exactly the types its branch casts to.
 */
class DispatchRunnable(
    val opcode: Int,
    val receiver: Any?,
    val argument: Any?
) : Runnable {
    /**
     * Each branch is independent and returns normally unless a cast fails, a callee throws, or the
     * branch rethrows on purpose, as opcode 26 does.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                // Scrolls the form only when the target view's bottom edge lies below the visible
                // part of the window.
                val scrollTarget = receiver as View
                val activity = argument as DepositSenderDetailsFormActivity

                val location = IntArray(2)
                scrollTarget.getLocationOnScreen(location)
                // Screen y of the target's bottom edge, for example a top at 1500 px plus a height
                // of 120 px gives 1620.
                val targetBottom = location[1] + scrollTarget.height

                val visibleFrame = Rect()
                // The visible display frame excludes areas such as an open soft keyboard, so its
                // bottom can sit well above the screen bottom.
                activity.binding.rootLayout.getWindowVisibleDisplayFrame(visibleFrame)

                // With a bottom of 1620 and a visible frame bottom of 1400, the form scrolls by
                // 220; a view already fully visible leaves the scroll untouched.
                if (targetBottom > visibleFrame.bottom) {
                    val scrollBy = targetBottom - visibleFrame.bottom
                    // The overflow is passed as the second argument, with zero as the first.
                    activity.binding.formScroll.u(0, scrollBy, false)
                }
            }
            1 -> {
                // Fills the wallet details screen from a possibly null wallet.
                val wallet = receiver as Wallet?
                val activity = argument as DetailsActivity
                val res = activity.resources
                // A null wallet or a null currency config returns before any view is touched, so
                // the screen keeps whatever it showed before.
                if (wallet == null) return
                val currencyConfig = wallet.currencyConfig ?: return

                // --- Status Container ---
                if (wallet.currencyConfig.delisted) {
                    activity.binding.statusTitle.text = activity.getString(R.string.wallet_delisted_label)
                    activity.binding.statusTitle.setTextColor(BackgroundStyler.resolveThemeColor(activity, R.attr.danger_text_onMuted))
                    activity.binding.statusSubtitle.setTextColor(BackgroundStyler.resolveThemeColor(activity, R.attr.danger_text_onMuted))
                    // The corner radius is 8 dp converted to pixels and truncated, for example 8 ×
                    // 2.75 density gives 22 px.
                    BackgroundStyler.applyBackgroundColors(
                        activity.binding.statusContainer,
                        R.attr.danger_bg_muted,
                        -1,
                        0,
                        (8 * res.displayMetrics.density).toInt()
                    )
                    activity.binding.statusContainer.visibility = View.VISIBLE
                    // Each banner variant installs its own click listener index (5, 6 or 7) on the
                    // same activity, so the tap action follows the case chosen here.
                    activity.binding.statusContainer.setOnClickListener(
                        IndexedClickListener2(activity, 5)
                    )
                    activity.binding.statusContainer.setOnTouchListener(PressScaleTouchListener())
                } else if (wallet.currencyConfig.inSwapInfo != null) {
                    activity.binding.statusTitle.text = activity.getString(R.string.wallet_in_swap_label)
                    activity.binding.statusTitle.setTextColor(BackgroundStyler.resolveThemeColor(activity, R.attr.warning_text_primary))
                    activity.binding.statusSubtitle.setTextColor(BackgroundStyler.resolveThemeColor(activity, R.attr.warning_text_primary))
                    BackgroundStyler.applyBackgroundColors(
                        activity.binding.statusContainer,
                        R.attr.warning_bg_muted,
                        -1,
                        0,
                        (8 * res.displayMetrics.density).toInt()
                    )
                    activity.binding.statusContainer.visibility = View.VISIBLE
                    activity.binding.statusContainer.setOnClickListener(
                        IndexedClickListener2(activity, 6)
                    )
                    activity.binding.statusContainer.setOnTouchListener(PressScaleTouchListener())
                } else if (wallet.currencyConfig.swapInfo != null) {
                    // Unlike the other two cases, this one sets no subtitle color, so the subtitle
                    // keeps the color it already had.
                    activity.binding.statusTitle.text = activity.getString(R.string.wallet_recently_swapped_label)
                    activity.binding.statusTitle.setTextColor(BackgroundStyler.resolveThemeColor(activity, R.attr.main_text_secondary))
                    BackgroundStyler.applyBackgroundColors(
                        activity.binding.statusContainer,
                        R.attr.main_navigation_bg_onBrand_action,
                        -1,
                        0,
                        (8 * res.displayMetrics.density).toInt()
                    )
                    activity.binding.statusContainer.visibility = View.VISIBLE
                    activity.binding.statusContainer.setOnClickListener(
                        IndexedClickListener2(activity, 7)
                    )
                    activity.binding.statusContainer.setOnTouchListener(PressScaleTouchListener())
                } else {
                    activity.binding.statusContainer.visibility = View.GONE
                }

                // --- Title ---
                activity.binding.walletTitle.text = String.format(
                    activity.getString(R.string.wallet_title),
                    CurrencyFormatter.toUpperCaseDefault(currencyConfig.currencyType)
                )
                // The same wallet precision formats total balance, available balance, locked
                // amount and reserved fee, so all four show the same number of decimals.
                val walletPrecision = currencyConfig.walletPrecision

                // --- Total Balance ---
                TextFormatUtil.formatInto(
                    arrayOf<Any?>(
                        NumberFormatUtil.formatCurrency(wallet.totalBalance, 0, walletPrecision, false, true, currencyConfig),
                        CurrencyFormatter.toUpperCaseDefault(currencyConfig.currencyType)
                    ),
                    2,
                    activity.getString(R.string.variable_amount_currency),
                    activity.binding.totalBalanceText
                )

                // --- Balance ---
                CommonHelpers.setFormattedText(
                    arrayOf<Any?>(
                        NumberFormatUtil.formatCurrency(wallet.balance, 0, walletPrecision, false, true, currencyConfig),
                        CurrencyFormatter.toUpperCaseDefault(currencyConfig.currencyType)
                    ),
                    2,
                    activity.getString(R.string.variable_amount_currency),
                    activity.binding.balanceText
                )

                // --- Locked ---
                activity.binding.lockedText.text = String.format(
                    activity.getString(R.string.variable_amount_currency),
                    NumberFormatUtil.formatCurrency(wallet.locked, 0, walletPrecision, false, true, currencyConfig),
                    CurrencyFormatter.toUpperCaseDefault(currencyConfig.currencyType)
                )

                // --- Reserved Fee ---
                val feePresenter = activity.presenter as DetailsPresenter?
                val reservedFee: BigDecimal? = feePresenter?.wallet?.reservedFee
                if (reservedFee != null) {
                    CommonHelpers.setFormattedText(
                        arrayOf<Any?>(
                            NumberFormatUtil.formatCurrency(reservedFee, 0, walletPrecision, false, true, wallet.currencyConfig),
                            CurrencyFormatter.toUpperCaseDefault(wallet.currencyConfig.currencyType)
                        ),
                        2,
                        activity.getString(R.string.variable_amount_currency),
                        activity.binding.reservedFeeText
                    )
                    activity.binding.reservedFeeContainer.visibility = View.VISIBLE
                } else {
                    activity.binding.reservedFeeContainer.visibility = View.GONE
                }

                // --- Approximate Value ---
                if (wallet.currencyConfig.currencyType == SessionHolder.current().preferredQuote) {
                    activity.binding.approximateValueText.visibility = View.INVISIBLE
                } else {
                    // Precision comes from the currency that selectCurrency picks from the dynamic
                    // config; if it returns null, the value is formatted with zero decimals.
                    val inrCurrencyValue: CurrencyConfig? = CommonUtils2.selectCurrency(
                        SessionHolder.current().dynamicConfig
                    )
                    val inrCurrencyPrecision = inrCurrencyValue?.walletPrecision ?: 0
                    TextFormatUtil.formatInto(
                        arrayOf<Any?>(
                            NumberFormatUtil.formatCurrency(
                                wallet.currentValue, 0, inrCurrencyPrecision, true, true, SessionHolder.current().currencyConfig
                            )
                        ),
                        1,
                        activity.getString(R.string.variable_approximate_value),
                        activity.binding.approximateValueText
                    )
                    activity.binding.approximateValueText.visibility = View.VISIBLE
                }

                // --- INR Deposit Button ---
                if (wallet.currencyConfig.currencyType == "inr") {
                    activity.binding.inrDepositButton.visibility = View.VISIBLE
                    activity.binding.inrDepositButton.setOnClickListener(
                        IndexedClickListener2(activity, 0)
                    )
                } else {
                    activity.binding.inrDepositButton.visibility = View.GONE
                }
            }
            2 -> {
                // Creates the private shared preferences handle lazily, only once and only when a
                // context is available.
                val config = receiver as PerfConfig
                val context = argument as Context?
                if (config.sharedPreferences == null && context != null) {
                    config.sharedPreferences = context.getSharedPreferences(
                        "FirebasePerfSharedPrefs", Context.MODE_PRIVATE
                    )
                }
            }
            3 -> {

                // Copy arguments
                val queue = receiver as RunnableQueue
                val runnable = argument as Runnable

                // Check executor queue capacity
                @Suppress("UNCHECKED_CAST")
                if ((queue.queue as ArrayDeque<Runnable>).offer(runnable)) {
                    // drain is invoked right after each successful add, so callers need no
                    // separate trigger to process the queue.
                    queue.drain()
                } else {
                    FailureThrower.warn("cannot enqueue any more runnables")
                }
            }
            4 -> {

                // Copy arguments
                val activity = receiver as DocImageUploadActivity
                val arrayList = argument as ArrayList<*>
                // The UI state is switched before the message is built, so the review state is set
                // even if building the message or tracking the event throws afterward.
                activity.setUiState(BaseImageUploadActivity.ReviewStatus.NEEDS_REVIEW)
                // The list argument feeds the message, and that message is what the tracked event
                // carries.
                val updateMessage = activity.updateMessage(arrayList)

                // Send event
                (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackKycDocumentProcessed(
                    activity.properties?.label,
                    KycReviewStatus.NEEDSREVIEW.value,
                    updateMessage
                )
            }
            5 -> {
                // Creates a SurfaceTexture for one camera facing and hands it to the callback
                // owner.
                val instance = receiver as CameraSurfaceController
                val callbackHandle = argument as CallbackHandle

                // Increment the frame count
                instance.frameCount++

                // Create the surface texture
                val textureHandles: TextureHandles = instance.textureHandles
                val isFront: Boolean = callbackHandle.isFront
                val resolution: Size = callbackHandle.resolution
                // Both checks run before any GL object is created, so an uninitialized or
                // wrong-thread call stops here rather than producing a texture bound to the wrong
                // context.
                GlUtils.checkInitialized(textureHandles.initialized, true)
                GlUtils.checkGlThread(textureHandles.glThread)
                // Front and back cameras render into separate texture ids, so each facing gets its
                // own SurfaceTexture.
                val texId: Int = if (isFront) textureHandles.frontTextureId else textureHandles.backTextureId
                val surfaceTexture = SurfaceTexture(texId)
                // The buffer size matches the requested resolution, so producers write frames of
                // that size without scaling.
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                val surfaceTextureCallback = SurfaceTextureCallback(instance, surfaceTexture, surface)
                // The callback receives the surface together with the controller's handler and a
                // callback object that holds both the texture and the surface.
                callbackHandle.provideSurface(surface, instance.handler, surfaceTextureCallback)

                // Set the listener appropriately
                if (isFront) {
                    instance.frontTexture = surfaceTexture
                } else {
                    instance.backTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(instance, instance.frameHandler)
                }
            }
            6 -> {
                val instance = receiver as CameraSurfaceController
                // Asks a provider for an output surface and registers it with the GL side.
                val provider = argument as OutputSurfaceProvider

                // Obtain the surface from the provider
                val surface: Surface = provider.provideSurface(
                    instance.handler, SurfaceFactory(2, instance, provider)
                )

                // Register the surface and remember it for the provider
                instance.textureHandles.setSurface(surface)
                // The map is keyed by provider, so running this again for the same provider
                // replaces the stored surface.
                instance.surfaces[provider] = surface
            }
            7 -> {
                // One tick of the resend-code countdown, run on the scheduled executor's thread,
                // so every view change is posted to the UI thread.
                val activity = receiver as EmailOTPActivity
                val scheduledExecutor = argument as ScheduledExecutorService
                val message: String
                // At zero the countdown ends: it shows the plain resend text, switches to the
                // brand color, stops the executor, cancels the pending future and enables the
                // resend button.
                if (activity.secondsLeft == 0) {
                    message = activity.getString(R.string.resend_email_otp)
                    activity.runOnUiThread(DispatchRunnable(8, activity, message))
                    activity.runOnUiThread {
                    val countdownText: TextView = activity.getBinding().countdownText
                    val context = activity.getBinding().countdownText.context
                    countdownText.setTextColor(
                        if (context != null) CommonUtils2.getThemeColor(
                            context.theme,
                            SessionHolder.current().themeResId,
                            intArrayOf(R.attr.brand_text_primary),
                            0,
                            0
                        ) else 0
                    )
                    }
                    // Shutting down the executor stops new ticks from being scheduled, and the
                    // cancel with interruption also stops the pending scheduled future.
                    scheduledExecutor.shutdown()
                    activity.countdownFuture?.cancel(true)
                    activity.runOnUiThread { activity.getBinding().resendButton.isEnabled = true }
                } else {
                    // While time remains, the text uses the secondary color and shows the seconds
                    // left, for example 30 gives the resend message filled with 30.
                    activity.runOnUiThread {
                    val countdownText: TextView = activity.getBinding().countdownText
                    val context = activity.getBinding().countdownText.context
                    countdownText.setTextColor(
                        if (context != null) CommonUtils2.getThemeColor(
                            context.theme,
                            SessionHolder.current().themeResId,
                            intArrayOf(R.attr.main_text_secondary),
                            0,
                            0
                        ) else 0
                    )
                    }
                    message = String.format(
                        activity.getString(R.string.resend_email_otp_in_seconds),
                        activity.secondsLeft
                    )
                    activity.runOnUiThread(DispatchRunnable(8, activity, message))
                }
                // The decrement runs in both branches, after the text for the current value has
                // been queued, so a value of 1 shows 1 now and reaches zero on the next tick.
                activity.secondsLeft--
            }
            8 -> {
                // Sets the countdown text; callers post this opcode to the UI thread because it
                // writes to a view.
                val activity = receiver as EmailOTPActivity
                val s = argument as String
                activity.getBinding().countdownText.text = s
            }
            9 -> {

                // Copy arguments
                val executor = receiver as Executor
                // Runs the handler's stop on the given executor rather than on the current thread.
                val handler = argument as CodecCallbackHandler

                // Execute
                executor.execute(handler::stop)
            }
            10 -> {

                // Copy arguments
                val audioListener = receiver as CodecController
                // Removes one audio listener; passing null just tries to remove a null entry.
                val listener = argument as AudioOutputListener?

                // Remove the entry
                audioListener.audioListeners.remove(listener)
            }
            11 -> {

                // Copy arguments
                val rendererListener = receiver as CodecController
                // Removes one renderer listener in the same way as the audio case above.
                val listener = argument as RendererListener?

                // Remove the entry
                rendererListener.rendererListeners.remove(listener)
            }
            12 -> {

                // Copy arguments
                val entry = receiver as Map.Entry<*, *>
                // Only the entry's key is used as the dispatcher; the entry's value is ignored.
                val payload = argument as EventPayload<Any>

                // Dispatch
                val dispatcher = entry.key as EventDispatcher<Any>
                dispatcher.dispatch(payload)
            }
            13 -> {

                // Copy arguments
                val observerSet = receiver as ObserverSet
                // Detaches one dispatcher from the observer set, so it receives no later events
                // from that set.
                val dispatcher = argument as EventDispatcher<Any?>

                // Remove the dispatcher
                observerSet.observers.remove(dispatcher)
            }
            14 -> {

                // Copy arguments
                val dispatcher = receiver as EventDispatcher<Any>
                // Hands one event to one dispatcher, letting the caller pick the thread by
                // choosing where this runnable is posted.
                val event = argument as EventPayload<Any>

                // Dispatch the event
                dispatcher.dispatch(event)
            }
            15 -> {

                // Copy arguments
                val callbackHandler = receiver as CodecCallbackHandler
                // Forwards a codec error to the controller only while the controller is in an
                // active state.
                val codecException = argument as MediaCodec.CodecException?

                // Switch on state
                when (callbackHandler.controller.state.ordinal) {
                    0, 7, 8 -> {}
                    1, 2, 3, 4, 5, 6 -> {

                        // Notify
                        callbackHandler.controller.onError(
                            1,
                            codecException!!.message,
                            codecException
                        )
                    }
                    else -> Logger9.warn(
                        callbackHandler.controller.state, "Unknown state: "
                    )
                }
            }
            16 -> {

                // Copy arguments
                val callbackHandler = receiver as CodecCallbackHandler
                // Forwards an output format change from the codec to the output callback.
                val mediaFormat = argument as MediaFormat

                // Check if the codec has been reset already
                if (callbackHandler.codecReset) {

                    // Log
                    ErrorLogger.logWarning(
                        callbackHandler.controller.tag,
                        "Receives onOutputFormatChanged after codec is reset."
                    )
                    return
                }

                // Switch on state
                when (callbackHandler.controller.state.ordinal) {
                    0, 7, 8 -> {}
                    1, 2, 3, 4, 5, 6 -> {
                        // Notify the output handler
                        val outputHandler: CodecOutputHandler
                        val executor: Executor
                        // The callback and its executor are read together under the controller's
                        // lock, so the pair comes from one consistent snapshot even if they are
                        // being replaced concurrently.
                        synchronized(callbackHandler.controller.lock) {
                            outputHandler = callbackHandler.controller.outputCallback
                            executor = callbackHandler.controller.callbackExecutor
                        }
                        try {
                            // The post happens outside the lock, and an executor that rejects it
                            // only leads to a logged error; the format change is then lost.
                            executor.execute(DispatchRunnable(17, outputHandler, mediaFormat))
                        } catch (e: RejectedExecutionException) {

                            // Log an error
                            ErrorLogger.logError(
                                callbackHandler.controller.tag,
                                "Unable to post to the supplied executor.",
                                e
                            )
                        }
                    }
                    else -> Logger9.warn(
                        callbackHandler.controller.state, "Unknown state: "
                    )
                }
            }
            17 -> {

                // Copy arguments
                val callbackHandler = receiver as CodecOutputHandler
                // Runs on the callback executor and passes the new format to the output handler as
                // an action of kind 20.
                val mediaFormat = argument as MediaFormat

                // Post to the handler
                callbackHandler.post(Action3(mediaFormat, 20))
            }
            18 -> {

                // Copy arguments
                val outputHandler = receiver as CodecOutputHandler
                // Passes one codec event to the output handler on whatever thread posted this
                // runnable.
                val event = argument as CodecEvent

                // Invoke the event action
                outputHandler.handle(event)
            }
            19 -> {

                // Copy arguments
                val player = receiver as e54
                // Applies one update to the player, but the state only changes once the player's J
                // counter drops to zero after subtracting the update's a.
                val update = argument as j54

                // Subtract the operations acknowledged by this update
                player.J -= update.a
                val pendingOperations = player.J
                // When the update's c flag is set, its d is stored in K and L is raised, so later
                // updates in the same batch still carry that choice.
                if (update.c) {
                    player.K = update.d
                    player.L = true
                }
                // With J still above zero the update is only counted; the timeline and position
                // are left alone until the last outstanding update arrives.
                if (pendingOperations == 0) {
                    val newTimeline: w6c = (update.e as vd9).a
                    // When the old timeline's p() is false and the new one's is true, p0 is set to
                    // -1 and q0 to 0.
                    if (!player.o0.a.p() && newTimeline.p()) {
                        player.p0 = -1
                        player.q0 = 0L
                    }
                    if (!newTimeline.p()) {
                        val timelines = (newTimeline as if9).h.asList()
                        // The entry count of the new timeline list must match the size of the
                        // player's p list, since the loop below pairs them by index.
                        l4f.p(timelines.size == player.p.size)
                        for (i in timelines.indices) {
                            (player.p[i] as a54).b = timelines[i] as w6c
                        }
                    }
                    // These defaults are kept when the new state matches the current one or when L
                    // was never raised.
                    var windowIndex = -1
                    var positionMs = -9223372036854775807L
                    var positionChanged = true
                    if (player.L) {
                        val state = update.e as vd9
                        val bothEmpty = state.a.p() && player.o0.a.p()
                        val samePeriod = state.b == player.o0.b
                        val samePosition = state.d == player.o0.s
                        // No position change is reported when p() holds for both timelines, or
                        // when both period and position equal the current ones.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionChanged = false
                        }
                        if (positionChanged) {
                            windowIndex = player.h()
                            if (!newTimeline.p() && !state.b.b()) {
                                // Shift the position by the period offset
                                val period: u6c = player.o
                                newTimeline.g(state.b.a, period)
                                // The reported position adds the period's e to the state's d, for
                                // example 5000 plus an e of 200 gives 5200; otherwise d is used as
                                // it is.
                                positionMs = state.d + period.e
                            } else {
                                positionMs = state.d
                            }
                        }
                    } else {
                        positionMs = -9223372036854775807L
                        windowIndex = -1
                        positionChanged = false
                    }
                    // L is cleared before T runs, so the next batch starts from a clean flag while
                    // K keeps its last value.
                    player.L = false
                    player.T(
                        update.e as vd9,
                        1,
                        positionChanged,
                        player.K,
                        positionMs,
                        windowIndex,
                        false
                    )
                }
            }
            20 -> {

                // Copy arguments
                val handler = receiver as IntentHandler2
                // Passes the intent straight to the handler on the thread that runs this runnable.
                val intent = argument as Intent

                // Handle the intent
                handler.handle(intent)
            }
            21 -> {

                // Copy arguments
                val manager = receiver as FeatureFlagRecorder
                // Sends one first-time event to the recording API and logs the result instead of
                // throwing.
                val event = argument as TrackedEvent

                // Record the event
                try {
                    // The success log runs only if record returns normally.
                    manager.record(event)
                    LogUtil.verbose(
                        "MixpanelAPI.FeatureFlagManager",
                        "First-time event recorded successfully: " + event.eventName()
                    )
                } catch (e: ServiceUnavailableException) {
                    LogUtil.warn(
                        "MixpanelAPI.FeatureFlagManager",
                        "Recording API failed for event " + event.eventName() + " - Service unavailable: " +
                            e.message + ". Event tracked locally but server may not be notified.",
                        e
                    )
                } catch (e: IOException) {
                    LogUtil.warn(
                        "MixpanelAPI.FeatureFlagManager",
                        "Recording API failed for event " + event.eventName() + " - Network error: " + e.message +
                            ". Event tracked locally but server may not be notified.",
                        e
                    )
                } catch (e: JSONException) {
                    LogUtil.error(
                        "MixpanelAPI.FeatureFlagManager",
                        "Recording API failed for event " + event.eventName() + " - Invalid request data: " +
                            e.message + ". This may indicate a bug.", e
                    )
                } catch (e: Exception) {
                    LogUtil.error(
                        "MixpanelAPI.FeatureFlagManager",
                        "Recording API failed for event " + event.eventName() + " - Unexpected error: " +
                            e.javaClass.name + ": " + e.message, e
                    )
                }
            }
            22 -> {

                // Copy arguments
                val flagsStore = receiver as FlagsStore
                // Merges a map of flag names to variant values into the store.
                val response = argument as Map<*, *>

                // Log
                val sdkContext: SdkContext = flagsStore.sdkContext
                // The incoming response is logged before merging, through a task built from the
                // store and the response.
                LogPrinter.log(
                    sdkContext.logger(),
                    0,
                    null,
                    null,
                    FlagUpdateTask(flagsStore, response, 1),
                    7
                )

                // Store the values that changed
                try {
                    // Only entries whose value differs from the stored one are logged and written,
                    // for example a store of {a: on} and a response of {a: on, b: off} writes just
                    // b.
                    for (entry in response.entries) {
                        val flag = entry.key as String?
                        val variant = entry.value as String?

                        if (flagsStore.flags[flag] != variant) {
                            LogPrinter.log(
                                sdkContext.logger(),
                                4,
                                null,
                                null,
                                DeliveryFailureMessage(3, flagsStore, flag, variant),
                                6
                            )
                            // Keys absent from the response keep their stored values, and
                            // hasChanges is only ever set to true here, never cleared.
                            flagsStore.flags[flag] = variant
                            flagsStore.hasChanges = true
                        }
                    }
                } catch (cause: Throwable) {

                    // Log
                    LogPrinter.log(
                        sdkContext.logger(),
                        1,
                        cause,
                        null,
                        FlagErrorTask(flagsStore, 14),
                        4
                    )
                }
            }
            23 -> {

                // Copy arguments
                val box = receiver as FileFieldView
                // Focuses the text field and asks for the soft keyboard.
                val text = argument as TextInputEditText

                // Show the keyboard
                val context = box.context
                // Focus is requested first because the input method shows the keyboard for the
                // focused view.
                text.requestFocus()
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT is a soft request, so the system may decline it if the user did
                // not explicitly start input.
                inputMethodManager.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
            }
            24 -> {

                // Copy arguments
                val manager = receiver as FirebaseMessaging
                // Completes the task with whatever the messaging instance's a() returns, run off
                // the caller's thread.
                val source = argument as TaskCompletionSource<String>

                // Complete the task with the result or the failure
                try {
                    // Any Exception from a() becomes the task's failure, so callers waiting on the
                    // task always get either a result or an error.
                    source.setResult(manager.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            25 -> {
                val holder = receiver as ImageViewHolder
                // Sizes a bulletin image to the container width and loads the URL that suits the
                // theme.
                val item = argument as BulletinMediaItem

                val views = holder.views as BulletinMediaBinding
                val containerWidth = views.container.width
                val resolution = Size(item.width, item.height)
                val outMetrics = views.imageView.layoutParams
                val imageView: ImageView = views.imageView
                val leftMargin = (imageView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                val rightMargin = (imageView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
                // The usable width is the container width minus the image's side margins, and
                // margins count as zero when the layout params carry none.
                val scaledW = containerWidth - leftMargin - rightMargin
                // Each item size is divided by densityDpi / 160 and truncated before use. For a
                // width of 968, dpi 480 and an item 900 × 600, this gives 968 × 200 = 193600.
                val scaledH = scaledW * (resolution.height.toFloat() / (imageView.context.resources.displayMetrics.densityDpi / 160f)).toInt()
                // Dividing by the truncated scaled width gives the height, so 193600 / 300 = 645
                // px, close to 968 × 600 / 900.
                val finalW = scaledH / (resolution.width.toFloat() / (imageView.context.resources.displayMetrics.densityDpi / 160f)).toInt()
                outMetrics.height = finalW

                // The dark theme prefers the dark URL and falls back to the light one; other
                // themes do the reverse.
                val url = if (SessionHolder.current().themeResId == R.style.AppThemeBase_AppThemeDarkKnight)
                    item.darkUrl ?: item.lightUrl
                else
                    item.lightUrl ?: item.darkUrl

                // With no URL at all, nothing is loaded and the image's visibility is left as it
                // was.
                url?.let {
                    val uri = it
                    ImageLoader.load(
                        imageView,
                        uri,
                        null,
                        RoundedCorners((6.0f * ViewMetrics.displayMetricsOf(holder.itemView).density).toInt())
                    )
                    imageView.visibility = View.VISIBLE
                }
            }
            26 -> {
                val fragmentName = receiver as String
                val violation = argument as w8d
                // The violation is logged under the fragment's name and then thrown, ending the
                // run with that exception.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            27 -> {
                val timeIntervalSelected = receiver as String
                val fragment = argument as FuturesChartFragment
                // The selected interval is saved first, and the fragment then restores its chart
                // interval.
                AppPreferences.putString(
                    "Wazirx_User_Futures_Chart_Time",
                    timeIntervalSelected
                )
                fragment.restoreChartTimeInterval()
            }
            28 -> {
                val trades = receiver as ArrayList<Trade>
                val activity = argument as FuturesExchangeActivity
                // Only the first trade in the list is used; an empty list changes nothing.
                val trade = trades.firstOrNull()
                if (trade != null) {
                    activity.showLastPrice(trade.price)
                    // Without a trade fragment the branch stops after showing the last price.
                    val tabFragment: FuturesTradeFragment = activity.tradeFragment ?: return
                    // The price input is updated only once the fragment's view is initialized, so
                    // its binding is never read before that.
                    if (tabFragment.isViewInitialized) {
                        (tabFragment.binding.tradeTerminal as FuturesTradeTerminal).binding.priceInput.updatePrice(trade.price)
                    }
                }
            }
            else -> {
                // Every opcode not listed above lands here and applies the chosen sort mode to the
                // market tabs fragment.
                val selectedSort = argument as MarketListSortMode
                (receiver as MarketTabsFragment).applySortMode(selectedSort)
            }
        }
    }

}
