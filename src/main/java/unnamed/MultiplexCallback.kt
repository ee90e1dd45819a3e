/*
 * Bundles many unrelated callbacks into one class: each instance stores an integer mode and two
 * untyped slots, owner and payload, and each interface method casts those slots to the types its
 * call site expects before acting. Methods shared by several interfaces, such as then,
 * handleResponse, onResult, onComplete and process, branch on mode, while the remaining methods
 * assume one fixed pairing of owner and payload. Callers must build an instance whose mode and
 * argument types match the method that will be invoked, or the casts throw ClassCastException.
 * Some branches chain Google Play services Tasks and create new instances for the next step; for
 * example, mode 23 creates a mode 24 instance.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Trace
import android.util.Log
import android.view.View
import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import co.belrabex.hypersnapsdk.utils.Utils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.firebase.FirebaseCommonRegistrar
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.models.UserGSTIN
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.UpdateUserInterestsAction
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.gifts.GiftConfig
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment
import com.taldaria.wazirx.views.wallet.crypto.deposit.DepositActivity
import com.taldaria.wazirx.webservices.models.DepositBonusInfo
import com.taldaria.wazirx.webservices.models.DepositBonusStatus
import io.sentry.android.core.SentryAndroidOptions
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

// Callback shared by several call sites; `mode` selects the behaviour.
class MultiplexCallback : ResponseHandler<Any?>, OnCompleteListener<Any?>, ResultConsumer, InstanceFactory,
    SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>, io.sentry.t3<io.sentry.k5>, ListenerAction<Any?>,
    ListenerEvent<Any?>, FrameSettingsListener, ResultListener<Any?>, io.sentry.a5, Utils.FileOperationCallback,
    CodecMatcher<Any?>, IterationFinishedListener<Any?>, RecordHandler {
    /**
     * Fixed at construction and read only by the methods that switch on it; the other methods
     * ignore it.
     */
    val mode: Int
    /**
     * First untyped slot, cast differently per method, for example to RealtimeHttpClient in
     * onConnectionOpened or to UserService in handleResponse modes 0 and 1.
     */
    val owner: Any?
    val payload: Any?

    constructor(config: SentryFilterConfig, options: io.sentry.k5, setupContext: SetupContext) {
        // Mode 20 is not tested by any when-branch here. With this pairing, e finds owner as a
        // SentryFilterConfig and payload as io.sentry.k5, which matches its casts. setupContext is
        // not stored.
        this.mode = 20
        this.owner = config
        this.payload = options
    }

    /**
     * Nothing checks that mode fits the runtime types of owner and payload, so a mismatch only
     * shows up later as a cast failure in whichever method runs.
     */
    constructor(mode: Int, owner: Any?, payload: Any?) {
        this.mode = mode
        this.owner = owner
        this.payload = payload
    }

    /**
     * On HTTP 200 it marks the client as streaming, clears backoff and starts a stream handler;
     * any other outcome ends in either a retry or a reported error. The task argument is not read,
     * because the connection Task comes from payload.
     */
    private fun onConnectionOpened(task: Task<*>): Any? {
        val client = owner as RealtimeHttpClient
        val connectionTask = payload as Task<*>
        var inputStream: InputStream? = null
        var errorStream: InputStream? = null
        var responseCode: Int? = null
        try {
            // A failed connection Task is rethrown as IOException so that it takes the same catch
            // and retry path as network errors.
            if (!connectionTask.isSuccessful) {
                throw IOException(connectionTask.exception)
            }
            client.connection = connectionTask.result as HttpURLConnection
            inputStream = client.connection.inputStream
            errorStream = client.connection.errorStream
            responseCode = client.connection.responseCode
            if (responseCode == 200) {
                synchronized(client) {
                    client.state = 8
                }
                // A successful connect calls setBackoff with 0 and NO_BACKOFF, clearing the
                // backoff state kept in metadata.
                client.metadata.setBackoff(0, ConfigMetadata.NO_BACKOFF)
                client.streamHandler = client.createStreamHandler(client.connection)
                client.streamHandler.start()
            }
        } catch (e: IOException) {
            // If the client has been stopped, the exception is reported as a stop instead of being
            // logged as a failure to retry.
            if (client.stopped) {
                client.notifyStopped()
            } else {
                Log.d(
                    "FirebaseRemoteConfig",
                    "Exception connecting to real-time RC backend. Retrying the connection...",
                    e
                )
            }
        } finally {
            // Runs after both the success path and a caught IOException, so the streams are closed
            // and the running flag is cleared before the retry decision.
            client.closeStreams(inputStream, errorStream)
            client.setRunning(false)
            // Retry when the client is still active and either no status was read or
            // isRetryableStatus accepts the status. Example: a connect that throws before any
            // status is read leaves responseCode null, so shouldRetry is true unless the client is
            // stopped.
            val shouldRetry = !client.stopped &&
                (responseCode == null || RealtimeHttpClient.isRetryableStatus(responseCode))
            if (shouldRetry) {
                client.recordFailure(Date(System.currentTimeMillis()))
            }
            // Reached when a non-200 status was read and either the client is stopped or the
            // status is not retryable. The error goes to listeners instead of to scheduleRetry.
            if (!shouldRetry && responseCode != null && responseCode != 200) {
                val message = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    responseCode
                )
                // For 403 the message is read from the connection's error stream; every other
                // status uses the formatted generic text.
                val errorMessage = if (responseCode == 403) {
                    RealtimeHttpClient.readErrorMessage(client.connection.errorStream)
                } else {
                    message
                }
                val errorCode = ConfigErrorCode.UNKNOWN
                client.propagateError(ConfigUpdateError(responseCode, errorMessage, 0))
            } else {
                // This branch also runs after a 200 response and when the client is stopped before
                // any status was read.
                client.scheduleRetry()
            }
        }
        // Cleared after each attempt, so the next connect does not see the previous connection or
        // handler.
        client.connection = null
        client.streamHandler = null
        // IOExceptions never reach the returned Task; they are handled by propagateError or a
        // retry, and the continuation itself completes with null.
        return Tasks.forResult<Void?>(null)
    }

    /**
     * Scores a codec 1 only when its MIME type equals the format's sample MIME type or the
     * alternative from CodecSupport, and it also supports both the format and adaptation for it.
     * Every other case scores 0.
     */
    override fun matches(item: Any?): Int {
        val context = owner as Context
        val format = payload as TrackFormat
        val codecInfo = item as CodecInfo
        val mimeType = codecInfo.mimeType

        if (mimeType != format.sampleMimeType && mimeType != CodecSupport.alternativeMimeType(format)) {
            return 0
        } else if (codecInfo.supportsFormat(context, format, false) && codecInfo.supportsAdaptation(format)) {
            return 1
        } else {
            return 0
        }
    }

    /**
     * Sends a load event to the given listener, using the target's window index and period id
     * together with the stored load data.
     */
    override fun accept(listener: Any?) {
        val target = owner as SourceEventTarget
        val loadData = payload as LoadData

        val sourceListener = listener as SourceEventListener

        sourceListener.onLoadEvent(target.windowIndex, target.periodId, loadData)
    }

    /**
     * owner is a setting string and payload a SentryFilterConfig, and both go with the options to
     * SentrySetup.configure. Options that are not SentryAndroidOptions fail the cast.
     */
    override fun b(k: io.sentry.k5) {
        val setting = owner as String
        val config = payload as SentryFilterConfig
        val options = k as SentryAndroidOptions

        SentrySetup.configure(options, setting, config)
    }

    /**
     * Picks YUV only when the capabilities support it and the spec prefers it; otherwise DEFAULT.
     * The renderer config is reapplied only when the format changes, for example from DEFAULT to
     * YUV.
     */
    override fun applyFrameSettings(spec: FrameSpec) {
        val host = owner as PreviewHost
        val settings = payload as CaptureSettings
        var format = PreviewFormat.DEFAULT

        if (settings.capabilities.supportsYuv()) {
            if (spec.preferYuv) {
                format = PreviewFormat.YUV
            }
        }

        val view = host.renderer

        // The two surfaces are enabled and reset on every call, before the format comparison and
        // whatever its outcome.
        SurfaceUtils.enable(view.primarySurface, true)
        SurfaceUtils.reset(view.secondarySurface)

        if (view.format != format) {
            view.format = format
            view.applyConfig(view.currentConfig)
        }
    }

    /**
     * Combines the flags with the hub's event times into an EventSet and passes it, with the
     * source, to the listener. The listener must be a SessionTracker or the cast fails.
     */
    override fun onIterationFinished(listener: Any?, flags: EventFlags) {
        val hub = owner as ListenerHub
        val source = payload as PlaybackSource

        val playbackListener = listener as PlaybackListener
        val events = EventSet(flags, hub.eventTimes)

        (playbackListener as SessionTracker).onEvents(source, events)
    }

    /**
     * Returns null to drop the event and h to keep it. After the attachment check below, an event
     * is kept only when its throwable matches the configured filters.
     */
    override fun e(h: io.sentry.h4, f: io.sentry.f0): io.sentry.h4? {
        val config = owner as SentryFilterConfig
        val options = payload as io.sentry.k5
        val filters = config.packageFilters

        // An event with attachment data is kept only if that data contains one of the filters
        val bytes = f.f?.a
        // With no attachment bytes the attachment check is skipped, and the decision rests on the
        // throwable filter alone.
        if (bytes != null) {
            val result = kotlin.runCatching {
                val builder = StringBuilder()
                // Each byte becomes one char from its signed value, so only ASCII text matches
                // reliably; a byte of -1, for example, becomes the char 0xFFFF rather than decoded
                // text.
                for (value in bytes) {
                    builder.append(value.toInt().toChar())
                }
                val text = builder.toString()
                // An empty filter list accepts any attachment; otherwise a single case-sensitive
                // substring hit is enough.
                filters.isEmpty() || filters.any { text.contains(it as String, false) }
            }
            var matched = result.getOrNull()
            // An OutOfMemoryError while building the text drops the event; any other exception is
            // rethrown to the caller of e.
            result.exceptionOrNull()?.let { throwable ->
                if (throwable is OutOfMemoryError) {
                    Log.e("OutOfMemoryError", "Out of memory error occurred: ${throwable.message}")
                    matched = false
                } else {
                    throw throwable
                }
            }
            if (matched != true) {
                return null
            }
        }

        val throwable = h.a()
        // Events with no throwable, or whose throwable matchesFilters rejects, reach the final
        // return null and are dropped.
        if (throwable != null && SentrySetup.matchesFilters(throwable, filters)) {
            // The release and the event's tags are written onto the options object, not onto the
            // event itself.
            options.setRelease(config.metadata["release"] as String?)
            val tags = h.e
            if (tags != null) {
                for (entry in tags.entries) {
                    options.setTag(entry.key as String, entry.value as String)
                }
            }

            val eventError = h.a()
            if (eventError != null) {
                val stackTrace = ThrowableFormatter.stackTrace(eventError)
                if (stackTrace != null) {
                    val logTag = AppLog.tag
                    Loggers.current().log(LogLevel.ERROR, stackTrace)
                }
            }

            // Each kept event is raised to FATAL level.
            h.u = io.sentry.p4.FATAL

            // Each exception entry gets a mechanism of type UncaughtExceptionHandler with d set to
            // false, and the object returned by h.c() gets the same mechanism.
            val exceptionList = h.t?.a
            if (exceptionList != null) {
                for (item in exceptionList) {
                    val exceptionEntry = item as io.sentry.protocol.t
                    val mechanism = io.sentry.protocol.l()
                    mechanism.a = "UncaughtExceptionHandler"
                    mechanism.d = false
                    exceptionEntry.f = mechanism
                }
            }
            h.c()?.also {
                val mechanism = io.sentry.protocol.l()
                mechanism.a = "UncaughtExceptionHandler"
                mechanism.d = false
                it.f = mechanism
            }

            val logTag = AppLog.tag
            Loggers.current()
            return h
        }
        return null
    }

    /**
     * Stores the value in the holder before passing it on, so the holder already holds it when
     * next runs.
     */
    override fun accept2(value: ResultValue) {
        val holder = owner as ResultHolder
        val next = payload as ResultConsumer

        holder.result = value

        next.accept2(value)
    }

    /**
     * Ignores the incoming result: it caches a completed Task for the snapshot under the cache's
     * lock and returns a separate completed Task with the same snapshot.
     */
    override fun then(result: Any?): Task<Any?> {
        val cache = owner as ConfigCache
        val snapshot = payload as ConfigSnapshot
        synchronized(cache) {
            cache.cachedTask = Tasks.forResult(snapshot)
        }
        return Tasks.forResult<Any?>(snapshot)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        when (this.mode) {
            // On success, mode 7 writes status -1 and the fetch time under the metadata lock. On
            // failure it marks the metadata throttled for a ThrottledException and failed
            // otherwise. The task is returned unchanged, so later steps see the same result.
            7 -> {
                val fetchHandler = owner as FetchHandler
                val fetchTime = payload as Date
                if (task.isSuccessful) {
                    val metadata = fetchHandler.metadata as ConfigMetadata
                    val lock = metadata.lock
                    synchronized(lock) {
                        metadata.prefs.edit()
                            .putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time)
                            .apply()
                    }
                } else {
                    val exception = task.exception

                    // A failed task with a null exception leaves the metadata untouched.
                    if (exception != null) {
                        val throttled = exception is ThrottledException
                        val metadata = fetchHandler.metadata as ConfigMetadata
                        if (throttled) {
                            metadata.markThrottled()
                        } else {
                            metadata.markFailed()
                        }
                    }
                }
                return task
            }
            // Mode 8 hands the task to FetchHandler.fetch with 0L and the String map from payload.
            8 -> return (owner as FetchHandler).fetch(task, 0L, payload as HashMap<String, String>)
            9 -> return onConnectionOpened(task)
            // Mode 23 takes a token string from the task and fetches an installations token. It
            // continues on a new single-thread executor with a mode 24 instance, maps the result
            // on the payload executor, and shuts the new executor down when the chain completes.
            23 -> {
                val container = owner as ServiceContainer
                val executor = payload as ExecutorService
                val next: Task<*>
                if (!task.isSuccessful) {
                    // A failed task without an exception still yields a failed Task, carrying an
                    // ExecutionException that wraps a generic RuntimeException.
                    next = Tasks.forException<Any?>(
                        task.exception ?: ExecutionException(RuntimeException("Unexpected Error"))
                    )
                } else {
                    val token = task.result as String
                    // A new executor is created on each call, and only the completion listener
                    // below stops its thread.
                    val ioExecutor = Executors.newSingleThreadExecutor(NamedThreadFactory("Firebase-Messaging-Network-Io", 1))
                    next = ((container.installations as InstallationsClient).fetchToken() as Task<Any?>)
                        .continueWithTask(
                            ioExecutor,
                            MultiplexCallback(24, container, token) as Continuation<Any?, Task<Any?>>
                        )
                        .continueWith(executor, TokenResultMapper(token, 6))
                        .addOnCompleteListener { ioExecutor.shutdown() }
                }
                return next
            }
            else -> {
                // Any other mode, including 24 from the chain above, builds a TokenRequest from
                // the instance id, API key, app id, the token in payload and the installation
                // token from the task. The request is run through the RPC client.
                val container = owner as ServiceContainer
                val token = payload as String
                val app = container.app as AppHandle
                val next: Task<*>
                if (!task.isSuccessful) {
                    next = Tasks.forException<Any?>(
                        task.exception ?: ExecutionException(RuntimeException("Unexpected Error"))
                    )
                } else {
                    val installationToken = (task.result as TokenResult).token
                    app.ensureActive()
                    val options = app.options
                    val appId = options.appId
                    app.ensureActive()
                    val apiKey = options.apiKey
                    val instanceId = InstanceIds.instanceId(app)
                    val request = TokenRequest(instanceId, apiKey, appId, token, installationToken)
                    val rpcClient = container.rpcClient as RpcClient
                    val builder = ApiCallBuilder.create()
                    builder.features = arrayOf(ApiFeatures.tokenFeature)
                    builder.callback = CallbackBundle(21, rpcClient, request)
                    builder.methodKey = 39001
                    next = rpcClient.execute(0, builder.build())
                }
                return next
            }
        }
    }

    override fun handleResponse(item: Any?) {
        when (this.mode) {
            // Mode 0 parses the JSON into a map. A null map reports error code -2 and stores
            // nothing; otherwise the stored GSTIN is passed to the callback.
            0 -> {
                val userService = owner as UserService
                val callback = payload as GstinCallback
                val json = item as String

                val map = JsonParser.toMap(json)
                map?.let {
                    userService.gstin = UserGSTIN.init(it)
                    callback.onGstinLoaded(userService.gstin)
                } ?: run {
                    val error = ApiError()
                    error.code = -2
                    error.message = "An invalid response was received"
                    callback.onError(error)
                }
                return
            }
            // Mode 1 does not read item: it triggers an interests update, then refreshes the user
            // service with true, a CallbackGroup of mode 15 and the payload function.
            1 -> {
                val userService = owner as UserService
                val function = payload as Function2<*, *, *>

                UpdateUserInterestsAction().trigger(AppInstance.get().applicationContext, null)

                userService.refresh(true, CallbackGroup(15), function)
                return
            }
            // Modes 15 and 16 store a bonus info or status that may be null, then signal
            // completion; a null item still completes.
            15 -> {
                val withdrawalFlow = owner as WithdrawalFlow
                val listener = payload as CompletionListener

                withdrawalFlow.depositBonusInfo = item as DepositBonusInfo?
                listener.completed()
                return
            }
            16 -> {
                val withdrawalFlow = owner as WithdrawalFlow
                val listener = payload as CompletionListener
                withdrawalFlow.depositBonusStatus = item as DepositBonusStatus?
                listener.completed()
                return
            }
            else -> {
                // Any other mode parses a gift config, passing null to GiftConfig.init when the
                // JSON is null. A null result reports error -2 and leaves the stored config
                // unchanged.
                val giftService = owner as GiftService
                val callback = payload as GiftConfigCallback
                val json = item as String?

                var giftConfig: GiftConfig? = null

                giftConfig = GiftConfig.init(if (json != null) JsonParser.toMap(json) else null)

                giftConfig?.let {
                    giftService.giftConfig = it
                    callback.onGiftConfigLoaded(it)
                } ?: run {
                    val error = ApiError()
                    error.code = -2
                    error.message = "An invalid response was received"
                    callback.onError(error)
                }

                return
            }
        }
    }

    /**
     * The incoming record is not used; the stored pending record is forwarded to the payload
     * handler instead.
     */
    override fun onRecord(record: DataRecord) {
        val pendingRecord = owner as PendingRecord
        (payload as RecordHandler).onRecord(pendingRecord)
    }

    /**
     * Only when the event has a period id: builds a ValueBundle of format and session id and
     * stores it as pending by track type. Types 0 and 2 go to video, 1 to audio and 3 to text; any
     * other type changes nothing.
     */
    override fun invoke(listener: Any?) {
        val event = owner as PlaybackEvent
        val loadData = payload as LoadData
        val tracker = listener as SessionTracker

        val periodId = event.periodId
        if (periodId != null) {
            val format = loadData.format as TrackFormat
            val sessionId = tracker.sessionManager.sessionIdFor(event.timeline, periodId)
            val pendingFormat = ValueBundle(28, format, sessionId)
            when (loadData.trackType) {
                0, 2 -> tracker.pendingVideoFormat = pendingFormat
                1 -> tracker.pendingAudioFormat = pendingFormat
                3 -> tracker.pendingTextFormat = pendingFormat
            }
        }
    }

    /**
     * owner supplies the name in both branches: the trace section name in mode 5 and the
     * VersionEntry name otherwise.
     */
    override fun process(container: ServiceContainer): Any? {
        val name = owner as String
        when (this.mode) {
            // Mode 5 runs the component's factory inside a trace section, and finally ends the
            // section even if the factory throws.
            5 -> {
                val component = payload as RegisteredComponent
                try {
                    Trace.beginSection(name)
                    return component.factory.process(container)
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                // Other modes return a VersionEntry of owner and a string chosen by selector.kind;
                // cases that find nothing leave the string empty.
                val selector = payload as InfoSelector
                val context = container.get(Context::class.java) as Context
                var value = ""
                when (selector.kind) {
                    // Kind 23 uses the target SDK version, so an app targeting API 34 yields "34";
                    // a null applicationInfo leaves the value empty.
                    23 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) {
                            value = applicationInfo.targetSdkVersion.toString()
                        }
                    }
                    24 -> value = FirebaseCommonRegistrar.a(context)
                    // Kind 25 checks the features in the order tv, watch, automotive, then
                    // embedded (API 26 and up only); the first match wins, and a device reporting
                    // none keeps the empty string.
                    25 -> {
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            value = "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto"
                        } else if (Build.VERSION.SDK_INT >= 26 &&
                            context.packageManager.hasSystemFeature("android.hardware.type.embedded")
                        ) {
                            value = "embedded"
                        }
                    }
                    else -> {
                        // Any other kind maps the installer package name through
                        // FirebaseCommonRegistrar.b; a null installer leaves the value empty.
                        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.b(installerPackageName)
                        }
                    }
                }
                return VersionEntry(name, value)
            }
        }
    }

    /**
     * Passes the activity, the Uri held in payload and the saved file to the static pictureSaved.
     */
    override fun onSaved(file: File) {
        val hvDocsActivity = owner as HVDocsActivity
        val uri = payload as Uri
        HVDocsActivity.pictureSaved(hvDocsActivity, uri, file)
    }

    /**
     * item is not read in any branch; the behaviour depends only on mode, owner and payload.
     */
    override fun onResult(item: Any?) {
        when (this.mode) {
            // Mode 14 finishes the deposit screen, then triggers the disabled-network action with
            // that activity as context.
            14 -> {
                val depositActivity = owner as DepositActivity
                val disabledMessageInfo = payload as BlockchainNetwork.DisabledMessageInfo

                depositActivity.finish()
                disabledMessageInfo.action.trigger(depositActivity, null, null)
                return
            }
            // Modes 17 and 18 hide the empty-state view first, then run either the first button's
            // action or the second button's function.
            17 -> {
                val emptyStateView = owner as EmptyStateView
                val button1Action = payload as BaseAction
                emptyStateView.visibility = View.GONE
                button1Action.trigger(emptyStateView.context, null)
                return
            }
            18 -> {
                val emptyStateView = owner as EmptyStateView
                val button2Action = payload as Function0<*>
                emptyStateView.visibility = View.GONE
                button2Action.invoke()
                return
            }
            else -> {
                // Other modes open futures info only while the fragment has a context; a null
                // context does nothing.
                val fragment = owner as FuturesTradeFragment
                val exchangeInfo = payload as FuturesExchangeInfo
                fragment.context?.let {
                    FuturesInfoLauncher.open(it, exchangeInfo)
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (this.mode) {
            // In mode 2 a successful review request with a no-op result gives a completed Task.
            // Otherwise the confirmation intent and the window's system UI flags are sent to
            // PlayCoreDialogWrapperActivity. A ReviewResultReceiver on the handler from
            // callbacks.second goes with them. A failed task does nothing.
            2 -> {
                val activity: Activity = owner as BaseActivity
                val callbacks = payload as CallbackBundle

                if (task.isSuccessful) {
                    val reviewResult = task.result as ReviewResult

                    val flowTask: Task<*>
                    if ((reviewResult as ReviewResultImpl).isNoOp) {
                        flowTask = Tasks.forResult(null)
                    } else {
                        val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                        intent.putExtra("confirmation_intent", (reviewResult as ReviewResultImpl).confirmationIntent)
                        intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                        val taskCompletionSource = TaskCompletionSource<Any?>()

                        val handler = callbacks.second as Handler

                        intent.putExtra(
                            "result_receiver",
                            ReviewResultReceiver(handler, taskCompletionSource)
                        )
                        activity.startActivity(intent)
                        flowTask = taskCompletionSource.task
                    }
                }
            }
            else -> {
                // Any other mode hands the stored Intent to the handler, whether the task
                // succeeded or failed.
                val intentHandler = owner as IntentHandler
                val intent = payload as Intent
                intentHandler.handle(intent)
            }
        }
    }
}
