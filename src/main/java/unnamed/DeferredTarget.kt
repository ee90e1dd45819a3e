/*
 * Wraps one stored object, `target`, behind many callback and service interfaces. Each constructor
 * sets `kind` and fills `target`, and each method casts `target` to the type it needs, so a method
 * works only on an instance built by the matching constructor. The other casts throw
 * ClassCastException. Some methods also branch on `kind`: the profile callbacks and `toString`.
 * The camera path runs from `process`, which routes a captured packet to `processJpeg` or
 * `processYuv` and closes the image on every exit.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.util.Size
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.views.exchange.futures.activation.FuturesActivationActivity
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm
import com.taldaria.wazirx.views.settings.AccountSettingsActivity
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.util.Arrays
import java.util.Objects
import java.util.Timer
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeoutException
import java.util.function.Supplier
import org.json.JSONException

/**
 * Which interface methods are usable depends entirely on the constructor used. For example, the
 * RecyclerView callbacks need an adapter target, and the segment methods need kind 12.
 */
class DeferredTarget : ListChangeCallback, DrawableTarget, TypefaceReadyCallback, InstanceFactory, ValueProvider,
    MessageReceiver, CursorSource, RepeatController, ProfileFetchListener, PressListener, FlingHandler,
    ErrorCallback, ReleasableResource {

    /**
     * Set once per constructor. Kind 2 selects the account-settings branch in the profile
     * callbacks, and kind 17 selects the sorted-set `toString`. Every other value only records
     * which constructor ran.
     */
    val kind: Int
    /**
     * Stays null for kind 7, and may be null for kind 21 if no provider client could be acquired.
     */
    var target: Any? = null

    /**
     * Builds exporter metrics for a component, chosen by telemetry version. The target falls back
     * to the no-op metrics instance when no case creates one.
     */
    constructor(
        telemetryVersion: TelemetryVersion,
        meterProvider: Supplier<*>,
        componentId: ComponentId,
        endpoint: String?
    ) {
        kind = 19
        var metrics: Any? = NoopExporterMetrics.instance
        val componentType = componentId.type
        val signal = componentType.signal()
        // Any version other than the two handled is reported as unhandled and then thrown.
        when (telemetryVersion) {
            TelemetryVersion.LEGACY -> {
                val attributeKey = LegacyExporterMetrics.attributeKey
                // Only the span, log and metric exporter types listed here get legacy metrics. Any
                // other component type keeps the no-op instance.
                when (componentType) {
                    ComponentType.OTLP_GRPC_SPAN_EXPORTER,
                    ComponentType.OTLP_HTTP_SPAN_EXPORTER,
                    ComponentType.OTLP_HTTP_JSON_SPAN_EXPORTER,
                    ComponentType.ZIPKIN_HTTP_SPAN_EXPORTER,
                    ComponentType.ZIPKIN_HTTP_JSON_SPAN_EXPORTER,
                    ComponentType.OTLP_GRPC_LOG_EXPORTER,
                    ComponentType.OTLP_HTTP_LOG_EXPORTER,
                    ComponentType.OTLP_HTTP_JSON_LOG_EXPORTER,
                    ComponentType.OTLP_GRPC_METRIC_EXPORTER,
                    ComponentType.OTLP_HTTP_METRIC_EXPORTER,
                    ComponentType.OTLP_HTTP_JSON_METRIC_EXPORTER -> {
                        metrics = LegacyExporterMetrics(meterProvider, componentType)
                    }
                    else -> {}
                }
                // Under the legacy version the endpoint is ignored.
                target = metrics
            }
            TelemetryVersion.LATEST -> {
                // Profile signals skip metric creation entirely and keep the no-op instance.
                if (signal != Signal.PROFILE) {
                    val attributes = try {
                        val uri = URI(endpoint)
                        val builder = EndpointAttributesBuilder(0)
                        val host = uri.host
                        if (host != null) {
                            builder.put(ServerAttributeKeys.address, host)
                        }
                        var port = uri.port
                        if (port == -1) {
                            // No explicit port: fall back to the scheme's default
                            val scheme = uri.scheme
                            if ("https" == scheme) {
                                port = 443
                            } else if ("http" == scheme) {
                                port = 80
                            }
                        }
                        if (port != -1) {
                            builder.put(ServerAttributeKeys.port, port.toLong())
                        }
                        builder.build()
                    } catch (e: URISyntaxException) {
                        // An endpoint that fails to parse still gets metrics, just with no server
                        // attributes.
                        EndpointAttributes.empty
                    }
                    metrics = ExporterMetrics(meterProvider, signal, componentId, attributes)
                }
                target = metrics
            }
            else -> {
                CaseChecks.unhandled(telemetryVersion, "Unhandled case: ")
                throw NullPointerException()
            }
        }
    }

    /**
     * Kind 10 keeps the raw byte array as the target.
     */
    constructor(bytes: ByteArray) {
        kind = 10
        val empty = ByteSequences.empty
        target = bytes
    }

    /**
     * Kind 0 builds a map.
     */
    constructor(entries: Set<*>) {
        kind = 0
        target = HashMap<Any, Any?>()
        for (entry in entries) {
            @Suppress("UNCHECKED_CAST")
            val map = target as HashMap<Any, Any?>
            // Every entry is stored under the same class key, so each one overwrites the last. The
            // map ends with at most one entry, holding the final entry's value.
            map[ModuleKey::class.java] = (entry as ModuleEntry).value
        }
    }

    /**
     * Kind 20 builds the fingerprint client used by `fetchVisitorId`, with its region fixed in the
     * configuration.
     */
    constructor(application: Application) {
        kind = 20
        val configuration = com.zalmeza.android.fpjs_pro.ProConfiguration(com.zalmeza.android.fpjs_pro.ProRegion.AP)
        val provider = com.zalmeza.android.fpjs_pro_internal.ProClientFactory(application)
        target = com.zalmeza.android.fpjs_pro_internal.ProClient(
            com.zalmeza.android.fpjs_pro_internal.ProClientFactory.createCore(provider, configuration)
        )
    }

    /**
     * Generic wrapper. `of`, `processStateOf` and any caller passing its own kind go through here.
     */
    constructor(instance: Any?, kind: Int) {
        this.kind = kind
        target = instance
    }

    constructor(quirks: QuirkList) {
        kind = 28
        target = JpegQuirkHolder(quirks)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {}
            // Kind 12 holds segment indexes keyed by first sample time. The LinkedHashMap keeps
            // insertion order, which `mergeSegments` relies on.
            12 -> target = LinkedHashMap<Long, SegmentIndex>()
            // Kind 17 holds tree nodes in depth-first order, for `add`, `remove` and `toString`.
            17 -> {
                val comparator = NodeComparators.depthFirst
                target = NodeSortedSet(comparator)
            }
            else -> {
                val extensions = ProtoExtensions.empty
                // The descriptor-based factory is loaded by reflection. If the class or method is
                // absent or fails, the shared empty factory stands in, so construction does not
                // fail.
                val factory: InfoFactory = try {
                    Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as InfoFactory
                } catch (e: Exception) {
                    emptyFactory
                }
                // The generated factory comes first, ahead of the reflected one, in the
                // composite's list.
                val factories = arrayOf<InfoFactory>(StaticInfoFactory.generated, factory)
                val composite = CompositeInfoFactory()
                composite.factories = factories
                val utf8 = ProtoInternals.utf8
                target = composite
            }
        }
    }

    /**
     * Kind 11 validates a set of camera graph configs and keeps the list unchanged as the target.
     */
    constructor(configs: ArrayList<*>) {
        kind = 11
        target = configs
        // Fewer than two configs is rejected before any id is read.
        if (configs.size < 2) {
            Failures.illegalArgument("Cannot create ConcurrentGraphConfig without 2 or more CameraGraph.Config(s)")
            throw NullPointerException()
        }
        val cameraKeys = ArrayList<CameraKey>(configs.size)
        for (config in configs) {
            cameraKeys.add(CameraKey((config as GraphSettings).cameraId))
        }
        // For example, camera ids ["0", "1", "0"] give 2 distinct keys against 3 configs, so the
        // list is rejected.
        if (cameraKeys.distinct().size != configs.size) {
            Failures.illegalArgument("Each CameraGraph.Config must have a distinct camera id!")
            throw NullPointerException()
        }
    }

    /**
     * Kind 21 acquires an unstable provider client for the uri. It is later used by `query` and
     * freed by `close`.
     */
    constructor(context: Context, uri: Uri) {
        kind = 21
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    /**
     * Node must be attached. The attachment check runs before the set is touched.
     */
    fun remove(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            InternalErrors.illegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (target as NodeSortedSet).remove(node)
    }

    /**
     * Cancels and clears the form's repeat timer. It does nothing if no timer is running.
     */
    override fun stopRepeat() {
        val form = target as BuyNSellForm
        val timer = form.repeatTimer
        if (timer != null) {
            timer.cancel()
            form.repeatTimer = null
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemMoved(fromPosition, toPosition)
    }

    override fun onInserted(position: Int, count: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeInserted(position, count)
    }

    override fun onStart(placeholder: Drawable?) {}

    /**
     * Chooses one release path. AutoCloseable is checked first, then ExecutorService, and plain
     * `release` is used only when neither applies. A null client is ignored.
     */
    override fun close() {
        val client = target as ContentProviderClient?
        if (client != null) {
            if (client is AutoCloseable) {
                client.close()
                return
            }
            if (client is ExecutorService) {
                ExecutorUtils.shutdownAndAwait(client)
                return
            }
            client.release()
        }
    }

    /**
     * Listeners are notified only when `updateTypeface` reports that the typeface changed.
     */
    override fun onTypefaceReady(typeface: Typeface) {
        val state = target as FontState
        if (state.updateTypeface(typeface)) {
            state.notifyChanged(false)
        }
    }

    override fun onFailure(error: Drawable?) {}

    /**
     * A null drawable still produces a success state, but one with no painter.
     */
    override fun onSuccess(result: Drawable?) {
        val state = target as ImageRequestState
        state.update(SuccessState(if (result != null) state.toPainter(result) else null))
    }

    override fun create(): Any {
        val pair = target as DependencyPair
        return ComponentInstance(pair.primary as PrimaryDependency, pair.secondary as SecondaryDependency)
    }

    override fun get(): Any? {
        return target
    }

    override fun onRemoved(position: Int, count: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeRemoved(position, count)
    }

    @Throws(JSONException::class)
    override fun onMessage(message: String) {
        // A message arriving while no listener is set is dropped.
        val listener = (target as MessageChannelOwner).listener
        if (listener != null) {
            listener.handleMessage(message.toString())
        }
    }

    /**
     * Returns null when no client was acquired or the remote call fails. A RemoteException is
     * logged and not rethrown.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient?
        if (client == null) {
            return null
        }
        return try {
            // The selection is fixed to "query = ?", so `selectionArgs` must supply exactly that
            // one value. Sort order and cancellation signal are both null.
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeChanged(position, count, payload)
    }

    /**
     * Keys each segment by its first sample time.
     */
    fun addSegment(segment: SegmentIndex) {
        @Suppress("UNCHECKED_CAST")
        val segments = target as MutableMap<Long, SegmentIndex>
        val times = segment.timesUs
        // Empty segments are skipped. A segment whose first time is already present leaves the
        // earlier one in place.
        if (times.size > 0 && !segments.containsKey(times[0])) {
            segments[segment.timesUs[0]] = segment
        }
    }

    /**
     * Cancels any running timer before creating a new one, so two timers never drive the same
     * form.
     */
    override fun startRepeat() {
        val form = target as BuyNSellForm
        val timer = form.repeatTimer
        if (timer != null) {
            timer.cancel()
        }
        val repeatTimer = Timer()
        form.repeatTimer = repeatTimer
        // Runs immediately, then every 100 ms, until `stopRepeat` cancels it.
        repeatTimer.scheduleAtFixedRate(RepeatTimerTask(this, 6), 0L, 100L)
    }

    fun add(node: TreeNode) {
        if (!node.isAttached()) {
            InternalErrors.illegalState("DepthSortedSet.add called on an unattached node")
        }
        (target as NodeSortedSet).add(node)
    }

    /**
     * Turns a capture input into an encoded image packet. The camera image is closed whether
     * reading the format, processing, or finishing succeeds or throws.
     */
    @Throws(Exception::class)
    fun process(value: Any?): Any {
        val input = value as CaptureInput
        val packet = input.packet
        val format: Int
        try {
            format = packet.format
        } catch (e: Throwable) {
            (packet.data as CameraImage).close()
            throw e
        }
        val data = packet.data
        val result: ImagePacket
        try {
            // Format 35 takes the YUV path and formats 256 and 4101 take the JPEG path. Any other
            // format throws after the image is closed.
            result = if (format != 35) {
                if (format != 256 && format != 4101) {
                    throw IllegalArgumentException("Unexpected format: $format")
                }
                processJpeg(input, format)
            } else {
                processYuv(input)
            }
        } catch (e: Throwable) {
            (packet.data as CameraImage).close()
            throw e
        }
        (data as CameraImage).close()
        return result
    }

    override fun onError(message: String) {}

    /**
     * Kind 2 shows the error on the account settings screen; every other kind closes the futures
     * activation screen.
     */
    override fun profileFetchFailed(error: ServiceError) {
        when (kind) {
            2 -> {
                val activity = target as AccountSettingsActivity
                activity.showWebServiceError(error)
                activity.hideProgressView()
            }
            else -> (target as FuturesActivationActivity).finish()
        }
    }

    /**
     * Kind 2 either refreshes the session through a settings request or loads settings at once.
     * Every other kind continues futures activation.
     */
    override fun profileFetched(profile: UserProfile) {
        when (kind) {
            2 -> {
                val sessionHolder = AccountSession.lazyInstance
                val needsRefresh = AccountSessions.current().needsRefresh()
                val activity = target as AccountSettingsActivity
                // Only when a refresh is needed is the progress view left showing, for the request
                // callbacks to handle.
                if (needsRefresh) {
                    val requestCode = AccountSettingsActivity.requestCode
                    val session = AccountSessions.current()
                    val callback = SettingsCallback(activity, 3)
                    SettingsRequest().execute(false, SessionSuccessHandler(0, session, callback), RequestFailureHandler(callback, 4))
                } else {
                    val requestCode = AccountSettingsActivity.requestCode
                    activity.loadSettings()
                    activity.hideProgressView()
                }
            }
            else -> {
                val activity = target as FuturesActivationActivity
                // Users without futures activated leave the activation screen. Activated users
                // trigger a forced refresh of futures state.
                if (profile.futuresActivated) {
                    val sessionHolder = AccountSession.lazyInstance
                    AccountSessions.current().futuresManager().refresh(FuturesStatusCallback(activity, 14), true)
                } else {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Passes two result handlers, built from the same request type and listener but with the
     * arguments in different order, to the kind-20 client.
     */
    fun fetchVisitorId(requestType: Int, listener: FingerprintListener) {
        (target as com.zalmeza.android.fpjs_pro_internal.ProClient).getVisitorId(
            FingerprintResultHandler(this, listener, requestType),
            FingerprintResultHandler(this, requestType, listener)
        )
    }

    /**
     * Concatenates all stored segments in insertion order into one index. The four arrays stay
     * aligned element by element.
     */
    fun mergeSegments(): SegmentIndex {
        val sizes = ArrayList<IntArray>()
        val offsets = ArrayList<LongArray>()
        val durations = ArrayList<LongArray>()
        val times = ArrayList<LongArray>()
        @Suppress("UNCHECKED_CAST")
        val segments = (target as LinkedHashMap<Long, SegmentIndex>).values
        for (segment in segments) {
            sizes.add(segment.sizes)
            offsets.add(segment.offsets)
            durations.add(segment.durationsUs)
            times.add(segment.timesUs)
        }
        val sizeArrays = sizes.toTypedArray()
        var total = 0L
        // Summed as a long, so an overflowing total is caught by the check below instead of
        // wrapping. For example, segments of 3 and 5 sizes give 8.
        for (array in sizeArrays) {
            total += array.size.toLong()
        }
        val count = total.toInt()
        Arguments.check("the total number of elements (%s) in the arrays must fit in an int", total, total == count.toLong())
        val mergedSizes = IntArray(count)
        var position = 0
        // Each array is copied at the running offset. With lengths 3 and 5, the second copy starts
        // at position 3.
        for (array in sizeArrays) {
            System.arraycopy(array, 0, mergedSizes, position, array.size)
            position += array.size
        }
        val mergedOffsets = LongArrays.concat(offsets.toTypedArray())
        val mergedDurations = LongArrays.concat(durations.toTypedArray())
        val mergedTimes = LongArrays.concat(times.toTypedArray())
        return SegmentIndex(mergedSizes, mergedOffsets, mergedDurations, mergedTimes)
    }

    override fun toString(): String {
        return when (kind) {
            17 -> (target as NodeSortedSet).toString()
            else -> super.toString()
        }
    }

    /**
     * Mirrors `onPressed`: scales the card from 0.9 back to 1.0 around its centre, then opens the
     * futures contract for the card's position.
     */
    override fun onReleased() {
        val view = target as PositionCardView
        val card = view.binding.card
        val animation: Animation = ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 0.5f, 1, 0.5f)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 100L
        animation.fillAfter = true
        card.startAnimation(animation)
        val context = view.binding.container.context
        val position: FuturesPosition = view.position
        OpenFuturesContractAction(position.exchangeInfo.exchange).trigger(context, null)
    }

    /**
     * Decays from `initialValue` using the stored decay spec. Each frame value is reported through
     * `onFrame`.
     */
    override suspend fun fling(
        scope: FlingScope,
        initialValue: Float,
        initialVelocity: Float,
        onFrame: (Float) -> Unit
    ): FlingResult {
        return DecayAnimations.animateDecay(
            scope,
            initialValue,
            AnimationStates.create(0.0f, initialVelocity, 28),
            target as DecaySpec,
            onFrame
        ) as FlingResult
    }

    /**
     * Submits crash handling to the common worker and blocks until it finishes.
     */
    fun handleUncaughtException(settingsProvider: CrashSettingsProvider, thread: Thread, throwable: Throwable) {
        val controller = target as CrashReportController
        // Holding the controller's lock serialises concurrent uncaught exceptions.
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            ThreadChecks.checkBackgroundThread()
            val currentTimeMillis = System.currentTimeMillis()
            val task: Task<*> = (controller.workers.common as WorkerQueue).submitTask(
                UncaughtExceptionTask(controller, currentTimeMillis, throwable, thread, settingsProvider)
            )
            // Failures while waiting are logged and swallowed, so the handler returns normally. A
            // timeout gets its own message.
            try {
                TaskAwaits.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Copies the first plane into a byte array. When the metadata quirk is present, it may trim
     * leading bytes before the next start-of-image marker.
     */
    fun processJpeg(input: CaptureInput, format: Int): ImagePacket {
        val packet = input.packet
        val quirkHolder = target as JpegQuirkHolder
        val image = packet.data as CameraImage
        val quirk = quirkHolder.incorrectMetadataQuirk as IncorrectJpegMetadataQuirk?
        var start = 0
        var bytes: ByteArray
        // Without the quirk, the whole buffer is copied unchanged.
        if (quirk != null) {
            val buffer = image.planes()[0].buffer()
            val capacity = buffer.capacity()
            bytes = ByteArray(capacity)
            buffer.rewind()
            buffer.get(bytes)
            var scanIndex = 2
            var segmentIndex = 2
            // Walks the JPEG segments; if no start-of-scan marker is reached,
            // the data is cut at the next start-of-image marker instead.
            while (true) {
                // Segment walking begins at index 2, just after the leading marker. It continues
                // only while a full 4-byte marker and length header fits and starts with 0xFF.
                if (segmentIndex + 4 <= capacity && bytes[segmentIndex] == 0xFF.toByte()) {
                    if (bytes[segmentIndex + 1] != 0xDA.toByte()) {
                        // The two length bytes are big-endian and exclude the marker. A length of
                        // 0x00 0x10 moves the index by 16 + 2 = 18, from 2 to 20.
                        segmentIndex += (((bytes[segmentIndex + 2].toInt() and 0xff) shl 8) or
                            (bytes[segmentIndex + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    // Scans byte pairs from index 2. If no start-of-image pair is found before the
                    // end, the full copy is kept as is.
                    while (true) {
                        val next = scanIndex + 1
                        if (next > capacity) {
                            start = -1
                            break
                        }
                        if (bytes[scanIndex] == 0xFF.toByte() && bytes[next] == 0xD8.toByte()) {
                            start = scanIndex
                            break
                        }
                        scanIndex = next
                    }
                    if (start == -1) {
                        break
                    }
                }
                // Reaching the start-of-scan marker leaves `start` at 0, so the whole buffer up to
                // its limit is kept. A match from the scan cuts everything before it.
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit())
                break
            }
        } else {
            val buffer = image.planes()[0].buffer()
            bytes = ByteArray(buffer.capacity())
            buffer.rewind()
            buffer.get(bytes)
        }
        // Exif must be present on the JPEG path. A missing value fails here.
        val exif = packet.exif
        Objects.requireNonNull(exif)
        val size = packet.size
        val cropRect = packet.cropRect
        val rotationDegrees = packet.rotationDegrees
        val transform = packet.sensorToBufferTransform
        val captureResult = packet.captureResult
        return ImagePacket(bytes, exif, format, size, cropRect, rotationDegrees, transform, captureResult)
    }

    /**
     * The scale keeps the card at 90% after the press because `fillAfter` is set, until
     * `onReleased` animates it back.
     */
    override fun onPressed() {
        val card = (target as PositionCardView).binding.card
        val animation: Animation = ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 100L
        animation.fillAfter = true
        card.startAnimation(animation)
    }

    companion object {
        @JvmField
        val emptyFactory = StaticInfoFactory(1)

        /**
         * Wraps the app's process state with kind 5. Every failure or older platform yields
         * UNKNOWN.
         */
        @JvmStatic
        fun processStateOf(application: Application): DeferredTarget {
            val sdkInt = Build.VERSION.SDK_INT
            // Without an activity manager, importance is never read.
            if (application.getSystemService("activity") as ActivityManager? == null) {
                return DeferredTarget(AppProcessState.UNKNOWN, 5)
            }
            // Stays -1 if reading the memory state throws, which maps to UNKNOWN below.
            var importance = -1
            try {
                val info = ActivityManager.RunningAppProcessInfo()
                ActivityManager.getMyMemoryState(info)
                importance = info.importance
            } catch (e: Throwable) {
                // importance stays unknown
            }
            // The foreground state is only reported from API 34 on
            if (sdkInt >= 34) {
                // Only importance 100 is treated as foreground. Any other value, including the -1
                // fallback, gives UNKNOWN.
                val state = if (importance == 100) AppProcessState.FOREGROUND else AppProcessState.UNKNOWN
                return DeferredTarget(state, 5)
            }
            return DeferredTarget(AppProcessState.UNKNOWN, 5)
        }

        /**
         * Wraps a non-null instance with kind 29. A null instance is reported through
         * `NullChecks.fail`, and null is returned if that returns.
         */
        @JvmStatic
        fun of(instance: Any?): DeferredTarget? {
            if (instance != null) {
                return DeferredTarget(instance, 29)
            }
            NullChecks.fail("instance cannot be null")
            return null
        }

        /**
         * Logs a fingerprint error event when an analytics registry and logger exist. Any
         * exception is printed, not thrown.
         */
        @JvmStatic
        fun reportFingerprintError(requestId: String?, errorMessage: String?) {
            try {
                val map = LinkedHashMap<String, Any?>()
                map["request_id"] = requestId
                // The request id is always put, even when null. The error message is added only
                // when non-null.
                if (errorMessage != null) {
                    map["error_message"] = errorMessage
                }
                val registry = AnalyticsRegistry.instance
                if (registry != null) {
                    val logger = registry.logger as EventLogger?
                    if (logger != null) {
                        logger.logEvent("fingerprint-error", map)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Encodes a YUV image to JPEG, reads Exif back from the encoded bytes, and maps the crop
         * onto the output. Encoding failures use code 1 and Exif failures use code 0.
         */
        @JvmStatic
        @Throws(ImageCaptureFailure::class)
        fun processYuv(input: CaptureInput): ImagePacket {
            val packet = input.packet
            val image = packet.data as CameraImage
            val cropRect = packet.cropRect
            val jpegBytes: ByteArray
            try {
                jpegBytes = JpegConversions.yuvToJpeg(image, cropRect, input.jpegQuality, packet.rotationDegrees)
            } catch (e: JpegConversionException) {
                throw ImageCaptureFailure(1, "Failed to encode the image to JPEG.", e)
            }
            val exif: ExifInfo
            try {
                val stream = ByteArrayInputStream(jpegBytes)
                exif = ExifInfo(ExifStreamReader(stream))
            } catch (e: IOException) {
                throw ImageCaptureFailure(0, "Failed to extract Exif from YUV-generated JPEG", e)
            }
            // The cropped area becomes the whole output. A crop of (100, 50, 740, 530) gives a
            // 640×480 size and a rect of (0, 0, 640, 480).
            val size = Size(cropRect.width(), cropRect.height())
            val rect = Rect(0, 0, cropRect.width(), cropRect.height())
            val rotationDegrees = packet.rotationDegrees
            val transform = packet.sensorToBufferTransform
            val normalizedRect = Transforms.normalizedRect
            val matrix = Matrix(transform)
            // Shifts the sensor transform by the crop origin, (-100, -50) in that example, so it
            // maps into the cropped buffer. The packet is then labelled format 256.
            matrix.postTranslate((-cropRect.left).toFloat(), (-cropRect.top).toFloat())
            val captureResult = packet.captureResult
            return ImagePacket(jpegBytes, exif, 256, size, rect, rotationDegrees, matrix, captureResult)
        }
    }
}
