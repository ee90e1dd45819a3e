/*
 * Runs one of many unrelated background jobs, chosen by an integer task id, through a single
 * Runnable. Each instance holds the id and four untyped slots (context, first, second, third), and
 * run() switches on the id, casts each slot to the type that branch expects, and calls into the
 * matching code. The three constructors differ only in which argument goes into which slot, so a
 * caller must pair each task id with the argument order its branch reads. The larger flows are
 * split into private methods: nudge display (10), SDK initialization (12) and nudge dismissal
 * (20). Most other branches forward to one call. A slot holding the wrong type fails with a
 * ClassCastException inside run().
 */
package unnamed

import android.accounts.NetworkErrorException
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.View
import android.view.Window

import androidx.work.impl.WorkDatabase

import co.belrabex.hypersnapsdk.helpers.HVGenericCallback
import co.belrabex.hypersnapsdk.helpers.face.MLKitFaceHelper
import co.belrabex.hypersnapsdk.r0.l
import co.belrabex.hypersnapsdk.utils.Utils

import com.appsflyer.internal.AFd1zSDK
import com.appsflyer.internal.AFj1sSDK
import com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl

import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.e0
import io.sentry.android.core.internal.util.h

import java.io.File
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicMarkableReference

import kotlin.jvm.internal.Ref

/**
 * All five fields are vals assigned once in a constructor, so an instance keeps no mutable state
 * of its own between runs.
 */
class TaskRunnable6 : Runnable {
    /**
     * Selects the branch in run(). Ids 0 to 22 have their own branches, and any other value falls
     * through to the view-drawing branch at the end.
     */
    @JvmField
    val taskId: Int
    /**
     * Holds whatever its branch expects in this slot, despite the name. Some branches cast it to
     * Context, while others cast it to a MessageListener, CaptureRequest, Executor, Runnable,
     * ILogger or other types.
     */
    @JvmField
    val context: Any?
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor(context: Context?, sdkInstance: AdRequest?, type: Enum<*>?, payload: Any?, taskId: Int) {
        // The first overload fills the slots in parameter order. Its typed parameters only limit
        // what callers may pass, because run() casts each slot again by task id.
        this.taskId = taskId
        this.context = context
        this.first = sdkInstance
        this.second = type
        this.third = payload
    }

    constructor(first: Any?, context: Context?, second: Any?, third: Any?, taskId: Int) {
        // The second overload takes first before context but otherwise keeps the same slot
        // meanings as the first.
        this.taskId = taskId
        this.first = first
        this.context = context
        this.second = second
        this.third = third
    }

    constructor(first: Any?, second: Any?, context: Any?, third: Any?, taskId: Int) {
        // This is the only overload whose context parameter accepts any type, so it is the one
        // that can place non-Context values in that slot.
        this.taskId = taskId
        this.first = first
        this.second = second
        this.context = context
        this.third = third
    }

    // === showNudgeCampaign ===
    private fun showNudgeCampaign() {
        // Here context is the app Context, first the AdRequest, second the requested position and
        // third the listener whose resultCallback receives every failure reported below.
        val appContext = context as Context
        val adRequest = first as AdRequest
        val position = second as InAppPosition
        val listener = third as InAppViewListener

        // These are set inside the lock only once a position is reserved. The catch block reads
        // them to undo that reservation, and null means nothing was reserved yet.
        var anchorPosition: InAppPosition? = null
        var campaignId: String? = null

        val inAppManager = InAppCampaignManager(appContext, adRequest)

        try {
            adRequest.logger().log(message = NudgeLog(inAppManager, 26))
            // A non-null result means showing must not proceed, and that value is handed unchanged
            // to onFailure.
            val inAppContext = NudgeUtils.checkPreconditions(appContext, adRequest)
            if (inAppContext != null) {
                adRequest.logger().log(1, message = PreconditionLog(inAppManager, inAppContext, 1))
                listener.resultCallback.onFailure(inAppContext)
                return
            }
            NudgeUtils.prepare(appContext, adRequest)
            val companion = InAppInstanceProvider.getCache(adRequest)
            // Narrows the cached nudge campaigns to those for the requested position. A null or
            // empty result ends the flow with NoCampaignAvailable before any locking.
            val findAnchorCampaigns = NudgeCampaignFilter.filterForPosition(position, companion.nudgeCampaigns)

            if (findAnchorCampaigns.isNullOrEmpty()) {
                adRequest.logger().log(message = NudgeLog(inAppManager, 2))
                val noCampaignData = PushPayloadError(NoCampaignAvailable, "No nudge campaigns available", null)
                listener.resultCallback.onFailure(noCampaignData)
                return
            }

            // Carries the selected campaign past the synchronized block. Reaching the code after
            // the block means it was assigned.
            val campaignRef = Ref.ObjectRef<InAppCampaign>()
            val currentTime = InAppGlobalState.getCurrentActivityName()
            val inAppLock = InAppGlobalState.lock

            val triggerType: TriggerType
            val nudgePosition: InAppPosition
            val nudgeCampaignId: String
            // Eligibility filtering, selection and position reservation all run under the shared
            // global-state lock, so concurrent runs of this flow serialize the check-then-reserve
            // step.
            synchronized(inAppLock) {
                adRequest.logger().log(message = NudgeLog(inAppManager, 3))
                val suitableInAppCampaignList = findAnchorCampaigns.filter {
                    inAppManager.isCampaignEligible(
                        it,
                        companion,
                        currentTime
                    )
                }
                // Campaigns exist for the position but none pass the eligibility check, so this is
                // reported as PositionBusy rather than as a missing campaign.
                if (suitableInAppCampaignList.isEmpty()) {
                    inAppManager.sdkInstance.logger()
                        .log(message = NudgeLog(inAppManager, 4))
                    val positionBusyError = PushPayloadError(
                        PositionBusy,
                        "Another nudge campaign active/processing in position",
                        null
                    )
                    listener.resultCallback.onFailure(positionBusyError)
                    return
                }

                // The same SCREEN_LOAD trigger is used both for choosing the campaign and for
                // showing it below.
                triggerType = TriggerType.SCREEN_LOAD

                val validCampaign = NudgeUtils.selectCampaign(
                    inAppManager.context,
                    inAppManager.sdkInstance,
                    inAppManager.repository.localRepository.getGlobalState(),
                    suitableInAppCampaignList,
                    triggerType
                )

                // The list was checked non-empty above, so when no campaign is selected here the
                // reason resolves to NoEligibleCampaign.
                if (validCampaign == null) {
                    val reason =
                        if (suitableInAppCampaignList.isEmpty()) NoCampaignAvailable else NoEligibleCampaign
                    val noSuitableCampaignError = PushPayloadError(
                        reason,
                        "No suitable nudge campaign found",
                        null
                    )
                    listener.resultCallback.onFailure(noSuitableCampaignError)
                    return
                }

                campaignRef.element = validCampaign
                val templateMeta = validCampaign.meta
                val pos = templateMeta.position
                // The flow returns before any reservation, so nothing needs releasing on this
                // path.
                if (pos == null) {
                    val noPositionError = PushPayloadError(
                        GenericFailure,
                        "Nudge campaign has no position",
                        null
                    )
                    listener.resultCallback.onFailure(noPositionError)
                    return
                }

                nudgePosition = pos
                nudgeCampaignId = templateMeta.campaignId
                // The outer copies are assigned before reservePosition so that, if anything
                // afterwards throws, the catch block can release exactly this position and
                // campaign id.
                anchorPosition = pos
                campaignId = nudgeCampaignId

                // Marks the position as held by this campaign id. The fetch-failure path and the
                // catch block below release the same pair.
                NudgeUtils.reservePosition(inAppManager.sdkInstance, pos, nudgeCampaignId)
                inAppManager.sdkInstance.logger()
                    .log(message = NudgeLog(inAppManager, 5))
            }

            inAppManager.sdkInstance.logger()
                .log(message = SelectedCampaignLog(inAppManager, campaignRef, 5))
            val targetCampaignPayload = campaignRef.element
            val triggeredInAppTemplate = inAppManager.fetchCampaignPayload(
                targetCampaignPayload,
                null
            )

            // A null payload means the fetch failed. A FetchFailure carrying a network error is
            // mapped to a matching reason, and every other failure becomes GenericFailure.
            val templatePayload = triggeredInAppTemplate.getOrNull() as CampaignPayload?
            if (templatePayload == null) {
                val fetchFailure = triggeredInAppTemplate as? FetchFailure
                val networkError = fetchFailure?.error
                val errorReason: FailureReason =
                    if (networkError != null) FailureReasonMapper.fromNetworkError(networkError) else GenericFailure
                val error = PushPayloadError(
                    errorReason,
                    "Failed to fetch campaign template data for nudge",
                    null
                )
                listener.resultCallback.onFailure(error)
                // The reservation is released after the listener is told of the failure, so the
                // position can be used by a later request.
                NudgeUtils.releasePosition(inAppManager.sdkInstance, nudgePosition, nudgeCampaignId)
                return
            }

            // The controller is notified that a nudge flow started only after the template payload
            // is available, and before either display path runs.
            InAppInstanceProvider.getController(inAppManager.sdkInstance).onNudgeFlowStarted(inAppManager.context)

            // Chooses between the two display paths: the controller shows the nudge when
            // requiresController says so, and otherwise the view handler's nudge builder builds
            // and shows it.
            if (NudgeUtils.requiresController(targetCampaignPayload)) {
                InAppInstanceProvider.getController(inAppManager.sdkInstance)
                    .showNudge(inAppManager.context, targetCampaignPayload, templatePayload, triggerType, listener)
            } else {
                inAppManager.viewHandler.nudgeBuilder.buildAndShow(
                    inAppManager.context,
                    targetCampaignPayload,
                    templatePayload,
                    triggerType,
                    listener
                )
            }
        } catch (e: Throwable) {
            // Any throwable, including one from a listener call, is logged and passed to
            // listener.onError. The reservation is released only if both saved values were set.
            inAppManager.sdkInstance.logger().log(1, e, message = NudgeLog(inAppManager, 6))
            listener.onError(e)
            val sdkInstance = inAppManager.sdkInstance
            val reservedPosition = anchorPosition
            val reservedCampaignId = campaignId
            // Free the position reserved for the campaign if the flow failed after reserving it
            if (reservedPosition != null && reservedCampaignId != null) {
                NudgeUtils.releasePosition(sdkInstance, reservedPosition, reservedCampaignId)
            }
        }
    }

    // === initSdk ===
    private fun initSdk() {
        // Here first is the initializer, context the Context, second the AdRequest and third the
        // Application used for lifecycle registration further down.
        val sdkInstance = first as SdkInitializer
        val globalContext = context as Context
        val adRequest = second as AdRequest
        val appContext = third as Application

        try {
            // Failures in component or debugger setup are only logged, so the configuration checks
            // and lifecycle registration below still run.
            adRequest.logger().log(message = InitLog(sdkInstance, 12))
            sdkInstance.initializeComponents(globalContext, adRequest)
            (DebuggerHandlerProvider.handler.value as SDKDebuggerHandlerImpl?)?.setup(globalContext, adRequest)
        } catch (throwable: Throwable) {
            adRequest.logger().log(1, throwable, message = InitLog(sdkInstance, 12))
        }

        val manager = AppStateManager(adRequest, 0)

        adRequest.logger().log(message = AppStateLog(manager, 3))
        val networkConfig = adRequest.initConfig.getNetworkConfig()

        // In debug builds, configuration errors are rethrown on the executor
        val isApiEncryptionValid: Boolean
        val encryptionConfig = networkConfig.apiEncryption
        if (encryptionConfig.isEnabled) {
            // Uses the test key when the instance runs in the test environment and the live key
            // otherwise. A key that is empty or only whitespace counts as blank.
            val key = if (adRequest.instanceMeta.isTestEnvironment) encryptionConfig.testKey else encryptionConfig.liveKey
            val isKeyBlank = key.isBlank()

            val emptyKeyError = IllegalStateException("Encryption Key can't be empty when the API Encryption is enabled")
            if (SdkBuildConfig.isDebugMode && isKeyBlank) {
                ExecutorProvider.getExecutor().execute(ThrowingTask(emptyKeyError, 12))
            }
            val missingModuleError = MissingDependencyException("API Encryption enabled but Security Module Missing")
            if (SdkBuildConfig.isDebugMode && SecurityModuleProvider.getSecurityModule() == null) {
                ExecutorProvider.getExecutor().execute(ThrowingTask(missingModuleError, 12))
            }

            // For example, with encryption enabled, a non-blank key and a security module present
            // this is true. A blank key or a missing module makes it false, which skips completion
            // below. Disabled encryption is always valid.
            isApiEncryptionValid = !(isKeyBlank || SecurityModuleProvider.getSecurityModule() == null)
        } else {
            isApiEncryptionValid = true
        }

        val authorizationConfig = networkConfig.authorizationConfig
        val isJwtForAllUsers = authorizationConfig.isJwtForAllUsers
        val isJwtEnabled = authorizationConfig.isJwtEnabled
        // There are three cases. JWT for all users without JWT enabled is reported and invalid.
        // JWT disabled, or a security module present, is valid. JWT enabled without a module is
        // reported and invalid. For example, isJwtForAllUsers=true with isJwtEnabled=false gives
        // false.
        val isJwtEncryptionValid =
            if (isJwtForAllUsers && !isJwtEnabled) {
                ErrorReporter.report(IllegalStateException("To enable JWT Authorization for all users, isJwtEnabled should be true in NetworkAuthorizationConfig"))
                false
            } else if (!isJwtEnabled || SecurityModuleProvider.getSecurityModule() != null) {
                true
            } else {
                ErrorReporter.report(MissingDependencyException("JWT Authorization enabled but Security Module Missing"))
                false
            }

        // Initialization completes only when API encryption, JWT, storage encryption and
        // integration checks all pass. The lifecycle registration block below runs after these
        // checks whether or not they pass.
        if (isApiEncryptionValid && isJwtEncryptionValid) {
            val storageEncryptionConfig = adRequest.initConfig.getStorageSecurityConfig()
            // Storage encryption is unsupported only when it is enabled and no security module is
            // available.
            val isStorageEncryptionSupported =
                !(storageEncryptionConfig.encryption.isEnabled && SecurityModuleProvider.getSecurityModule() == null)

            val storageError = MissingDependencyException("Security Module is missing. Cannot enable Storage Encryption.")
            if (SdkBuildConfig.isDebugMode && !isStorageEncryptionSupported) {
                ExecutorProvider.getExecutor().execute(ThrowingTask(storageError, 12))
            }

            if (isStorageEncryptionSupported) {
                val integration = adRequest.initConfig.integrationPartner
                // The two named partners are accepted only if their integration class can be
                // found. Any other partner value passes this check.
                val isIntegrationAvailable = when (integration) {
                    IntegrationPartner.M_PARTICLE ->
                        ClassAvailabilityChecker(0).areClassesAvailable(arrayOf("com.moengage.mparticle.kits.MoEngageKit"))

                    IntegrationPartner.SEGMENT ->
                        ClassAvailabilityChecker(0).areClassesAvailable(arrayOf("com.segment.analytics.kotlin.destinations.moengage.MoEngageDestination"))

                    else -> true
                }

                val integrationError = MissingDependencyException("Integration artifact is missing for: $integration")
                if (SdkBuildConfig.isDebugMode && !isIntegrationAvailable) {
                    ExecutorProvider.getExecutor().execute(ThrowingTask(integrationError, 12))
                }

                if (isIntegrationAvailable) {
                    // Completion and its notification run in this order, and only when every check
                    // above passed.
                    adRequest.logger().log(3, message = InitLog(sdkInstance, 27))
                    sdkInstance.completeInitialization(globalContext, adRequest)
                    sdkInstance.notifyInitializationComplete(globalContext, adRequest)
                }
            }
        }

        try {
            // Registration runs under the AppStateManager class lock, so concurrent
            // initializations execute this block one at a time.
            synchronized(AppStateManager::class.java) {
                adRequest.logger().log(message = AppStateLog(manager, 0))
                AppLifecycleRegistrar.register(appContext)

                val androidRepo = CoreInstanceProvider.getController(adRequest)
                val controllerSdkInstance = androidRepo.sdkInstance
                controllerSdkInstance.logger().log(message = CoreControllerLog(androidRepo, 4))

                try {
                    // The registered flag is set before the main-thread setup and callback
                    // registration. If either throws, the flag stays true and the error is only
                    // logged.
                    androidRepo.isLifecycleRegistered = true
                    CoreUtils.runOnMainThread(SetupTask(2, androidRepo, appContext))
                    androidRepo.registerActivityCallbacks(appContext)
                } catch (e: Throwable) {
                    controllerSdkInstance.logger()
                        .log(1, e, message = CoreControllerLog(androidRepo, 5))
                }

                // State setup is queued on the SDK task handler after lifecycle registration,
                // still inside the lock.
                adRequest.taskHandler().execute(SetupTask(7, manager, appContext))
                adRequest.logger().log(3, message = AppStateLog(manager, 1))
            }
        } catch (e: Throwable) {
            // Any failure in the registration block is logged through the manager's own SDK
            // instance instead of propagating out of run().
            manager.sdkInstance.logger().log(1, e, message = AppStateLog(manager, 2))
        }
    }

    // === dismissNudge ===
    private fun dismissNudge() {
        // Here first is the view handler, context the Context, second the dismissed payload and
        // third the dismissal reason string.
        val inAppManager: NudgeViewHandler = first as NudgeViewHandler
        val appContext: Context = context as Context
        val adPayload: AdPayload = second as AdPayload
        val reason: String = third as String

        // The nudge view is removed first, whatever the display type.
        NudgeViewRemover.remove(appContext, inAppManager.sdkInstance)
        // Non-intrusive nudges record the dismissal and notify a shared tracker. Other display
        // types instead clear the global visibility flag and reset the shown state.
        if (adPayload.displayType == "NON_INTRUSIVE") {
            NudgeUtils.trackDismissal(inAppManager.sdkInstance, adPayload, reason)
            // The tracker is created lazily: the unlocked read avoids locking once it exists, and
            // the second check under the class lock ensures concurrent dismissals create at most
            // one tracker.
            val dismissTracker = NonIntrusiveNudgeTracker.instance
                ?: synchronized(NonIntrusiveNudgeTracker::class.java) {
                    val current = NonIntrusiveNudgeTracker.instance ?: NonIntrusiveNudgeTracker(0)
                    NonIntrusiveNudgeTracker.instance = current
                    current
                }
            dismissTracker.onNudgeDismissed(adPayload, reason)
        } else {
            InAppGlobalState.setInAppVisible(false)
            val campaignStateRepository = InAppStateHolder.getInstance()
            campaignStateRepository.resetShownState()
        }

        // For both display types, the campaign id leaves the active set and a DISMISS event goes
        // to the controller.
        NudgeRegistry.activeCampaignIds.remove(adPayload.campaignId)
        InAppInstanceProvider.getController(inAppManager.sdkInstance).onNudgeEvent(adPayload, NudgeEvent.DISMISS, null)
    }

    override fun run() {
        when (taskId) {
            0 -> {
                // App-open tracking happens at most once per cache: the flag is checked, then the
                // activity is tracked and an APP_OPEN sync runs, and only then is the flag set. If
                // tracking throws, the flag stays false and a later run tries again.
                val handler = first as LifecycleCallbackHandler
                val bundle = second as Bundle
                val activityContext = context as Context
                val activityData = third as ActivityData
                // Bundle logging runs before the try block, so a failure here is not caught by it.
                CoreUtils.logBundle((handler.sdkInstance as AdRequest).logger(), "Core_ActivityLifecycleHandler", bundle)
                val sdkInstance = handler.sdkInstance as AdRequest
                try {
                    sdkInstance.logger().log(message = LifecycleLog(handler, 1))
                    if (!CoreInstanceProvider.getCache(sdkInstance).isAppOpenTracked) {
                        sdkInstance.logger().log(message = LifecycleLog(handler, 2))
                        AppOpenTracker.getTracker(activityContext, sdkInstance).trackActivity(activityData)
                        DataSyncScheduler.sync(activityContext, sdkInstance, SyncTrigger.APP_OPEN, true)
                        CoreInstanceProvider.getCache(sdkInstance).isAppOpenTracked = true
                    }
                } catch (e: Throwable) {
                    sdkInstance.logger().log(1, e, message = LifecycleLog(handler, 3))
                }
            }
            1 -> {
                // This branch subscribes to a topic. An existing subscription found in the store
                // is returned immediately, and no timestamp is consumed.
                val holder = first as ClientHolder
                val topic = second as String?
                val messageListener = context as MessageListener
                val resultCallback = third as ResultCallback
                val client = holder.client as MessagingClient
                val store = client.subscriptionStore
                val existing = store.get(topic)
                if (existing != null) {
                    resultCallback.onResult(existing)
                } else {
                    // Timestamps handed out by the client are strictly increasing
                    val time = synchronized(client) {
                        var now = Date().time
                        val lastTimestamp = client.lastTimestamp
                        // For example, with the clock at 1000 and a last value of 1000 the result
                        // is 1001. If the clock moved back to 900 with a last value of 1001, the
                        // result is 1002. When the last value is 0, the raw clock value is used.
                        if (lastTimestamp != 0L) {
                            now = Math.max(now, lastTimestamp) + 1L
                        }
                        client.lastTimestamp = now
                        now
                    }
                    @Suppress("UNCHECKED_CAST")
                    val subscriptions = store.subscriptions as HashMap<String, Subscription>
                    // A null topic yields no subscription. A topic already in the map reuses that
                    // entry, and the new timestamp is then unused. Otherwise a new entry is
                    // created and stored before any network call.
                    var subscription: Subscription? =
                        if (topic == null) {
                            null
                        } else if (subscriptions.containsKey(topic)) {
                            subscriptions[topic]
                        } else {
                            val created = Subscription(topic, messageListener, time)
                            subscriptions[topic] = created
                            created
                        }
                    try {
                        if (subscription != null) {
                            // The subscribe call is made only while CONNECTED. When not connected,
                            // the new entry is still returned and remains in the map.
                            if (client.connectionState == ConnectionState.CONNECTED) {
                                try {
                                    client.subscribe(subscription)
                                } catch (e: NetworkErrorException) {
                                    // The failed entry stays in the map with FAILED status, while
                                    // the caller receives null.
                                    subscription.status = SubscriptionStatus.FAILED
                                    if (subscription.listener != null) {
                                        e.message
                                    }
                                    subscription = null
                                }
                            }
                            resultCallback.onResult(subscription)
                        } else {
                            resultCallback.onResult(null)
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        resultCallback.onResult(null)
                    }
                }
            }
            2 -> {
                // Forwards a completed capture to the wrapped camera callback, with the session
                // from second, the request from context and the result from third.
                val wrapper = first as CaptureCallbackWrapper
                wrapper.callback.onCaptureCompleted(
                    second as CameraCaptureSession,
                    context as CaptureRequest,
                    third as TotalCaptureResult
                )
            }
            3 -> {
                // The same forwarding as branch 2, but for a failed capture, with the failure
                // object taken from third.
                val wrapper = first as CaptureCallbackWrapper
                wrapper.callback.onCaptureFailed(
                    second as CameraCaptureSession,
                    context as CaptureRequest,
                    third as CaptureFailure
                )
            }
            4 -> {
                // Passes false as the third argument and the completion lambda from third.
                @Suppress("UNCHECKED_CAST")
                (first as AppStateManager).handleStateChange(
                    context as Context,
                    second as AppLifecycleEvent,
                    false,
                    third as () -> Unit
                )
            }
            5 -> {
                // The handler is created on first access to the lazy value, which may be this run.
                val provider = first as InAppFeatureProvider
                ((provider.handlerLazy as Lazy<*>).value as InAppFeatureHandler)
                    .handle(context as Context, second as InAppRequest, third as InAppViewListener)
            }
            6 -> {
                // Each path below calls onScheduled exactly once: with an IllegalArgumentException
                // for an unregistered backend, with null after enqueueing, or with any exception
                // thrown along the way.
                val scheduler = first as EventScheduler
                val destination = second as TransportDestination
                val backendName = destination.backendName
                val callback = context as ScheduleCallback
                val event = third as PendingEvent
                val logger = EventScheduler.LOGGER
                try {
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        val decoratedEvent = (backend as CctBackend).decorate(event)
                        // The decorated event is stored through a deferred action run inside the
                        // guard's critical section, before success is reported.
                        scheduler.guard.runCriticalSection(DeferredAction(scheduler, destination, decoratedEvent, 5))
                        callback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onScheduled(e)
                }
            }
            7 -> (first as CallbackDispatcher).dispatch(second as DispatchPayload, context as Executor, third as l)
            8 -> {
                // Records an impression for a stored campaign. A missing campaign id means nothing
                // is written.
                val appContext = context as Context
                val sdkInstance = first as AdRequest
                val campaignContext = second as CampaignContext
                val campaignId = third as String
                val impressionTask = CampaignImpressionTask(appContext, sdkInstance, campaignContext, campaignId)
                try {
                    sdkInstance.logger().log(message = TaskLogMessage(impressionTask, 14))
                    val currentTime = TimeUtils.currentMillis()
                    val repository = InAppInstanceProvider.getRepository(appContext, sdkInstance)
                    val entity = repository.localRepository.getCampaignById(campaignId)
                    if (entity != null) {
                        val campaign = CampaignMapper.toCampaign(entity)
                        val meta = campaign.meta
                        (repository.localRepository.storage as SharedPrefsStore).preferences
                            .putLong(currentTime, "MOE_LAST_IN_APP_SHOWN_TIME")
                        val state = campaign.state
                        // For example, a show count of 3 becomes 4, the last-shown time becomes
                        // now and the clicked flag is kept.
                        val showCount = state.showCount + 1L
                        val isClicked = state.isClicked
                        val updatedRows = repository.updateCampaignState(
                            CampaignState(showCount, currentTime, isClicked),
                            meta.campaignId
                        )
                        // The cache is refreshed after the update so later reads see the new
                        // count.
                        repository.refreshCache()
                        sdkInstance.logger().log(message = CountLogMessage(impressionTask, updatedRows, 8))
                    }
                } catch (e: Exception) {
                    sdkInstance.logger().log(1, e, message = ErrorLogMessage(impressionTask, 5))
                }
            }
            9 -> {
                // Builds a new test session from the request and the current time, then compares
                // it against any session already stored.
                val sdkInstance = first as AdRequest
                val appContext = context as Context
                val request = second as TestInAppRequest
                val testMeta = third as TestInAppMeta
                val controller = InAppInstanceProvider.getController(sdkInstance)
                val campaignId = request.campaignId
                val currentTimeMillis = System.currentTimeMillis()
                val sessionId = request.sessionId
                val newSession = TestInAppSession(currentTimeMillis, testMeta, campaignId, sessionId)
                val controllerSdkInstance = controller.sdkInstance
                controllerSdkInstance.logger().log(message = ControllerLogMessage(controller, newSession, 0))
                val activeSession = InAppInstanceProvider.getRepository(appContext, controllerSdkInstance).getTestSession()
                if (activeSession == null) {
                    controllerSdkInstance.logger().log(message = TestSessionLog(controller, 28))
                    controller.startTestSession(appContext, newSession)
                } else {
                    // The running test session is terminated before the new one starts
                    controller.pendingTestSession = newSession
                    controllerSdkInstance.logger().log(message = TestSessionLog(controller, 29))
                    val taskHandler = controllerSdkInstance.taskHandler()
                    val terminationData = SessionTerminationData(TerminationReason.NEW_SESSION_STARTED, activeSession)
                    val terminationTask = SdkTaskAction(controllerSdkInstance, appContext, terminationData, 10)
                    // The job is submitted under a fixed tag, with the true flag, and runs
                    // termination as SDK action 10.
                    taskHandler.submit(SdkJob("TEST_IN_APP_SESSION_TERMINATION_TASK", true, terminationTask))
                }
            }
            10 -> showNudgeCampaign()
            11 -> (first as InAppController).showNudgeAtPosition(
                context as Context,
                second as InAppPosition,
                third as InAppViewListener
            )
            12 -> initSdk()
            // Forwards the bitmap, the callback from context and the executor from third.
            13 -> MLKitFaceHelper.a(
                first as MLKitFaceHelper,
                second as Bitmap,
                context as HVGenericCallback,
                third as ExecutorService
            )
            14 -> {
                // Tracks user attributes. Success and failure both go to the listener through the
                // two callback objects.
                val sdkInstance = first as AdRequest
                val appContext = context as Context
                @Suppress("UNCHECKED_CAST")
                val attributes = second as LinkedHashMap<String, Any>
                val listener = third as InAppViewListener
                val controller = CoreInstanceProvider.getController(sdkInstance)
                val onSuccess = SuccessCallback(7, listener, attributes)
                val onFailure = FailureCallback(listener, 4)
                try {
                    controller.dataHandler.trackAttributes(appContext, attributes, onSuccess, onFailure)
                } catch (e: Throwable) {
                    controller.sdkInstance.logger().log(1, e, message = CoreControllerErrorLog(controller, 1))
                    val reason = GenericFailure
                    val message = e.message
                    val errorMessage = message ?: "Unknown error"
                    // A synchronous throw reaches the same failure callback as an asynchronous
                    // failure, as GenericFailure, with "Unknown error" used when the exception has
                    // no message.
                    onFailure.invoke(PushPayloadError(reason, errorMessage, e))
                }
            }
            15 -> {
                // Tracks an install or update. A disabled SDK fails with SdkUnavailable before any
                // repository access.
                val sdkInstance = first as AdRequest
                val appContext = context as Context
                val appStatus = second as AppStatus
                val listener = third as InAppViewListener
                val tracker = InstallUpdateTracker(sdkInstance)
                try {
                    sdkInstance.logger().log(message = TrackerLog(17, tracker, appStatus))
                    if (!SdkState.isEnabled(sdkInstance)) {
                        sdkInstance.logger().log(message = TrackerStatusLog(tracker, 2))
                        val reason = SdkUnavailable
                        val error = PushPayloadError(reason, "SDK disabled or user not registered", null)
                        listener.resultCallback.onFailure(error)
                    } else {
                        val repository = CoreInstanceProvider.getRepository(appContext, sdkInstance)
                        val versionCode = AppMetaProvider.get(appContext).versionCode
                        // The branch is chosen by AppStatus, and both calls receive the current
                        // version code.
                        when (appStatus) {
                            AppStatus.INSTALL -> tracker.trackInstall(appContext, repository, versionCode, appStatus, listener)
                            AppStatus.UPDATE -> tracker.trackUpdate(appContext, repository, versionCode, appStatus, listener)
                        }
                        ((repository.localRepository.storageAccessor as StorageAccessor).preferenceStore as SharedPrefsStore)
                            .preferences.putInt(versionCode, "appVersion")
                    }
                } catch (e: Throwable) {
                    sdkInstance.logger().log(1, e, message = TrackerStatusLog(tracker, 3))
                    listener.onError(e)
                }
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val schedulers = first as List<WorkTaskScheduler>
                val workId = second as WorkId
                val settings = context as WorkSettings
                val workDatabase = third as WorkDatabase
                // Cancel the work on every scheduler, then schedule it again
                for (scheduler in schedulers) {
                    scheduler.cancel(workId.workSpecId)
                }
                // The full scheduler list is passed again, so the work is rescheduled across all
                // of them.
                SchedulerHelper.schedule(settings, workDatabase, schedulers)
            }
            17 -> {
                // Runs when a preview surface can be released.
                val preview = first as TextureViewPreview
                val surface = second as Surface
                val releaseFuture = context as ReleaseFuture
                val surfaceRequest = third as SurfaceRequestHolder
                androidx.camera.core.Logger.d("TextureViewImpl", "Safe to release surface.")
                // The release listener is notified and cleared before the surface is released.
                val releaseListener = preview.surfaceReleaseListener
                if (releaseListener != null) {
                    releaseListener.onNotInUse()
                    preview.surfaceReleaseListener = null
                }
                surface.release()
                // The fields are cleared only if they still refer to this request's objects, so a
                // newer future or request assigned in the meantime is kept.
                if (preview.surfaceReleaseFuture === releaseFuture) {
                    preview.surfaceReleaseFuture = null
                }
                if (preview.surfaceRequest === surfaceRequest) {
                    preview.surfaceRequest = null
                }
            }
            18 -> {
                // Persists session metadata. Each part is written only when present: the user id
                // when the reference is non-null, and the keys and rollouts when non-empty.
                val holder = first as UserMetadataHolder
                val sessionId = second as String
                @Suppress("UNCHECKED_CAST")
                val keys = context as Map<String, String>
                @Suppress("UNCHECKED_CAST")
                val rollouts = third as List<String>
                val store = holder.metadataStore as MetadataFileStore
                @Suppress("UNCHECKED_CAST")
                val userIdRef = holder.userIdRef as AtomicMarkableReference<String>
                if (userIdRef.reference != null) {
                    store.writeUserId(sessionId, userIdRef.reference)
                }
                if (!keys.isEmpty()) {
                    store.writeKeyValues(sessionId, keys, false)
                }
                if (!rollouts.isEmpty()) {
                    store.writeRollouts(sessionId, rollouts)
                }
            }
            // Forwards the resolver, source Uri, callback from context and target file.
            19 -> Utils.copyToFile(
                first as ContentResolver,
                second as Uri,
                context as Utils.FileOperationCallback,
                third as File
            )
            20 -> dismissNudge()
            // Forwards the slots unchanged, with context as the Context and second as the
            // Runnable.
            21 -> AFj1sSDK.b(first as AFj1sSDK, context as Context, second as Runnable, third as AFd1zSDK)
            22 -> {
                val window = first as Window
                val callback = second as Window.Callback
                val onDraw = context as Runnable
                val buildInfo = third as e0
                // peekDecorView does not create a decor view, so when none exists yet this branch
                // does nothing and the window callback stays unchanged.
                val view = window.peekDecorView()
                if (view != null) {
                    window.setCallback(callback)
                    h.b(view, onDraw, buildInfo)
                }
            }
            else -> run {
                // Screenshot task
                val taskView = first as View
                // Here second is the target canvas, context the logger and third the latch a
                // waiting thread counts on.
                val canvas = second as Canvas
                val logger = context as ILogger
                val doneLatch = third as CountDownLatch
                try {
                    taskView.draw(canvas)
                } catch (ignored: Throwable) {
                    logger.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", ignored)
                } finally {
                    // The latch is counted down in finally, so the waiting thread is released even
                    // when drawing fails.
                    doneLatch.countDown()
                }
                return
            }
        }
    }

}
