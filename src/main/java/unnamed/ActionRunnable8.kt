/*
 * Bundles many unrelated background jobs into one Runnable: each instance carries three untyped
 * slots and an integer kind, and run() casts the slots to the types that kind expects before
 * acting. The jobs cover in-app campaign display and test campaigns, event-triggered campaigns,
 * push sync and push-click handling, video encoder session setup and codec reset, work-completion
 * notification, feature-flag first-time rules, playback queue tracking and SurfaceView surface
 * requests. Larger branches live in private methods that run() calls for kinds 11, 20, 24 and 25.
 * Kind 23 builds and submits a kind-9 instance, so one job can schedule another. A slot of the
 * wrong type fails with ClassCastException only when run() executes, not at construction.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Pair
import android.view.SurfaceView

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk

import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import co.belrabex.hypersnapsdk.activities.HVFaceActivity
import co.belrabex.hypersnapsdk.helpers.ImageComparisonHelper
import co.belrabex.hypersnapsdk.objects.HVError
import co.belrabex.hypersnapsdk.objects.HVResponse

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.session.SessionManager
import com.moengage.pushbase.activities.PushClickDialogTracker

import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

import org.json.JSONObject

/**
 * The three slots hold whatever a given kind needs, and their roles differ per kind; for kind 9,
 * argument is the campaign id and extra the SDK handle. run() compares kind against 0 through 28,
 * and any other value, negatives included, falls into its last branch.
 */
class ActionRunnable8(
    @JvmField val owner: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Builds a kind-9 job, the test in-app display. Context goes to owner, the campaign id to
     * argument and the SDK handle to extra, which is the order branch 9 reads them in. Kind 23
     * uses this constructor to queue that job.
     */
    constructor(context: Context?, sdk: SdkHandle?, campaignId: String?) : this(context, campaignId, sdk, 9)

    /**
     * Builds a kind-3 job, which posts the handler's callback on the given executor unless the
     * holder's encoder is in the error state. The handler moves to owner, the holder to argument
     * and the executor to extra.
     */
    constructor(callbackHolder: EncoderCallbackHolder?, executor: Executor?, handler: CodecOutputHandler?) :
        this(handler, callbackHolder, executor, 3)

    /**
     * Builds a kind-0 job that, when run, wraps message and cause into a CodecError and passes it
     * to handler.handleError.
     */
    constructor(handler: CodecOutputHandler?, flags: Int, message: String?, cause: Throwable?) :
        this(handler, message, cause, 0)

    /**
     * Runs kind 11 and shows a native in-app campaign on the given activity, or defers or aborts
     * it. Nudge and HTML campaigns with an unsupported orientation are deferred for this activity,
     * and other unsupported types abort. Non-native payloads that pass the orientation check
     * return with no further action. A built view is attached only while this activity is still
     * the current one; otherwise nudges are deferred and everything else aborts. Any throwable is
     * logged, not rethrown.
     */
    private fun showInAppView() {
        val activity = owner as Activity
        val sdk = argument as SdkHandle
        val inAppData = extra as CampaignPayload
        // Double-checked creation: the unlocked read skips the lock once the shared controller
        // exists. The re-read inside the lock keeps two racing threads from each installing their
        // own instance.
        val controller = DisplayController.instance ?: synchronized(DisplayController::class.java) {
            val created = DisplayController.instance ?: DisplayController(0)
            DisplayController.instance = created
            created
        }
        DiagnosticLogger.log(sdk.logger(), 0, null, null, ControllerLogMessage(controller, 3), 7)

        try {
            // Records the campaign against this activity class before any display decision, so the
            // record is made even when the campaign is later deferred or aborted.
            InAppRepositoryProvider.controllerFor(sdk).viewHandler
                .trackActivityCampaign(activity.javaClass.name, inAppData.campaignId)

            val orientation = activity.resources.configuration.orientation
            // Checks the activity's current orientation against the campaign's allowed set; on a
            // mismatch no view is built.
            if (!SessionUtils.isOrientationSupported(orientation, inAppData.supportedOrientations)) {
                DiagnosticLogger.log(
                    sdk.logger(),
                    0,
                    null,
                    null,
                    ControllerPayloadLogMessage(controller, inAppData, 1),
                    7
                )
                if (inAppData is NudgeCampaignPayload || inAppData is HtmlCampaignPayload) {
                    controller.deferCampaign(inAppData, activity.javaClass.name)
                    return
                }

                // Both abort paths in this method clear the module's showing flag first and only
                // then notify the controller.
                InAppModuleState.setShowingInApp(false)
                controller.onDisplayAborted()
                return
            }

            // Only native payloads get a view built here; other types that passed the orientation
            // check leave the showing flag untouched.
            if (inAppData !is NativeCampaignPayload) {
                return
            }

            val payload = InAppRepositoryProvider.controllerFor(sdk).viewHandler.buildView(
                inAppData.primaryContainer(),
                SessionUtils.viewDimensions(activity.applicationContext),
                null
            )
            // The activity may have changed while the view was built. The view is attached only if
            // it is non-null and this activity class is still the one recorded as current;
            // otherwise control falls through to deferral or abort.
            if (payload != null && activity.javaClass.name == InAppModuleState.currentActivityName()) {
                InAppRepositoryProvider.controllerFor(sdk).viewHandler.addViewToActivity(
                    activity,
                    payload,
                    inAppData.primaryContainer(),
                    true,
                    null
                )
                return
            }

            // A nudge that could not be attached is deferred rather than dropped; other native
            // types abort below.
            if (inAppData is NudgeCampaignPayload) {
                controller.deferCampaign(inAppData, activity.javaClass.name)
                return
            }

            InAppModuleState.setShowingInApp(false)
            controller.onDisplayAborted()
        } catch (throwable: Throwable) {
            DiagnosticLogger.log(sdk.logger(), 1, throwable, null, ControllerLogMessage(controller, 4), 4)
        }
    }

    /**
     * Runs kind 20 after a work attempt finishes. It reads whether the attempt asked to be
     * rescheduled, drops the attempt's record from the processor if it is still the active one,
     * and tells every listener. An interrupted or failed future leaves reschedule at true, so a
     * failed attempt is reported as needing another run. get() blocks if the future hasn't
     * completed yet.
     */
    private fun notifyExecuted() {
        val workProcessor = owner as WorkProcessor
        val future = argument as WeakRefFuture
        val attemptData = extra as WorkRecord
        var reschedule = true
        try {
            reschedule = future.delegate.get() as Boolean
        } catch (e: InterruptedException) {
            // keeps the default of rescheduling
        } catch (e: ExecutionException) {
            // keeps the default of rescheduling
        }
        // Removal and listener calls happen together under the processor's lock, so other code
        // holding the same lock never sees one without the other.
        synchronized(workProcessor.lock) {
            val attemptId = PathUtil.generationalId(attemptData.workSpec)
            val workSpecId: String = attemptId.workSpecId
            val workRecordFor = workProcessor.getWorkRecord(workSpecId)
            // Identity check: a newer attempt for the same work spec id may have replaced this
            // record, and that newer record must stay registered.
            if (workRecordFor === attemptData) {
                workProcessor.removeWorkRecord(workSpecId)
            }
            val simpleName: String = WorkProcessor::class.java.simpleName
            val message = "$simpleName $workSpecId executed; reschedule = $reschedule"
            LoggerFactory.get().debug(WorkProcessor.TAG, message)
            // Listeners are called while the lock is still held, each receiving the generational
            // id and the reschedule flag.
            for (listener in workProcessor.listeners) {
                (listener as ExecutionListener).onExecuted(attemptId, reschedule)
            }
        }
    }

    /**
     * Runs kind 24 and handles a recorder surface request. It creates a fresh encoder session,
     * resolves an encoder config from the request's dynamic range, resolution and frame-rate
     * range, and starts configuration. Requests that are already serviced, or already held by the
     * current session, are skipped with a warning. The new session replaces the recorder's current
     * one before its configuration finishes, and the outcome reaches RecorderCallback on the
     * recorder's executor.
     */
    private fun configureEncoder() {
        val processor = owner as DiffResult
        val surfaceRequest = argument as CallbackHandle
        val formatCallback = extra as TimeSource

        // A request whose surface future is already done needs no new session, so the
        // current-session check is skipped.
        var ignoreRequest = surfaceRequest.surfaceFuture.delegate.isDone()
        if (!ignoreRequest) {
            val currentSession = (processor.recorder as PlayerController2).encoderSession
            // The current session's state decides what happens. Ordinals 0, 2 and 4 allow a new
            // session. Ordinals 1 and 3 skip only when that session holds this very request. Any
            // other ordinal is reported as unhandled, and the method returns with nothing changed.
            when ((currentSession.state as EncoderSessionState).ordinal) {
                0, 2, 4 -> {}
                // a session that already serves this request is reused as it is
                1, 3 -> ignoreRequest = (currentSession.surfaceRequest as CallbackHandle) === surfaceRequest
                else -> {
                    ErrorUtil.stateError(currentSession.state as EncoderSessionState, " is not handled", "State ")
                    return
                }
            }
        }

        if (ignoreRequest) {
            val str = "Ignore the SurfaceRequest " +
                      surfaceRequest +
                      " isServiced: " +
                      surfaceRequest.surfaceFuture.delegate.isDone() +
                      " VideoEncoderSession: " +
                      (processor.recorder as PlayerController2).encoderSession +
                      " has been configured with a persistent in-progress recording."
            LogUtil.warn("Recorder", str)
            return
        }

        val service = processor.recorder as PlayerController2
        // Built from the recorder's encoder factory and both executors; further down,
        // configuration proceeds only if this session's state ordinal is 0.
        val nextSession = TextStylesBinding(service.encoderFactory, service.executor, service.sequentialExecutor)
        val mediaEntries = PlayerController2.currentValue(service.mediaSpecObservable) as MediaSettings

        val requestedRange = surfaceRequest.dynamicRange
        // Picks a mime type and, when one fits, a compatible encoder profile from the video
        // capabilities, for the requested dynamic range and the current media settings.
        val resolvedEncoderInfo = ModuleIndex.resolveMimeInfo(
            service.videoCapabilities,
            requestedRange,
            mediaEntries
        )

        val generatedMediaEntries = mediaEntries.videoSpec
        val size = surfaceRequest.resolution
        val fpsRange = surfaceRequest.frameRateRange
        val compatibleProfile = resolvedEncoderInfo.compatibleProfile

        // The supplier that takes a profile is used when a compatible profile exists, otherwise
        // the one without it. Both get the same mime type, time source, video spec, resolution,
        // range and frame-rate range, and get() yields the EncoderConfig.
        var producer = (if (compatibleProfile != null) {
            Analytics(
                resolvedEncoderInfo.mimeType,
                formatCallback,
                generatedMediaEntries,
                size,
                compatibleProfile,
                requestedRange,
                fpsRange
            )
        } else {
            VideoPlayer(
                resolvedEncoderInfo.mimeType,
                formatCallback,
                generatedMediaEntries,
                size,
                requestedRange,
                fpsRange
            )
        }).get() as EncoderConfig

        val outputOrder = service.overrideDataSpace
        // The data space is rewritten only when all three hold: the config left it unspecified,
        // the recorder's overrideDataSpace flag is set, and the device has the default-data-space
        // quirk.
        if (producer.dataSpace == DataSpace.UNSPECIFIED) {
            val store = QuirkRegistry.quirks.get(MediaCodecDefaultDataSpaceQuirk::class.java) as MediaCodecDefaultDataSpaceQuirk?
            if (outputOrder && store != null) {
                // the codec's default data space is replaced on affected devices
                val selectedAction = DataSpace.FALLBACK
                // Copies every field of the built config into a builder and then overrides only
                // the data space; the dataSpace copied earlier is replaced by FALLBACK before
                // build().
                val builder = EncoderConfigBuilder(1)
                builder.mimeType = producer.mimeType
                builder.profile = producer.profile
                builder.inputTimebase = producer.inputTimebase
                builder.resolution = producer.resolution
                builder.colorFormat = producer.colorFormat
                builder.dataSpace = producer.dataSpace
                builder.frameRate = producer.frameRate
                builder.captureFrameRate = producer.captureFrameRate
                builder.keyFrameInterval = producer.keyFrameInterval
                builder.bitrate = producer.bitrate
                builder.dataSpace = selectedAction
                producer = builder.build()
            }
        }

        // Stored on the recorder before the session is configured, so the recorder holds the final
        // config, including any data-space override.
        service.encoderConfig = producer

        val initialBinding: ListenableFuture<*>
        // configure is allowed only in state ordinal 0. In any other state the result is an
        // already failed future whose message names the state, and the session is still installed
        // below.
        if ((nextSession.state as EncoderSessionState).ordinal != 0) {
            val exception = IllegalStateException(
                "configure() shouldn't be called in " + (nextSession.state as EncoderSessionState)
            )
            initialBinding = FailedFuture(exception, 1)
        } else {
            // The state moves to INITIALIZING and the request is bound before the futures are
            // created, so the tags set below include the session's description.
            nextSession.state = EncoderSessionState.INITIALIZING
            nextSession.surfaceRequest = surfaceRequest
            LogUtil.debug("VideoEncoderSession", "Create VideoEncoderSession: $nextSession")

            // The completer and its future refer to each other: the completer gets a cancellation
            // hook and a future that wraps it. If storing the completer on the session throws,
            // that exception fails the future instead of escaping this method.
            val releaseCompleter = ResultEmitter()
            releaseCompleter.cancellation = Closer()
            val releasedFuture = WeakRefFuture(releaseCompleter)
            releaseCompleter.future = releasedFuture
            releaseCompleter.tag = ComposerUtils::class.java
            try {
                nextSession.releasedCompleter = releaseCompleter
                releaseCompleter.tag = "ReleasedFuture $nextSession"
            } catch (exception: Exception) {
                releasedFuture.setException(exception)
            }
            nextSession.releasedFuture = releasedFuture

            // Same pattern for the future that completes when the session is ready to be released.
            val readyCompleter = ResultEmitter()
            readyCompleter.cancellation = Closer()
            val readyFuture = WeakRefFuture(readyCompleter)
            readyCompleter.future = readyFuture
            readyCompleter.tag = ComposerUtils::class.java
            try {
                nextSession.readyToReleaseCompleter = readyCompleter
                readyCompleter.tag = "ReadyToReleaseFuture $nextSession"
            } catch (exception: Exception) {
                readyFuture.setException(exception)
            }
            nextSession.readyToReleaseFuture = readyFuture

            // Configuration work runs through CallbackGroup with the session, the request and the
            // final config, and SessionReleaseCallback is attached on the session's own executor.
            val configuredFuture = AccountStateChecker.futureOf(
                CallbackGroup(nextSession, surfaceRequest, producer, 20)
            )
            FutureUtils.addCallback(
                configuredFuture,
                SessionReleaseCallback(nextSession, 25),
                nextSession.sessionExecutor as Executor
            )
            initialBinding = FutureUtils.nonCancelling(configuredFuture)
        }

        // Installed in both branches, so even a session whose configure call failed becomes the
        // recorder's current session; RecorderCallback then receives the outcome on the recorder's
        // executor.
        service.encoderSession = nextSession
        FutureUtils.addCallback(initialBinding, RecorderCallback(3, processor, nextSession), service.executor)
    }

    /**
     * Runs kind 25 and loads either the SDK debugger state or the remote config into the shared
     * cache while holding the cache's lock, so these two loads never run at the same time. Any
     * other provider value is logged and nothing is loaded. Any throwable is logged rather than
     * rethrown.
     */
    private fun applyConfigSource() {
        val stateMachine = owner as SdkHandle
        val source = argument as Provider
        val context = extra as Context

        try {
            synchronized(CacheRegistry.lock) {
                DiagnosticLogger.log(stateMachine.logger(), 0, null, null, ProviderLogMessage(source, 12), 7)
                when (source) {
                    Provider.SDK_DEBUGGER -> CacheRegistry.instance.loadDebuggerState(context, stateMachine)
                    Provider.REMOTE_CONFIG -> CacheRegistry.instance.loadRemoteConfig(context, stateMachine)
                }
            }
        } catch (throwable: Throwable) {
            DiagnosticLogger.log(stateMachine.logger(), 1, throwable, null, ConfigSourceLogMessage(3), 4)
        }
    }

    /**
     * Casts to a nullable type, such as argument as String?, accept null. Casts to a non-null type
     * throw on null as well as on a wrong type.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val handler = owner as CodecOutputHandler
                val message = argument as String?
                val cause = extra as Throwable?
                handler.handleError(CodecError(message, cause))
            }

            1 -> {
                val codecErrorEvent = owner as ExEncoder
                val rawOutput = argument as ArrayList<*>
                val task = extra as Runnable

                // In the error state the codec is not stopped or flushed, but the task and the
                // state handling below still run.
                if (codecErrorEvent.state != CodecState.ERROR) {
                    // The list is only checked for emptiness, to decide whether to log; its items
                    // aren't used here.
                    if (!rawOutput.isEmpty()) {
                        LogUtil.debug(
                            codecErrorEvent.tag,
                            "encoded data and input buffers are returned"
                        )
                    }

                    // Flush or stop is chosen only for a surface input with surface reset allowed
                    // and without the crash quirk, and only that path sets codecResetDone so the
                    // reset below is skipped. Every other case stops the codec and leaves
                    // codecResetDone unchanged.
                    if (codecErrorEvent.encoderInput is SurfaceEncoderInput && !codecErrorEvent.skipSurfaceReset) {
                        if (QuirkRegistry.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null) {
                            if (codecErrorEvent.stopInsteadOfFlush) {
                                LogUtil.debug(codecErrorEvent.tag, "mMediaCodec.stop()")
                                codecErrorEvent.mediaCodec.stop()
                            } else {
                                LogUtil.debug(codecErrorEvent.tag, "mMediaCodec.flush()")
                                codecErrorEvent.mediaCodec.flush()
                            }
                            codecErrorEvent.codecResetDone = true
                        } else {
                            LogUtil.debug(codecErrorEvent.tag, "mMediaCodec.stop()")
                            codecErrorEvent.mediaCodec.stop()
                        }
                    } else {
                        LogUtil.debug(codecErrorEvent.tag, "mMediaCodec.stop()")
                        codecErrorEvent.mediaCodec.stop()
                    }
                }

                // The task runs after the codec has been stopped or flushed, and before the state
                // is read again.
                task.run()

                // The state is read after task.run(), so any state change made by the task decides
                // the path. PENDING_RELEASE releases the codec; anything else returns it to
                // CONFIGURED.
                val previousState = codecErrorEvent.state
                if (previousState == CodecState.PENDING_RELEASE) {
                    codecErrorEvent.releaseCodec()
                } else {
                    // Skipped when the surface path above already flushed or stopped the codec;
                    // codecResetDone is not cleared here.
                    if (!codecErrorEvent.codecResetDone) {
                        codecErrorEvent.resetCodec()
                    }

                    codecErrorEvent.setState(CodecState.CONFIGURED)

                    // A start requested while the reset was pending is carried out now;
                    // PENDING_START_PAUSED starts the codec and then pauses it at once.
                    if (previousState == CodecState.PENDING_START || previousState == CodecState.PENDING_START_PAUSED) {
                        codecErrorEvent.startCodec()

                        if (previousState == CodecState.PENDING_START_PAUSED) {
                            codecErrorEvent.pauseCodec()
                        }
                    }
                }
            }

            2 -> {
                val eventPublisher = owner as ListenerSet
                val listener = argument as ValueConsumer
                val executor = extra as Executor

                // Putting the same listener again replaces its executor, so each listener is bound
                // to a single executor.
                eventPublisher.observers[listener] = executor

                // The latest value is delivered right away on the listener's own executor, so a
                // new subscriber doesn't wait for the next change.
                val lastEvent = eventPublisher.latestValue
                executor.execute(ListenerTask(14, listener, lastEvent))
            }

            3 -> {
                val eventSink = argument as EncoderCallbackHolder
                val executor = extra as Executor
                val source = owner as CodecOutputHandler
                val stateMachine = eventSink.encoder

                // Nothing is posted in the error state. An executor that rejects the task is
                // logged, and the callback is dropped rather than rethrown.
                if (stateMachine.state != CodecState.ERROR) {
                    try {
                        executor.execute(CallbackTask(source, 1))
                    } catch (exception: RejectedExecutionException) {
                        LogUtil.error(
                            stateMachine.tag,
                            "Unable to post to the supplied executor.",
                            exception
                        )
                    }
                }
            }

            4 -> {
                val service = owner as IntentProcessingService
                val intent = argument as Intent?
                val taskCompletionSource = extra as TaskCompletionSource<Any?>

                // finally completes the task with null even when handleIntent throws, so anything
                // waiting on it is released; the exception itself still propagates out of run().
                try {
                    service.handleIntent(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }

            5 -> {
                val registry = owner as FeatureFlagRecorder
                val screenName = argument as String
                val rawProperties = extra as JSONObject
                // Fires first-time rules for an event. A rule matches when it hasn't fired yet,
                // its event name equals screenName, and its property filter, if it has one,
                // accepts the event's properties.
                if (!registry.pendingRules.isEmpty()) {
                    // The explicit iterator allows rules.remove() while looping over the map's
                    // entries.
                    val rules = registry.pendingRules.entries.iterator()
                    while (rules.hasNext()) {
                        val ruleEntry = rules.next()
                        val ruleId = ruleEntry.key as String
                        val currentRule = ruleEntry.value as FirstTimeRule
                        if (registry.firedRules.contains(ruleId) || screenName != currentRule.eventName) {
                            continue
                        }
                        val filter = currentRule.propertyFilter
                        if (filter != null && filter.length() > 0) {
                            val ruleFilter = currentRule.propertyFilter
                            val matchesProperty: Boolean
                            if (ruleFilter != null && ruleFilter.length() != 0) {
                                matchesProperty = try {
                                    val filtered = JSONObject()
                                    val keys = rawProperties.keys()
                                    // Example: the properties {time, distinct_id, $os, plan:"pro"}
                                    // leave only {plan:"pro"} for the filter to evaluate.
                                    while (keys.hasNext()) {
                                        val key = keys.next()
                                        // reserved and "$"-prefixed properties are not matched
                                        if (key != "time" && key != "distinct_id" && !key.startsWith("\$")) {
                                            filtered.put(key, rawProperties.get(key))
                                        }
                                    }
                                    val properties = JsonUtils.toMap(filtered)
                                    // Only an outcome equal to true counts as a match. False, null
                                    // or any non-Boolean result fails, and an exception is logged
                                    // and also fails.
                                    val outcome = ScopedOperation(24).evaluate(properties, ruleFilter.toString())
                                    outcome == true
                                } catch (e: Exception) {
                                    FlagLog.error(
                                        "MixpanelAPI.FirstTimeEventChecker",
                                        "Property filter evaluation failed: " + e.message,
                                        e
                                    )
                                    false
                                }
                            } else {
                                matchesProperty = true
                            }
                            if (!matchesProperty) {
                                continue
                            }
                        }

                        // Marking the rule as fired and removing it from the pending map means
                        // each rule can match at most once.
                        registry.firedRules.add(ruleId)
                        rules.remove()

                        // Copy-on-write under the lock: a new map is built from the current
                        // overrides, the flag's entry is added or replaced, and an unmodifiable
                        // map is swapped in, so readers holding the old map never see it change.
                        synchronized(registry.lock) {
                            if (registry.firstTimeOverrides == null) {
                                registry.firstTimeOverrides = HashMap()
                            }
                            val nextRules = HashMap(registry.firstTimeOverrides)
                            val flagValue = currentRule.flagValue
                            nextRules[currentRule.flagKey] = FlagValue(
                                flagValue.key,
                                flagValue.value,
                                flagValue.experimentId,
                                flagValue.isActive,
                                flagValue.isTester,
                                0
                            )
                            registry.firstTimeOverrides = Collections.unmodifiableMap(nextRules)
                        }

                        // Each matched rule schedules its own task on the registry's executor,
                        // after its override is already in place.
                        registry.executor.execute(ListenerTask(21, registry, currentRule))
                    }
                }
            }

            6 -> {
                // Delegates to the activity's static helper, passing the activity, error and
                // response taken from the slots.
                HVDocsActivity.finishWithResult(
                    owner as HVDocsActivity?,
                    argument as HVError?,
                    extra as HVResponse?
                )
            }

            7 -> {
                HVFaceActivity.runByFlag(owner as Boolean?, argument as Runnable?, extra as Runnable?)
            }

            8 -> {
                ImageComparisonHelper.a(
                    owner as ImageComparisonHelper?,
                    argument as Bitmap?,
                    extra as Bitmap?
                )
            }

            9 -> {
                // Shows a test campaign by its draft id, and only when canShowTestInApp passes. A
                // blank id is only logged; otherwise the request is tracked, the campaign is
                // fetched, and the result is either shown or reported as an error.
                val context = owner as Context
                val sdk = extra as SdkHandle
                val draftId = argument as String
                val inApp = CaptureResult2(context, sdk, draftId)
                try {
                    val controller = InAppRepositoryProvider.repositoryFor(context, sdk)
                    DiagnosticLogger.log(sdk.logger(), 0, null, null, TestInAppLogMessage(inApp, 25), 7)

                    // When this check fails, nothing further happens and nothing is logged beyond
                    // the start message.
                    if (SessionUtils.canShowTestInApp(context, sdk)) {
                        // isBlank also treats an id made only of whitespace as missing.
                        if (draftId.isBlank()) {
                            DiagnosticLogger.log(sdk.logger(), 0, null, null, TestInAppLogMessage(inApp, 26), 7)
                        } else {
                            ScopedOperation(context, sdk, 19).track(TestInAppMeta.forCampaign(draftId))
                            val result = controller.fetchTestCampaign(
                                draftId,
                                AppUtils.deviceType(context),
                                TrackingUtils.requestMeta(context, sdk)
                            )
                            // A null result shows a generic error that still names the draft id; a
                            // failure shows its own message with the draft id appended.
                            if (result == null) {
                                CaptureResult2.showError(
                                    "Something went wrong. Could not show in-app.\n Try again or Contact MoEngage Support. Draft-id: $draftId"
                                )
                            } else {
                                when (result) {
                                    is FailureResult -> {
                                        CaptureResult2.showError((result.data as String) + " Draft-Id: " + draftId)
                                    }

                                    is SuccessResult -> {
                                        val data = result.data as CampaignData
                                        // HTML campaigns get the web view warmed with the
                                        // application context before show is called.
                                        if (data.inAppType == InAppType2.HTML) {
                                            WebViewWarmer.warm(context.applicationContext, sdk)
                                        }
                                        inApp.show(data)
                                    }

                                    else -> throw NoWhenBranchMatchedException()
                                }
                                // The completion message is logged only after a non-null result;
                                // the null path ends without it.
                                DiagnosticLogger.log(
                                    sdk.logger(),
                                    0,
                                    null,
                                    null,
                                    TestInAppLogMessage(inApp, 27),
                                    7
                                )
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    DiagnosticLogger.log(
                        sdk.logger(),
                        1,
                        throwable,
                        null,
                        TestInAppLogMessage(inApp, 28),
                        4
                    )
                }
            }

            10 -> {
                // Runs an in-app sync. The in-progress flag is set before prepare and load, and
                // the finally block always clears it and calls onSyncFinished, even after a
                // failure.
                val sdk = owner as SdkHandle
                val context = argument as Context
                val appInfo = extra as InstanceMeta
                val syncHandler = InAppRepositoryProvider.syncHandlerFor(sdk)
                // From here on, the sync handler's own SDK handle is used rather than the one held
                // in owner.
                val coordinator = syncHandler.sdk

                try {
                    DiagnosticLogger.log(
                        coordinator.logger(),
                        0,
                        null,
                        null,
                        SyncLogMessage(syncHandler, 25),
                        7
                    )

                    InAppTrackingUtils.updateMeta(
                        coordinator,
                        appInfo.data
                    )

                    InAppRepositoryProvider.controllerFor(coordinator).setSyncInProgress(true)
                    syncHandler.prepare(context)
                    syncHandler.load(context)

                    val provider = InAppRepositoryProvider.repositoryFor(context, coordinator)
                    val eventSink = InAppRepositoryProvider.controllerFor(coordinator)
                    // The controller's state is reset before the repository's sync state is read
                    // and logged.
                    eventSink.resetState()

                    val queuedAction = provider.syncState()
                    DiagnosticLogger.log(
                        coordinator.logger(),
                        0,
                        null,
                        null,
                        SyncStateLogMessage(syncHandler, queuedAction, 3),
                        7
                    )

                    eventSink.onSyncComplete(context)
                } catch (throwable: Throwable) {
                    DiagnosticLogger.log(
                        coordinator.logger(),
                        1,
                        throwable,
                        null,
                        SyncLogMessage(syncHandler, 26),
                        4
                    )
                } finally {
                    // Runs on success and failure alike; a failure even before
                    // setSyncInProgress(true) still ends with the flag cleared and onSyncFinished
                    // called.
                    val feed = InAppRepositoryProvider.controllerFor(coordinator)
                    feed.setSyncInProgress(false)
                    feed.onSyncFinished(context, appInfo)
                }
            }

            11 -> {
                showInAppView()
            }

            12 -> {
                // Handles event-triggered campaigns. rawArguments maps candidate keys to pending
                // events; one key is selected for the current screen, its event is evaluated, and
                // the result is shown through one of three paths. Every stop point logs a message
                // before returning.
                val context = owner as Context
                val sdk = argument as SdkHandle
                val rawArguments = extra as LinkedHashMap<Any?, Any?>
                val actionExecutor = ActionExecutor(context, sdk)

                try {
                    DiagnosticLogger.log(
                        sdk.logger(),
                        0,
                        null,
                        null,
                        ArgumentsLogMessage(actionExecutor, rawArguments, 8),
                        7
                    )

                    // When in-app is disabled, the branch returns before the session state is
                    // refreshed.
                    if (!SessionUtils.isInAppEnabled(context, sdk)) {
                        DiagnosticLogger.log(
                            sdk.logger(),
                            0,
                            null,
                            null,
                            ExecutorLogMessage(actionExecutor, 8),
                            7
                        )
                        return
                    }

                    SessionUtils.refreshSessionState(context, sdk)
                    val currentScreen = actionExecutor.repository.dataStore.screenState()
                    // Selection sees only the map's keys, in insertion order because it is a
                    // LinkedHashMap, under the custom-event trigger type.
                    val keys = rawArguments.keys.toList()
                    val triggerType = TriggerType.CUSTOM_EVENT

                    val resolution = SessionUtils.selectCampaign(
                        context,
                        sdk,
                        currentScreen,
                        keys,
                        triggerType
                    )

                    if (resolution == null) {
                        DiagnosticLogger.log(
                            sdk.logger(),
                            0,
                            null,
                            null,
                            ExecutorLogMessage(actionExecutor, 9),
                            7
                        )
                        return
                    }

                    DiagnosticLogger.log(
                        sdk.logger(),
                        0,
                        null,
                        null,
                        CampaignLogMessage(actionExecutor, resolution, 4),
                        7
                    )

                    // The selected key is looked up in the same map; null means the entry is
                    // missing or its value is null.
                    val pendingEvent = rawArguments[resolution] as PendingEvent?
                    if (pendingEvent == null) {
                        DiagnosticLogger.log(
                            sdk.logger(),
                            1,
                            null,
                            null,
                            ExecutorLogMessage(actionExecutor, 10),
                            6
                        )
                        return
                    }

                    val eventName = pendingEvent.name
                    val properties = JsonMapper.toJson(pendingEvent.attributes)
                    // The event is rebuilt from its name, its attributes converted to JSON, and
                    // the current time, then evaluated for the selected campaign.
                    val baseEvent = Clock.currentIsoTime()

                    val result = actionExecutor.evaluate(
                        resolution,
                        TriggerEvent(eventName, baseEvent, properties)
                    ).result() as CampaignData?

                    if (result == null) {
                        DiagnosticLogger.log(
                            sdk.logger(),
                            1,
                            null,
                            null,
                            ExecutorLogMessage(actionExecutor, 11),
                            6
                        )
                        return
                    }

                    InAppRepositoryProvider.cacheFor(sdk)
                    // Order of checks: non-intrusive campaigns take their own path before the
                    // self-handled check, and anything else goes to the regular view handler.
                    if (SessionUtils.isNonIntrusive(resolution)) {
                        DiagnosticLogger.log(
                            sdk.logger(),
                            0,
                            null,
                            null,
                            ExecutorLogMessage(actionExecutor, 12),
                            7
                        )
                        InAppRepositoryProvider.controllerFor(sdk).showNonIntrusive(
                            context,
                            resolution,
                            result,
                            triggerType,
                            null
                        )
                        return
                    }

                    // The template type is compared exactly, so a differently cased value falls
                    // through to display; the cast to SelfHandledCampaign throws if the result
                    // isn't one.
                    if (result.templateType == "SELF_HANDLED") {
                        DiagnosticLogger.log(
                            sdk.logger(),
                            0,
                            null,
                            null,
                            ExecutorLogMessage(actionExecutor, 13),
                            7
                        )
                        SessionUtils.handleSelfHandled(sdk, result as SelfHandledCampaign, resolution)
                        return
                    }

                    DiagnosticLogger.log(
                        sdk.logger(),
                        0,
                        null,
                        null,
                        ExecutorLogMessage(actionExecutor, 14),
                        7
                    )
                    actionExecutor.controller.viewHandler.display(context, resolution, result, triggerType, null)
                } catch (throwable: Throwable) {
                    DiagnosticLogger.log(
                        sdk.logger(),
                        1,
                        throwable,
                        null,
                        ExecutorLogMessage(actionExecutor, 15),
                        4
                    )
                }
            }

            13 -> {
                val provider = owner as InAppController
                val context = argument as Context?
                provider.handleEvent(context, extra as EventSink?)
            }

            14 -> {
                // Registers the application with the SDK registry unless the configured
                // integration partner is one of the two listed. A null partner counts as not
                // listed, so registration still happens.
                val initialiser = owner as SdkInitialiser
                val moEngage = argument as SdkHandle
                val application = extra as Application

                // runCatching turns any throwable into a logged message instead of letting it
                // leave run().
                runCatching {
                    val partner = moEngage.initConfig.integrationPartner
                    val isAllowed = (partner?.let {
                        it == IntegrationPartner.SEGMENT || it == IntegrationPartner.M_PARTICLE
                    } == true)

                    if (!isAllowed) {
                        val registry = SdkRegistry.forInstance(moEngage)
                        registry.registerApplication(application)
                    }
                }.exceptionOrNull()?.let { throwable ->
                    DiagnosticLogger.log(
                        moEngage.logger(),
                        1,
                        throwable,
                        null,
                        InitLogMessage(initialiser, 26),
                        4
                    )
                }
            }

            15 -> {
                // Updates the queue tracker from the player's current periods. The queue is
                // replaced by a frozen copy, first and last are set only for a non-empty list, and
                // the current period is looked up only if none is set yet.
                val builder = owner as PlayerListenerRelay
                val playerLinker = argument as PlayerState
                val audioSink = extra as MediaPeriodKey?
                val strategy = builder.analytics
                val effectText = playerLinker.periodIds()
                val buffer = strategy.queueTracker
                val eventEmitter = strategy.player

                buffer.queue = FrozenList.copyOf(effectText)

                // An empty list empties the queue but keeps the previous first and last periods.
                if (!effectText.isEmpty()) {
                    buffer.firstPeriod = effectText.get(0) as MediaPeriodKey
                    buffer.lastPeriod = audioSink
                }

                // A current period that is already known is kept; only a missing one is searched
                // for, using the player, the new queue, the first period and the period holder.
                if ((buffer.currentPeriod as MediaPeriodKey?) == null) {
                    buffer.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        eventEmitter,
                        buffer.queue as FrozenList,
                        buffer.firstPeriod as MediaPeriodKey?,
                        buffer.periodHolder as PeriodHolder
                    )
                }

                // The timeline update runs last, after the queue and periods are in place.
                buffer.updateTimeline((eventEmitter as PlayerImpl).currentTimeline())
            }

            16 -> {
                // The pair's first item is read as an Int and its second as a period key; either
                // may be null and is passed on unchanged with the load event.
                val builder = owner as PeriodEventForwarder
                val preloadTarget = argument as Pair<*, *>
                val eventLogger = extra as LoadEvent?
                val components = builder.parent.analytics as PlaybackAnalytics

                components.dispatchEvent(
                    preloadTarget.first as Int?,
                    preloadTarget.second as MediaPeriodKey?,
                    eventLogger
                )
            }

            17 -> {
                // Handles a push that carries sync or logging extras. The moe_sync JSON may
                // request a config sync or a data sync, and the moe_enable_logs value is always
                // persisted.
                val config = owner as PushSyncHandler
                val context = argument as Context
                val payload = extra as NotificationPayload
                DiagnosticLogger.log(config.sdk.logger(), 0, null, null, PushHandlerLogMessage(config, 5), 7)

                val registry = config.sdk
                val sdk = PushProcessor(registry, 0.toByte())
                val bundle = payload.extras as Bundle

                try {
                    DiagnosticLogger.log(
                        registry.logger(),
                        0,
                        null,
                        null,
                        PushSyncLogMessage(sdk, 0),
                        7
                    )

                    // Malformed JSON throws inside the try and is logged; an empty object, or one
                    // without a type, does nothing.
                    if (bundle.containsKey("moe_sync")) {
                        val syncPayload = bundle.getString("moe_sync")
                        if (syncPayload != null) {
                            val syncInfo = JSONObject(syncPayload)
                            if (syncInfo.length() != 0 && syncInfo.has("type")) {
                                val syncType = syncInfo.getString("type")
                                DiagnosticLogger.log(
                                    registry.logger(),
                                    0,
                                    null,
                                    null,
                                    SyncTypeLogMessage(syncType, 1, sdk),
                                    7
                                )

                                // Only the exact type values config and data lead to an action;
                                // any other type is logged and ignored.
                                if (syncType == "config") {
                                    SdkRegistry.forInstance(registry).syncConfig(3600000L, context)
                                } else if (syncType == "data") {
                                    val trigger = BackgroundReason.PUSH_NOTIFICATION_SYNC_DATA
                                    ActivityTracker.scheduleSync(
                                        context,
                                        registry,
                                        trigger,
                                        true
                                    )
                                }
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    DiagnosticLogger.log(
                        registry.logger(),
                        1,
                        throwable,
                        null,
                        PushSyncLogMessage(sdk, 1),
                        4
                    )
                }

                // Runs outside the try, so failures here leave run(). parseBoolean returns true
                // only for "true" in any letter case, and a missing key falls back to "false".
                // Example: "TRUE" stores true and updates the log config, while "yes" stores
                // false.
                val shouldEnableLogs =
                    java.lang.Boolean.parseBoolean(bundle.getString("moe_enable_logs", "false"))
                val appId = sdk.sdk
                val request = StorageProvider.forInstance(context, appId).request
                val storageContext = request.context as Context
                val storageSdk = request.sdk as SdkHandle
                val preferenceStore = SdkRegistry.repositoryFor(storageContext, storageSdk)
                    .localStore.preferenceStore as PreferenceStoreImpl
                // Written on every push, so a push without the key switches the stored setting
                // off.
                preferenceStore.prefs.writer.putBoolean(
                    "enable_logs",
                    shouldEnableLogs
                )

                // The in-memory log config changes only when logging is enabled; a false value
                // doesn't reset it here.
                if (shouldEnableLogs) {
                    appId.initConfig.setLogConfig(LogConfig(5, true))
                }
            }

            18 -> {
                // Delegates to the push utility with the handler's SDK handle and the message.
                PushUtils.handleNotification(
                    owner as Context,
                    (argument as PushSyncHandler).sdk,
                    extra as PushMessage?
                )
            }

            19 -> {
                SurfaceSyncHelper.attachSurface(
                    owner as SurfaceSyncHelper?,
                    argument as SurfaceView?,
                    extra as SurfaceCallback?
                )
            }

            20 -> {
                notifyExecuted()
            }

            21 -> {
                PushClickDialogTracker.O0(
                    owner as SdkHandle?,
                    argument as PushClickDialogTracker?,
                    extra as Bundle?
                )
            }

            22 -> {
                val sdk = owner as SdkHandle
                val context = argument as Context
                val intent = extra as Intent
                val sdkStateMachine = PushProcessor(sdk, 0.toByte())
                try {
                    // Processing continues only when the check for SDK_DISABLED returns true; a
                    // false result is logged and the intent is left as it is.
                    if (!AccountStateChecker.forInstance(sdk).check(StateFlag.SDK_DISABLED)) {
                        DiagnosticLogger.log(
                            sdk.logger(),
                            0,
                            null,
                            null,
                            PushClickLogMessage(sdkStateMachine, 28),
                            7
                        )
                        return
                    }

                    val cacheRegistry = intent.extras
                    // After processing, these five extras are removed from the intent, so anything
                    // that reads the same intent later no longer sees them.
                    if (cacheRegistry != null) {
                        sdkStateMachine.processExtras(context, cacheRegistry)
                        intent.removeExtra("moe_template_meta")
                        intent.removeExtra("shownOffline")
                        intent.removeExtra("moe_push_source")
                        intent.removeExtra("from_appOpen")
                        intent.removeExtra("moe_cid_attr")
                    }
                } catch (throwable: Throwable) {
                    DiagnosticLogger.log(
                        sdk.logger(),
                        1,
                        throwable,
                        null,
                        PushClickLogMessage(sdkStateMachine, 29),
                        4
                    )
                }
            }

            23 -> {
                val context = owner as Context
                val handler = argument as TestInAppRequestHandler
                val request = extra as TestInAppRequest
                // The campaign is not shown here. Instead a kind-9 job is built for the request's
                // campaign id and submitted to the SDK's task handler under a fixed tag.
                val sdk = handler.sdk
                val campaignId = request.campaignId
                val taskHandler = sdk.taskHandler()
                val task = ActionRunnable8(context, sdk, campaignId)
                taskHandler.submit(SdkJob("INAPP_SHOW_TEST_INAPP_TASK", true, task))
            }

            24 -> {
                configureEncoder()
            }

            25 -> {
                applyConfigSource()
            }

            26 -> {
                SessionManager.b(
                    owner as SessionManager?,
                    argument as Context?,
                    extra as SessionSnapshot?
                )
            }

            27 -> {
                val bridge = owner as Request3
                val entry = argument as EntrySink?
                bridge.applyEntry(entry, extra as Map.Entry<*, *>?)
            }

            28 -> {
                // Serves a surface request for a SurfaceView preview. Any previous request is
                // cancelled first; the new one is then either refused, or stored and completed
                // once a matching surface exists.
                val resizer = owner as SurfaceViewPreview
                val controller = argument as CallbackHandle
                val surfaceHolder = extra as CallbackGroup?
                val strategy = resizer.surfaceState

                strategy.cancelPrevious()

                // If a cancel was pending, this request is refused: the flag is cleared, the
                // request is told no surface will come, and its cancellation completer is set.
                if (strategy.pendingCancel) {
                    strategy.pendingCancel = false
                    controller.willNotProvideSurface()
                    controller.cancellationCompleter.set(null)
                } else {
                    strategy.surfaceRequest = controller
                    strategy.completionListener = surfaceHolder

                    val dimensions = controller.resolution
                    strategy.targetSize = dimensions
                    // Reset for the new request before tryToComplete is attempted.
                    strategy.surfaceProvided = false

                    if (!strategy.tryToComplete()) {
                        LogUtil.debug(
                            "SurfaceViewImpl",
                            "Wait for new Surface creation."
                        )
                        // When the current surface can't serve the request, the holder is asked
                        // for a fixed size equal to the request's resolution, and completion waits
                        // for the new surface.
                        strategy.preview.surfaceView.holder.setFixedSize(
                            dimensions.width,
                            dimensions.height
                        )
                    }
                }
            }

            else -> {
                // Covers every kind outside 0 through 28. copyOnWrite is called on a fresh builder
                // before the value is set on its instance, and the builder itself, not a built
                // instance, is handed to the presenter.
                val presenter = owner as Presenter
                val value = argument as MetricValue?
                val eventSink = extra as ConfigModel?
                val builder = ConfigSource2.newBuilder()

                builder.copyOnWrite()
                ConfigSource2.setValue(builder.instance as ConfigSource2, value)

                presenter.submit(builder, eventSink)
            }
        }
    }
}
