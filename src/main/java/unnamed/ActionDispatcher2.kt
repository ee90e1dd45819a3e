/*
 * Packs a numeric kind and one payload into a no-argument function, so that one class can serve as
 * many different deferred actions. invoke picks a branch by kind and casts the payload to the type
 * that branch expects, so a payload of the wrong type fails with a ClassCastException at that
 * cast. Depending on the branch, it builds a SQLite helper, decodes a GIF into an animated
 * drawable, shows a clear-history popup, updates a status popup, maps a camera feature to a small
 * integer or blocks on a latch. Other branches build a log message String or pass the payload to
 * static helpers. The kind is fixed when the object is built, and the only state involved is held
 * by the payload.
 */
package unnamed

import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.Movie
import android.view.View

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity
import com.taldaria.wazirx.views.search.global.GlobalSearchAdapter
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.FiatWithdrawalModesActivity

import java.io.File
import java.io.IOException

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection

import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.internal.Effect
import zendesk.conversationkit.android.internal.EffectMapper
import zendesk.conversationkit.android.model.User
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment
import zendesk.ui.android.conversation.file.FileView
import zendesk.ui.android.conversation.form.FormView
import zendesk.ui.android.conversation.imagerviewer.ImageViewerView

/**
 * Implements Function0, so an instance can be handed to anything that takes a () -> Any? callback.
 */
class ActionDispatcher2 : () -> Any? {
    /**
     * Selects the branch in invoke; a value with no listed branch falls to the else branch, which
     * expects an InAppLifecycleType payload.
     */
    val kind: Int
    val payload: Any?

    constructor(lifecycleType: InAppLifecycleType, data: InAppLifecycleData) {
        // The lifecycle constructor always uses kind 29, which has no listed branch, so invoke
        // reaches the else branch with the lifecycle type as payload; the data argument is not
        // stored.
        kind = 29
        payload = lifecycleType
    }

    /**
     * The source argument is accepted but not stored; only kind and payload reach invoke.
     */
    constructor(kind: Int, source: Any?, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Same fields as the three-argument constructor with the argument order swapped, so both call
     * shapes build equivalent objects.
     */
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * The result depends on the branch: a built object, a message String, Unit for branches run
     * only for their effects, or an Int code for camera features.
     */
    override fun invoke(): Any? {
        return when (kind) {
            15 -> {
                val config = payload as SqliteHelperConfig
                val name = config.name
                val helper: SQLiteOpenHelper
                // The database file goes into the no-backup directory only when a name is set
                if (name != null && config.useNoBackupDirectory) {
                    // Passing an absolute path makes SQLiteOpenHelper open that exact file instead
                    // of one in the app's default database directory.
                    val databaseFile = File(config.context.noBackupFilesDir!!, name)
                    helper = SqliteOpenHelperImpl(
                        config.context, databaseFile.absolutePath, ValueHolder(18),
                        config.callback, config.allowDataLossOnRecovery
                    )
                } else {
                    // This branch also covers a null name, which SQLiteOpenHelper treats as an
                    // in-memory database, and a named database when useNoBackupDirectory is false.
                    helper = SqliteOpenHelperImpl(
                        config.context, config.name, ValueHolder(18),
                        config.callback, config.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging is set after construction on whichever helper was built, so
                // both paths follow the config flag.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                helper
            }
            // Kinds 0 to 5 pass the payload, cast to its specific type, to EffectMapper static
            // helpers and return their result unchanged.
            3 -> EffectMapper.b(payload as ConversationKitResult)
            0 -> EffectMapper.E(payload as Effect.GetConversationResult)
            4 -> EffectMapper.J(payload as Effect.ProactiveMessageReferral)
            2 -> EffectMapper.L(payload as Effect.ActivityEventReceived)
            5 -> EffectMapper.n(payload as Effect.OpenAttachmentFromFile)
            1 -> EffectMapper.F(payload as User)
            19 -> FuturesExchangeInfo.resolveLazyValue(payload as FuturesExchangeInfo)
            9 -> {
                val activity = payload as FiatWithdrawalModesActivity
                (activity.presenter as WithdrawModesPresenter?)?.loadModes(true, false)
                Unit
            }
            // Message branches return the text rather than logging it, and the string is built
            // only when invoke runs.
            21 -> "Core_GlobalAppStateNotifier addObserver() : replay failed for " + (payload as AppStateObserver)
            20 -> {
                val gifDecoder = payload as MovieGifDecoder
                val source = gifDecoder.source
                val options = gifDecoder.options
                // The opened source is wrapped twice before decoding, and use closes it whether
                // decoding succeeds or throws.
                val bufferedSource = BufferedGifSource(GuardedSource(source.openSource()))
                val movie = bufferedSource.use { Movie.decodeStream(it.inputStream()) }
                var result: Any? = null
                // Movie.decodeStream returns null for unreadable data, and a zero width or height
                // is also treated as failure; both cases reach DecodeErrors.raise.
                if (movie != null && movie.width() > 0 && movie.height() > 0) {
                    // An opaque movie with allowRgb565 uses RGB_565, which takes 2 bytes per pixel
                    // instead of 4. Otherwise a requested hardware config becomes ARGB_8888 and
                    // any other config is used as given; for example, a non-opaque GIF requesting
                    // HARDWARE gets ARGB_8888.
                    val bitmapConfig = if (movie.isOpaque && options.allowRgb565)
                        Bitmap.Config.RGB_565
                    else
                        if (BitmapConfigs.isHardware(options.config)) Bitmap.Config.ARGB_8888 else options.config
                    val parameters = options.parameters
                    val drawable = GifMovieDrawable(movie, bitmapConfig, options.scale)
                    // A missing repeat count defaults to -1, and only values of -1 or more are
                    // accepted; for example, -2 reaches the "Invalid repeatCount: -2" error.
                    val intValue = (parameters.value("coil#repeat_count") as Int?) ?: -1
                    if (intValue >= -1) {
                        drawable.repeatCount = intValue
                        val function = parameters.value("coil#animation_start_callback") as Function0<*>?
                        val function02 = parameters.value("coil#animation_end_callback") as Function0<*>?
                        if (function != null || function02 != null) {
                            val animationCallback = AnimationCallbacks(function, function02)
                            drawable.callbacks.add(animationCallback)
                        }
                        // A drawable is returned only when no animated transformation parameter is
                        // set; otherwise TypeErrors.raise is called and result is left null.
                        if (parameters.value("coil#animated_transformation") == null) {
                            drawable.animatedTransformation = null
                            drawable.pixelOpacity = PixelOpacityMode.UNCHANGED
                            drawable.softwareScalingEnabled = false
                            drawable.invalidateSelf()
                            result = DecodedDrawable(drawable, false)
                        } else {
                            TypeErrors.raise()
                        }
                    } else {
                        ArgumentErrors.raise("Invalid repeatCount: $intValue")
                    }
                } else {
                    DecodeErrors.raise("Failed to decode GIF.")
                }
                result
            }
            22 -> {
                // If the listener reference or its activity is null, the branch does nothing and
                // returns Unit.
                val listenerRef = (payload as RecentSearchHeaderViewHolder).listenerRef
                if (listenerRef != null) {
                    val activity: GlobalSearchActivity? = listenerRef.activity
                    if (activity != null) {
                        val popupAppearance = ShowPopupAction.PopupAppearance()
                        popupAppearance.setButtonsLayout("Horizontal")
                        // The cancel button and the destructive clear-history button are added in
                        // that order and shown side by side through the horizontal layout.
                        val arrayList = ArrayList<ShowPopupAction.PopupButton>()
                        val popupButton = ShowPopupAction.PopupButton(
                            activity.getString(R.string.cancel),
                            ShowPopupAction.PopupButton.ButtonStyle.CANCEL, null
                        )
                        popupButton.setOnClickListener(IndexedClickListener(7))
                        arrayList.add(popupButton)
                        val popupButton2 = ShowPopupAction.PopupButton(
                            activity.searchTexts.clearHistoryActionText(activity),
                            ShowPopupAction.PopupButton.ButtonStyle.DESTRUCTIVE, null
                        )
                        popupButton2.setOnClickListener(ClearHistoryClickListener(activity, 3))
                        arrayList.add(popupButton2)
                        activity.showCustomPopup(
                            DialogType.ALERT,
                            activity.searchTexts.clearHistoryTitle(activity),
                            activity.searchTexts.clearHistoryMessage(activity), null, null, false,
                            popupAppearance, arrayList, null
                        )
                    }
                }
                Unit
            }
            7 -> "InApp_11.0.0_Evaluator evaluateFrequencyCapping(): " + (payload as FrequencyCappingEvaluation) + "}"
            11 -> FileView.a(payload as FileView)
            14 -> FormView.j(payload as FormView)
            17 -> "InApp_11.0.0_FrequencyCappingDataUtils updateDeviceLevelFrequencyData(): " + (payload as DeviceFrequencyData)
            18 -> {
                // Makes the status view visible and refreshes the controller before dismissing the
                // dialog, if one is held.
                val controller = payload as StatusPopupController
                (controller.binding.statusView as TextViewPlus).visibility = View.VISIBLE
                controller.refreshState()
                (controller.dialogState.holder.dialog as BaseDialog?)?.dismiss()
                Unit
            }
            27 -> "InApp_11.0.0_InAppController onSessionTerminated(): TestInAppSession terminated: " + (payload as TestInAppSessionData)
            10 -> ContentSourceWrapper(payload as ContentSource)
            28 -> "InApp_11.0.0_InAppController notifyLifecycleChange() : Notifying Listener with data: " + (payload as InAppLifecycleData)
            23 -> {
                val request = payload as CameraFeatureRequest
                // Each listed feature maps to a fixed code; for example, FPS_RANGE gives 1 and
                // IMAGE_FORMAT gives 3. An unlisted feature calls WhenErrors.noBranch and yields
                // null if that call returns.
                when (request.featureType()) {
                    CameraFeature.IMAGE_FORMAT -> 3
                    CameraFeature.RECORDING_QUALITY -> 4
                    CameraFeature.DYNAMIC_RANGE -> 0
                    CameraFeature.VIDEO_STABILIZATION -> 2
                    CameraFeature.FPS_RANGE -> 1
                    else -> {
                        WhenErrors.noBranch()
                        null
                    }
                }
            }
            24 -> GuideArticleViewerBottomSheetFragment.x0(payload as GuideArticleViewerBottomSheetFragment)
            6 -> "Core_EnvironmentHandler setupEnvironment() : Saved Environment: " + (payload as SavedEnvironment)
            13 -> {
                (payload as AwaitTask).latch.await()
                Unit
            }
            25 -> {
                val connection = payload as Http2Connection
                // An IOException from the write is passed to the connection's b method with
                // PROTOCOL_ERROR as both error codes, and the branch still returns Unit.
                try {
                    connection.w.w(2, 0, false)
                } catch (e: IOException) {
                    val errorCode = ErrorCode.PROTOCOL_ERROR
                    connection.b(errorCode, errorCode, e)
                }
                Unit
            }
            16 -> "InApp_11.0.0_FrequencyCappingDataUtils syncDeviceLevelFrequencyData() : syncType: " + (payload as SyncType)
            8 -> "Core_FeaturesUsageTracker getUsage(): Returning usage info " + (payload as FeaturesUsageTracker).usageInfo
            12 -> "ConditionEvaluator_FilterConditionEvaluator evaluate(): no value exist for " + (payload as FilterConditionEvaluator).condition.key
            26 -> ImageViewerView.a(payload as ImageViewerView)
            else -> {
                // Reached by kind 29 and by any other unlisted kind, so the payload must then be
                // an InAppLifecycleType.
                when (payload as InAppLifecycleType) {
                    InAppLifecycleType.DISMISS -> throw NullPointerException()
                    InAppLifecycleType.SHOWN -> throw NullPointerException()
                }
            }
        }
    }
}
