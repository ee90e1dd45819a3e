package unnamed

import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.camera.view.PreviewView

import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.DeviceInfo

import `j$`.util.DesugarCollections

import java.io.File
import java.io.IOException
import java.net.NetworkInterface
import java.util.Collections
import java.util.Date

class MultiCaseCoroutine(
    val payload: Any?,
    completion: Continuation?,
    val caseId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    constructor(completion: Continuation?, payload: Any?, caseId: Int) : this(payload, completion, caseId)

    private fun configureCaptureSession(o: Any?): Any? {
        val u = payload as UseCaseCameraSession

        if (u.closeState.isClosed()) {
            if (CameraLog.isDebugEnabled("CXCP")) {
                Log.d("CXCP", "UseCaseCamera is closed before starting the CameraGraph, skipping setup.")
            }
        } else {
            val cameraGraph = u.graphConfig.cameraGraph()
            val graphConfig = u.graphConfig
            graphConfig.captureSessionFactory.cameraGraph = graphConfig.cameraGraph()
            val stateMonitor = graphConfig.graphStateMonitor
            val newGraph = graphConfig.cameraGraph()
            synchronized(stateMonitor.lock) {
                if (CameraLog.isDebugEnabled("CXCP")) {
                    Log.d("CXCP", "Camera graph updated from " + stateMonitor.cameraGraph + " to " + newGraph)
                }
                val closed = GraphState.CLOSED
                if (stateMonitor.state != closed) {
                    stateMonitor.emitState(GraphState.CLOSING, null)
                    stateMonitor.emitState(closed, null)
                }
                stateMonitor.cameraGraph = newGraph
                stateMonitor.state = closed
            }
            cameraGraph.start()

            val streamIdMap = u.graphConfig.streamConfigMap.value as Map<*, *>
            val sessionConfigHolder = u.sessionConfigAdapter.value as CaptureSessionConfigHolder

            val previousRunningSessionConfig = if ((sessionConfigHolder.validation.value as CameraStateValue).isValid()) {
                sessionConfigHolder.sessionConfig.value as CaptureSessionConfig?
            } else {
                null
            }

            if (previousRunningSessionConfig != null) {
                val previouslyAddedStreams =
                    DesugarCollections.unmodifiableList(previousRunningSessionConfig.previousStreams.items)

                val newlyAddedStreams =
                    previousRunningSessionConfig.availableStreams().firstOrNull {
                        !previouslyAddedStreams.contains(it)
                    }

                if (newlyAddedStreams != null) {
                    u.graphConfig.surfacesFor(listOf(newlyAddedStreams)).firstOrNull()
                }
            }

            if (CameraLog.isDebugEnabled("CXCP")) {
                Log.d("CXCP", "Setting up Surfaces with UseCaseSurfaceManager")
            }

            if (((u.sessionConfigAdapter.value as CaptureSessionConfigHolder).validation.value as CameraStateValue).isValid()) {
                val sessionFactory = u.sessionFactory.value as SessionFactory
                val currentConfigHolder = u.sessionConfigAdapter.value as CaptureSessionConfigHolder
                (SessionFactory.createSession(sessionFactory, cameraGraph, currentConfigHolder, streamIdMap) as CompletableTask)
                    .onCompletion(SessionCompletionHandler.instance)
            } else if (CameraLog.isErrorEnabled()) {
                Log.e("CXCP", "Unable to create capture session due to conflicting configurations")
            }
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation): Continuation {
        return when (caseId) {
            3, 11 -> MultiCaseCoroutine(completion, payload, caseId)
            else -> MultiCaseCoroutine(payload, completion, caseId)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation) as MultiCaseCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (caseId) {
            0 -> {
                val cacheKey = (payload as ResponseKey).cacheKey()
                PreferenceStore.putString(
                    "WazirX_Single_API_Cache_Burst_Date",
                    Date().time.toString()
                )
                val fileName = ApiResponseCache.fileNameFor(cacheKey)
                var isDeleted = false
                fileName?.let {
                    val file = File(ApiResponseCache.cacheDir, it)
                    if (file.exists()) {
                        isDeleted = file.delete()
                    }
                }
                isDeleted
            }

            1 -> {
                val o = payload as CaptureSession
                o.release(true)
                Unit
            }

            2 -> {
                val TAG = ConstraintCheckHelper.TAG
                val u = payload as WorkRequest
                WorkLogger.get().debug(TAG, "Constraints changed for $u")
                Unit
            }

            3 -> {
                val o = payload as ChildTabsAdapter
                o.resource?.close()
                Unit
            }

            4 -> {
                val u = payload as JournalDiskCache
                synchronized(u) {
                    if (!u.initialized || u.closed) {
                        return Unit
                    }
                    try {
                        u.trimToSize()
                    } catch (e: IOException) {
                        u.trimFailed = true
                    }

                    try {
                        if (u.operationCount >= 2000) {
                            u.rebuildJournal()
                        }
                    } catch (e: IOException) {
                        u.rebuildFailed = true
                        u.journalWriter = BufferedSinkAdapter(DiscardingSink())
                    }
                }
                Unit
            }

            5 -> {
                (payload as CoroutineDriver).screenFlash?.clear()
                if (CameraLog.isDebugEnabled("CXCP")) {
                    Log.d("CXCP", "screenFlashPostCapture: ScreenFlash.clear() invoked")
                }
                Unit
            }

            6 -> {
                val u = payload as StorageMonitor
                try {
                    StorageMonitor.checkAvailableSpace(u)
                } catch (e: IllegalStateException) {
                    val handler = u.handler
                    val level = SdkLogLevel.DEBUG
                    val logger = LogDispatcher.logger()
                    val builder = StringBuilder()
                    val element = GeneralUtils.getCallerFrame() as StackTraceElement?
                    val className = element?.className
                    var tag: String = if (className != null) {
                        className.substringAfterLast('.', className)
                    } else {
                        LowStorageHandler::class.java.canonicalName ?: "N/A"
                    }
                    // Anonymous-class suffixes are stripped from the tag
                    val matcher = LogTagPatterns.anonymousClass.matcher(tag)
                    if (matcher.find()) {
                        tag = matcher.replaceAll("")
                    }
                    logger.log(
                        level,
                        builder.append(if (tag.length > 23 && Build.VERSION.SDK_INT < 26) tag.substring(0, 23) else tag)
                            .append(" - onLowStorage() called ").toString()
                    )
                    (handler.resultListener as ResultListener).onResult(null)
                    co.belrabex.hypersnapsdk.a2.z0((handler.captureContext as CaptureContext).host)
                }
                Unit
            }

            7 -> {
                val u = payload as PreviewView
                u.bitmap
            }

            8 -> {
                val u = payload as RenderExtension
                u.result = RenderUtils.render(u.input, u.options)
                u.result
            }

            9 -> {
                val u = payload as CaptureSessionConfig?
                if (u != null) {
                    u.errorListener?.onError(u, SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET)
                }
                Unit
            }

            10 -> {
                payload as SessionConfigs
            }

            11 -> {
                configureCaptureSession(result)
            }

            12 -> {
                val u = payload as LifecycleBinding
                val observer = u.observer
                if (observer != null) {
                    val queue: PopulatorQueue = observer.registry
                    observer.job.cancel(null)
                    val owner = observer.owner
                    if (owner is ObserverCallback) {
                        queue.remove(owner)
                    }
                    queue.remove(observer)
                }
                u.observer = null
                Unit
            }

            13 -> {
                ((payload as ActionHolder).action as ActionCallback).invoke()
                Unit
            }

            else -> {
                val u = payload as WazirApp
                if (InAppMessageParser.cachedInstance == null) {
                    val parser = InAppMessageParser(9)
                    if (AnalyticsHolder.instance == null) {
                        AnalyticsHolder.instance = AnalyticsHolder(u)
                    }
                    if (RangeUtils.getDefaultInstance().launchType == LaunchType.FIRSTTIMEAFTERFRESHINSTALL) {
                        val holder = AnalyticsHolder.instance
                        if (holder != null) {
                            val tracker = holder.tracker as MixpanelTracker?
                            if (tracker != null) {
                                tracker.mixpanelAPI.track("First App Launch After Install")
                            }
                        }
                    }

                    val intentFilter = IntentFilter()
                    intentFilter.addAction("user_profile_updated")
                    val localUserProfileChangeReceiver = LocalUserProfileChangeReceiver(parser)
                    LocalBroadcastManager.getInstance(AppContextProvider.getContext().applicationContext)
                        .registerReceiver(localUserProfileChangeReceiver, intentFilter)
                    InAppMessageParser.cachedInstance = parser
                }

                val applicationContext: Context = u.applicationContext
                var deviceName: String?
                try {
                    deviceName = Settings.Secure.getString(applicationContext.contentResolver, "bluetooth_name")
                    if (deviceName == null) {
                        deviceName = Settings.Global.getString(applicationContext.contentResolver, "device_name")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    deviceName = Build.DEVICE
                }

                val modelVar = Build.MODEL
                var macAddress = "unknown"
                // The address stays "unknown" when no wlan0 interface or address is available
                try {
                    val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                    for (networkInterface in interfaces) {
                        if (!networkInterface.name.equals("wlan0", true)) {
                            continue
                        }
                        val hardwareAddress = networkInterface.hardwareAddress
                        if (hardwareAddress != null) {
                            val builder = StringBuilder()
                            for (addressByte in hardwareAddress) {
                                builder.append(String.format("%02X:", addressByte))
                            }
                            if (builder.length > 0) {
                                builder.deleteCharAt(builder.length - 1)
                            }
                            macAddress = builder.toString()
                        }
                        break
                    }
                } catch (ignored: Exception) {
                }

                DimensionUtils.deviceInfo = DeviceInfo(modelVar, deviceName, macAddress)

                if (NotificationHelper.instance == null) {
                    val helper = NotificationHelper()
                    helper.fetchFcmToken()
                    val notificationManager =
                        AppContextProvider.getContext().getSystemService("notification") as NotificationManager
                    helper.notificationManager = notificationManager
                    NotificationHelper.instance = helper
                }
                Unit
            }
        }
    }
}
