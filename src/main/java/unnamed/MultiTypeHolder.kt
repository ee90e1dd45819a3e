/*
 * Acts as one holder class for many unrelated jobs: QR segment planning and bit counting, a
 * pending-task queue, encoder and recorder callbacks, connectivity observation, work-request
 * building, campaign path storage, object encoding and view bindings. Each constructor sets `kind`
 * and fills the `first`, `second` and `third` slots, and every method casts those slots to the
 * types that its own constructor stored. A method is only valid on an instance built by the
 * matching constructor; calling it on another kind fails with a ClassCastException. Some roles
 * need calls in a set order, such as `initialize` before `consume`, or `build` after the spec is
 * configured.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.common.util.concurrent.ListenableFuture
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.futures.FuturesOrder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Implements every interface for every kind, so each override only works for the kinds whose slots
 * hold what it casts to; `getRoot`, `onPress`, `onRelease`, `onSuccess`, `onFailure` and
 * `toString` branch on `kind` themselves.
 */
class MultiTypeHolder : BindingRoot, ObservableValue, SectionPayloadConsumer, VideoEncoderListener,
    ConnectivityObserver, ResultCallback, PressCallback, QualityCapabilities, EncoderStateListener {

    /**
     * Set once by each constructor and never changed; it tells the branching methods which slot
     * layout is in force.
     */
    @JvmField
    val kind: Int

    /**
     * Its meaning depends on `kind`: the QR node list, a stream format, a work id, a connectivity
     * manager, a view or a task owner, among others.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Builds the list of encoding nodes by walking the edges back from the last one, then picks the
     * smallest version within the size class of [version] that still fits the encoded bits.
     */
    constructor(encoderContext: QrEncoderContext, version: QrVersion, lastEdge: QrEdge?) {
        // The size-class search below calls `getTotalBits`, which reads `first`, so the node list
        // must be stored in `first` before the search runs.
        kind = 11
        third = encoderContext
        val nodes = ArrayList<Any?>()
        first = nodes
        var edge = lastEdge
        // Counts characters over a run of consecutive edges that share a mode and charset; the
        // count is flushed into a node and reset when the run ends.
        var length = 0
        var needsEci = false
        // Edges are visited from last to first, so each node is inserted at index 0 to leave the
        // list in forward order. Example: NUMERIC(3) <- BYTE(2) <- BYTE(1) gives BYTE 3 and then
        // NUMERIC 3 inserted in front, that is [NUMERIC 3, BYTE 3].
        while (edge != null) {
            val charsetIndex = edge.charsetIndex
            length += edge.characterLength
            val previous = edge.previous
            val mode = edge.mode
            // A charset switch needs its own ECI node in front of the segment.
            val charsetChanged = mode == QrMode.BYTE && previous == null && charsetIndex != 0 ||
                previous != null && charsetIndex != previous.charsetIndex
            // Records that at least one charset switch happened; the GS1 branch below uses this
            // flag.
            if (charsetChanged) {
                needsEci = true
            }
            // A segment ends where the chain starts, the mode changes or the charset changes; its
            // node takes the start position of the earliest edge of the run.
            if (previous == null || previous.mode != mode || charsetChanged) {
                nodes.add(0, QrResultNode(this, mode, edge.fromPosition, charsetIndex, length))
                length = 0
            }
            // Inserted after the segment node, so at index 0 it lands in front of that segment,
            // which is where the charset switch must take effect.
            if (charsetChanged) {
                nodes.add(0, QrResultNode(this, QrMode.ECI, edge.fromPosition, edge.charsetIndex, 0))
            }
            edge = previous
        }
        val errorCorrection = encoderContext.errorCorrection
        if (encoderContext.isGs1) {
            // Reads index 0 without a size check, so the GS1 path relies on there being at least
            // one node.
            val head = nodes[0] as QrResultNode?
            if (head != null && head.mode != QrMode.ECI && needsEci) {
                nodes.add(0, QrResultNode(this, QrMode.ECI, 0, 0, 0))
            }
            // The FNC1 marker goes right after a leading ECI node, or first of all when there is
            // none.
            val firstNode = nodes[0] as QrResultNode
            nodes.add(if (firstNode.mode == QrMode.ECI) 1 else 0,
                QrResultNode(this, QrMode.FNC1_FIRST_POSITION, 0, 0, 0))
        }
        var versionNumber = version.number
        var minVersion = 1
        var maxVersion = 26
        // The version number picks a size class: 1–9, 10–26 or 27–40. The search below stays
        // within that class.
        val size = if (versionNumber <= 9) QrVersionSize.SMALL
            else if (versionNumber <= 26) QrVersionSize.MEDIUM
            else QrVersionSize.LARGE
        when (size) {
            QrVersionSize.SMALL -> maxVersion = 9
            QrVersionSize.MEDIUM -> minVersion = 10
            else -> {
                minVersion = 27
                maxVersion = 40
            }
        }
        // Bits are counted once, using the character-count widths of the requested version, and
        // that total is reused for every candidate in the search.
        val bits = getTotalBits(version)
        // Grows the version until the bits fit, stopping at the top of the class even if they
        // still do not fit. Example: requested 12 and bits too large for 12 and 13 ends at 14.
        while (versionNumber < maxVersion &&
            !QrCapacity.fits(bits, QrVersion.forNumber(versionNumber), errorCorrection)) {
            versionNumber++
        }
        // Then shrinks while the next smaller version still fits, never going below the bottom of
        // the class. Example: requested 12 and bits that fit in 10 ends at 10.
        while (versionNumber > minVersion &&
            QrCapacity.fits(bits, QrVersion.forNumber(versionNumber - 1), errorCorrection)) {
            versionNumber--
        }
        second = QrVersion.forNumber(versionNumber)
    }

    /**
     * Stores the three slots as given, for kinds whose slot layout is set by the caller, such as
     * the view bindings and the click holders.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 16 holds the three notification strings that `toString` prints in this same order.
     */
    constructor(title: String, message: String, summary: String) {
        kind = 16
        ArgChecks.requireAll(title, message, summary)
        first = title
        second = message
        third = summary
    }

    /**
     * Kind 9 builds two lists parallel to `masks`: index i of `first` is the path animation and
     * index i of `second` is the opacity animation for mask i. `third` keeps the masks themselves.
     */
    constructor(masks: List<*>) {
        kind = 9
        third = masks
        first = ArrayList<Any?>(masks.size)
        second = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            val pathAnimations = first as ArrayList<Any?>
            val path = (masks[i] as MaskItem).path
            pathAnimations.add(ShapeAnimation(path.keyframes as List<*>))
            val opacity = (masks[i] as MaskItem).opacity
            (second as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Kind 15 starts with an empty indexed set and an empty item queue, and keeps a deferred block
     * tied to this holder and the frame source.
     */
    constructor(source: FrameSource) {
        kind = 15
        first = IndexedSet(0)
        second = ItemQueue()
        third = DeferredBlock(18, this, source)
    }

    /**
     * Kind 6 uses a concurrent deque in `first`, so items can be added and taken from several
     * threads without a lock.
     */
    constructor(config: QueueConfig, listener: QueueListener) {
        kind = 6
        first = ConcurrentLinkedDeque<Any?>()
        second = config
        third = listener
    }

    /**
     * Kind 10 backs `supportedRanges`, `getResolution` and `getSupportedQualities`; the quality
     * snapshot in `third` is only computed on first access through `lazy`, not at construction.
     */
    constructor(mime: String, cameraInfo: CameraInfoHandle, profilesSource: EncoderProfilesSource) {
        kind = 10
        first = mime
        second = cameraInfo
        third = lazy(DeferredBlock(5, profilesSource, this))
    }

    /**
     * Kind 22 is the pending-task queue: `second` is a private lock object and `third` is the list
     * of blocks that `runPending` and `clearPending` act on.
     */
    constructor(owner: TaskOwner) {
        kind = 22
        first = owner
        second = Any()
        third = ArrayList<Any?>()
    }

    /**
     * Kind 5 backs `insertTriggeredPath` and `updateTriggeredPath`; the mapper in `third` turns a
     * path into column values.
     */
    constructor(context: Context, storage: CampaignStorage, sdkContext: SdkContext) {
        kind = 5
        first = storage
        second = sdkContext
        third = CampaignValuesMapper(context, sdkContext, 6)
    }

    /**
     * Kinds 12, 24 and 27 get their own slot contents; any other kind gets an observer registry
     * and the observer map that `addObserver` and `removeObserver` lock on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {}
            24 -> first = EntryStore()
            27 -> {
                val loaderHelper = LibraryLoaderHelper(24)
                val config = LoaderConfig(10)
                first = HashSet<Any?>()
                second = loaderHelper
                third = config
            }
            else -> {
                first = ObserverRegistry()
                second = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 17 is a work-request builder: a random id, a spec that starts from defaults for the
     * worker class, and a tag set holding the worker's class name.
     */
    constructor(workerClass: Class<*>) {
        kind = 17
        val id = UUID.randomUUID()
        first = id
        second = WorkSpecData((first as UUID).toString(), null, workerClass.name, null, null, null, 0L, 0L, 0L,
            null, 0, null, 0L, 0L, 0L, 0L, false, null, 0, 0L, 0, 0, null, null, 33554426)
        third = SetFactory.of(arrayOf(workerClass.name))
    }

    /**
     * Kind 28 registers its network callback as soon as it is built, so `shutdown` must be called
     * to unregister it.
     */
    constructor(connectivityManager: ConnectivityManager, stateHolder: NetworkStateHolder) {
        kind = 28
        first = connectivityManager
        second = stateHolder
        val callback = ConnectivityCallback(this, 2)
        third = callback
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
    }

    /**
     * Kind 20 keeps only a stream format, with a transport-stream container and the given sample
     * type. Any other kind starts a value chain for `toString`: `second` is the head and `third`
     * the tail, and both point at the same holder at first.
     */
    constructor(value: String, kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> {
                val builder = StreamFormatBuilder()
                builder.containerMimeType = MimeNormalizer.normalize("video/mp2t")
                builder.sampleMimeType = MimeNormalizer.normalize(value)
                first = StreamFormat(builder)
            }
            else -> {
                val holder = ValueHolder(6, false)
                second = holder
                third = holder
                first = value
            }
        }
    }

    /**
     * Slot values are taken in the order third, first, second.
     */
    constructor(kind: Int, thirdValue: Any?, firstValue: Any?, secondValue: Any?, marker: Boolean) {
        this.kind = kind
        third = thirdValue
        first = firstValue
        second = secondValue
    }

    /**
     * Completes the future in `first` with null, which signals a normal stop; `onEncodeError`
     * completes the same future with a failure instead.
     */
    override fun onEncodeStop() {
        (first as FutureCompleter).set(null)
    }

    override fun getRoot(): View {
        return when (kind) {
            0, 1 -> first as LinearLayout
            2, 3 -> first as ConstraintLayout
            else -> first as ConstraintLayout
        }
    }

    override fun isOnline(): Boolean {
        val connectivityManager: ConnectivityManager = this.first as ConnectivityManager
        // Returns true as soon as any network reports capability 12; with no networks, or none
        // that qualify, it returns false.
        for (network in connectivityManager.allNetworks) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                return true
            }
        }
        return false
    }

    /**
     * All work happens under the observer map's lock, so the empty check and the insert cannot
     * interleave with a concurrent remove.
     */
    override fun addObserver(executor: Executor, observer: ValueObserver) {
        val observers = this.second as HashMap<ValueObserver, Executor>
        synchronized(observers) {
            // Only the first observer posts the update task to the main executor; later observers
            // instead get a notify task on their own executor.
            val empty = observers.isEmpty()
            observers.put(observer, executor)
            if (empty) {
                MainExecutors.main().execute(ObserverUpdateTask(this, 0))
            } else {
                executor.execute(ObserverNotifyTask(21, this, observer))
            }
        }
    }

    /**
     * The update task is posted each time the map is empty after a remove, including when the
     * observer was not present.
     */
    override fun removeObserver(observer: ValueObserver) {
        val observers = this.second as HashMap<ValueObserver, Executor>
        synchronized(observers) {
            observers.remove(observer)
            if (observers.isEmpty()) {
                MainExecutors.main().execute(ObserverUpdateTask(this, 1))
            }
        }
    }

    override fun fetchData(): ListenableFuture<*> {
        return FutureAdapters.getFuture(FutureResolver(this, 27))
    }

    override fun shutdown() {
        (first as ConnectivityManager).unregisterNetworkCallback(this.third as ConnectivityCallback)
    }

    override fun supportedRanges(): Set<*> {
        return ((this.third as Lazy<*>).value as QualitySnapshot).supportedRanges
    }

    /**
     * Drops every queued block without running it, under the same lock that `runPending` uses.
     */
    fun clearPending() {
        synchronized(this.second!!) {
            val message = QueueLogMessage(this, 2)
            val tag = LogMessageBlock(11)
            LogDispatcher.logMessage(LogLevels.fromValue(5), null, tag, message)
            (this.third as ArrayList<*>).clear()
        }
    }

    fun runPending() {
        val level = LogLevels.fromValue(5)
        synchronized(this.second!!) {
            val startMessage = QueueLogMessage(this, 0)
            val startTag = LogMessageBlock(11)
            LogDispatcher.logMessage(level, null, startTag, startMessage)
            // The blocks are copied and the list is cleared before any of them runs, so a block
            // that enqueues more work adds it for the next call instead of changing the list while
            // it is being looped over.
            val pending = (this.third as ArrayList<() -> Any?>).toList()
            (this.third as ArrayList<*>).clear()
            // Each block runs through `runSafely`, so one failing block does not stop the rest.
            for (block in pending) {
                runSafely(block)
            }
            val endMessage = QueueLogMessage(this, 1)
            val endTag = LogMessageBlock(11)
            LogDispatcher.logMessage(level, null, endTag, endMessage)
        }
    }

    fun runSafely(block: () -> Any?) {
        try {
            block()
        } catch (e: Throwable) {
            val message = TaskErrorMessage(this, 8)
            val tag = LogMessageBlock(11)
            LogDispatcher.logMessage(LogLevels.fromValue(1), e, tag, message)
        }
    }

    /**
     * Returns null when the requested dynamic range does not match any range in the snapshot, even
     * if the quality itself is known.
     */
    override fun getResolution(quality: VideoQuality, range: DynamicRangeSpec): Size? {
        val snapshot = this.third as Lazy<*>
        return if (RangeMatcher.matches(range, (snapshot.value as QualitySnapshot).supportedRanges)) {
            (snapshot.value as QualitySnapshot).resolutions[quality] as Size?
        } else {
            null
        }
    }

    /**
     * Gives the qualities that have a resolution in the snapshot, or an empty list when the range
     * does not match.
     */
    override fun getSupportedQualities(range: DynamicRangeSpec): List<*> {
        val snapshot = this.third as Lazy<*>
        return if (RangeMatcher.matches(range, (snapshot.value as QualitySnapshot).supportedRanges)) {
            (snapshot.value as QualitySnapshot).resolutions.keys.toList()
        } else {
            emptyList<Any?>()
        }
    }

    override fun onEncodeError(failure: EncodeFailure) {
        (this.first as FutureCompleter).setException(failure)
    }

    override fun onOutputConfigUpdate(config: OutputConfigHolder) {
        (this.third as VideoRecorder).outputConfig = config
    }

    /**
     * Needs `initialize` to have run, since it reads the timestamp sync from `second` and the
     * track output from `third`.
     */
    override fun consume(buffer: SampleBuffer) {
        val sync = this.second as TimestampSync
        // The sample time is read under the sync's lock: the last adjusted time plus the base
        // offset when set, otherwise the initial time.
        val sampleTime = synchronized(sync) {
            val lastTime = sync.lastAdjustedTime
            if (lastTime != TIME_UNSET) lastTime + sync.baseOffset else sync.initialTime()
        }
        val offset = (this.second as TimestampSync).currentOffset()
        // When either time is unset the buffer is dropped without writing anything to the output.
        if (sampleTime != TIME_UNSET && offset != TIME_UNSET) {
            val format = this.first as StreamFormat
            // A new subsample offset means republishing the format before any data, so `first`
            // always holds the format last sent to the output.
            if (offset != format.subsampleOffset) {
                val builder = format.buildUpon()
                builder.subsampleOffset = offset
                val updated = StreamFormat(builder)
                this.first = updated
                (this.third as TrackOutputSink).format(updated)
            }
            // Everything left in the buffer is written as one sample stamped with the computed
            // time.
            val sampleSize = buffer.bytesLeft()
            (this.third as TrackOutputSink).sampleData(sampleSize, buffer)
            (this.third as TrackOutputSink).sampleMetadata(sampleTime, 1, sampleSize, 0, null)
        }
    }

    override fun onEncodedData(frame: EncodedFrame) {
        val handle: RecordingHandle = this.second as RecordingHandle
        val recorder: VideoRecorder = this.third as VideoRecorder
        // Until a muxer exists, video is only kept if it can start the file: a keyframe is cached,
        // and everything else is closed.
        if (recorder.activeMuxer == null) {
            if (recorder.isStopping) {
                LogWriter.debug("Recorder", "Drop video data since recording is stopping.")
                frame.close()
                return
            }
            // Any older cached keyframe is closed first, so at most one cached frame is held at a
            // time.
            val replacedCached: Boolean
            val cached = recorder.cachedKeyframe
            if (cached != null) {
                cached.close()
                recorder.cachedKeyframe = null
                replacedCached = true
            } else {
                replacedCached = false
            }
            // A keyframe is not closed here; ownership passes to `cachedKeyframe` until the muxer
            // takes it or a newer frame replaces it.
            if (frame.isKeyFrame()) {
                recorder.cachedKeyframe = frame
                // With audio on and no audio sample yet, the muxer does not start, and the
                // keyframe waits in the cache.
                if (recorder.isAudioEnabled() && recorder.audioState.awaitsFirstSample()) {
                    if (replacedCached) {
                        LogWriter.debug("Recorder", "Replaced cached video keyframe with newer keyframe.")
                        return
                    } else {
                        LogWriter.debug("Recorder", "Cached video keyframe while we wait for first audio sample before starting muxer.")
                        return
                    }
                }
                LogWriter.debug("Recorder", "Received video keyframe. Starting muxer...")
                recorder.startMuxer(handle)
                return
            }
            if (replacedCached) {
                LogWriter.debug("Recorder", "Dropped cached keyframe since we have new video data and have not yet received audio data.")
            }
            LogWriter.debug("Recorder", "Dropped video data since muxer has not yet started and data is not a keyframe.")
            // After dropping a non-keyframe, a task is posted on the video encoder's own executor.
            val encoder = recorder.videoEncoder
            encoder.executor.execute(EncoderTask(encoder, 3))
            frame.close()
            return
        }
        // `use` closes the frame after writing, even if writing throws.
        frame.use {
            recorder.writeVideoData(it, handle)
        }
    }

    /**
     * Kind 18 is a futures position card, kind 19 an order card, and any other kind a futures
     * order card; each branch first plays the grow-back animation and then opens its target.
     */
    override fun onRelease() {
        when (this.kind) {
            18 -> {
                val constraintLayout = (this.first as FuturesPositionHolder).binding.cardLayout as ConstraintLayout
                // Scales from 90% back to 100% over 100 ms; together with the press animation this
                // undoes the shrink.
                val scaleAnimation = ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 0.5f, 1, 0.5f)
                scaleAnimation.setInterpolator(DecelerateInterpolator())
                scaleAnimation.setDuration(100L)
                scaleAnimation.setFillAfter(true)
                constraintLayout.startAnimation(scaleAnimation)
                val context = this.second as Context
                val futuresOrder = this.third as FuturesOrder
                // Opens the contract screen for the exchange of the order in `third`, using the
                // context in `second`.
                OpenFuturesContractAction(futuresOrder.exchangeConfig.exchange).trigger(context, null)
                return
            }
            19 -> {
                val orderHolder = this.first as OrderItemHolder
                (orderHolder.binding.cardLayout as ConstraintLayout).startAnimation(
                    ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 0.5f, 1, 0.5f).apply {
                        setInterpolator(DecelerateInterpolator())
                        setDuration(100L)
                        setFillAfter(true)
                    })
                orderHolder.openOrder(this.second as Context, this.third as Order)
                return
            }
            else -> {
                val constraintLayout2 = (this.first as FuturesOrderHolder).binding.cardLayout as ConstraintLayout
                val scaleAnimation2 = ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 0.5f, 1, 0.5f)
                scaleAnimation2.setInterpolator(DecelerateInterpolator())
                scaleAnimation2.setDuration(100L)
                scaleAnimation2.setFillAfter(true)
                constraintLayout2.startAnimation(scaleAnimation2)
                val context2 = this.second as Context
                val futuresOrder2 = this.third as FuturesOrder
                OpenFuturesContractAction(futuresOrder2.exchangeConfig.exchange).trigger(context2, null)
                return
            }
        }
    }

    /**
     * Shrinks the card from 100% to 90% over 100 ms; fill-after keeps it small until `onRelease`
     * runs its reverse animation.
     */
    override fun onPress() {
        when (this.kind) {
            18 -> {
                val constraintLayout = (this.first as FuturesPositionHolder).binding.cardLayout as ConstraintLayout
                val scaleAnimation = ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f)
                scaleAnimation.setInterpolator(DecelerateInterpolator())
                scaleAnimation.setDuration(100L)
                scaleAnimation.setFillAfter(true)
                constraintLayout.startAnimation(scaleAnimation)
            }
            19 -> {
                ((this.first as OrderItemHolder).binding.cardLayout as ConstraintLayout).startAnimation(
                    ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f).apply {
                        setInterpolator(DecelerateInterpolator())
                        setDuration(100L)
                        setFillAfter(true)
                    })
            }
            else -> {
                val constraintLayout2 = (this.first as FuturesOrderHolder).binding.cardLayout as ConstraintLayout
                val scaleAnimation2 = ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f)
                scaleAnimation2.setInterpolator(DecelerateInterpolator())
                scaleAnimation2.setDuration(100L)
                scaleAnimation2.setFillAfter(true)
                constraintLayout2.startAnimation(scaleAnimation2)
            }
        }
    }

    /**
     * Kind 23 hides the placeholder view; any other kind clears the pending field on the camera
     * view object and unregisters every session callback it had added.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            23 -> (this.first as View).visibility = 8
            else -> {
                (this.third as androidx.camera.view.a).e = null
                val callbacks = this.first as ArrayList<*>
                // The list is cleared after removal, so a second failure does not try to remove
                // the same callbacks again.
                if (!callbacks.isEmpty()) {
                    for (callback in callbacks) {
                        (this.second as CameraInfoHandle).removeSessionCallback(callback as SessionCallback)
                    }
                    callbacks.clear()
                }
            }
        }
    }

    /**
     * Kind 23 puts the loaded route button in place of the placeholder; any other kind only clears
     * the camera view object's pending field.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            23 -> {
                val routeButton = result as View
                val parent = this.second as ViewGroup
                val placeholder = this.first as View
                val layoutParams = placeholder.layoutParams
                // Without layout params the placeholder stays in place, and only a warning is
                // logged.
                if (layoutParams != null) {
                    routeButton.id = MediaRouteIds.exo_media_route_button_placeholder
                    routeButton.layoutParams = layoutParams
                    // The index is read before the placeholder is removed, so the button goes into
                    // the same child position with the same layout params.
                    val index = parent.indexOfChild(placeholder)
                    parent.removeView(placeholder)
                    parent.addView(routeButton, index)
                    routeButton.visibility = 0
                    (this.third as RouteButtonHost).controller.attachRouteButton(routeButton, true)
                } else {
                    Warnings.log("The media route button placeholder missing layout params.")
                }
            }
            else -> (this.third as androidx.camera.view.a).e = null
        }
    }

    /**
     * Must run before `consume`: it stores the sync, creates the track output and publishes the
     * initial format from `first`.
     */
    override fun initialize(timestampSync: TimestampSync, outputFactory: TrackOutputFactory, idSource: TrackIdSource) {
        this.second = timestampSync
        // The id source must generate its id before the track id is read on the next lines.
        idSource.generateId()
        idSource.formatId()
        val output = outputFactory.track(idSource.trackId, 5)
        this.third = output
        output.format(this.first as StreamFormat)
    }

    /**
     * Returns a request built from the current id, spec and tags, then moves this builder to a
     * fresh id and spec so that building again does not reuse the same id.
     */
    fun build(): WorkRequestResult? {
        val id = this.first as UUID
        val spec: WorkSpecData = this.second as WorkSpecData
        val tags = this.third as Set<*>
        val workRequest = WorkRequestResult(id, spec, tags)
        val constraints = (this.second as WorkSpecData).constraints
        // On SDK 24 and above, URI triggers count as a non-network constraint, alongside
        // battery-not-low, charging and device-idle.
        val hasNonNetworkConstraints = Build.VERSION.SDK_INT >= 24 && constraints.hasUriTriggers() ||
            constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle
        val current: WorkSpecData = this.second as WorkSpecData
        // Expedited work may not have those constraints or a positive initial delay; either case
        // calls `ArgumentChecks.fail` and returns null if that call returns.
        if (current.expedited) {
            if (hasNonNetworkConstraints) {
                ArgumentChecks.fail("Expedited jobs only support network and storage constraints")
                return null
            }
            if (current.initialDelay > 0L) {
                ArgumentChecks.fail("Expedited jobs cannot be delayed")
                return null
            }
        }
        val traceTag = current.traceTag
        // A missing trace tag defaults to the last dot-separated part of the worker class name.
        // Example: "a.b.SyncWorker" gives "SyncWorker". Any tag longer than 127 characters is cut
        // to 127.
        if (traceTag == null) {
            val parts = current.workerClassName.split(".")
            val name = if (parts.size == 1) parts[0] else parts.last()
            current.traceTag = if (name.length > 127) StringTrimmer.truncate(127, name) else name
        } else if (traceTag.length > 127) {
            (this.second as WorkSpecData).traceTag = StringTrimmer.truncate(127, traceTag)
        }
        val newId = UUID.randomUUID()
        this.first = newId
        val newIdText = newId.toString()
        // The next request built from this builder gets a copy of the spec under a fresh id.
        val source = this.second as WorkSpecData
        // The new spec copies every field of the old one and wraps input, output and constraints
        // in new objects.
        this.second = WorkSpecData(newIdText, source.state, source.workerClassName, source.mergerClassName,
            WorkData(source.input), WorkData(source.output), source.initialDelay, source.interval, source.flex,
            WorkConstraints(source.constraints), source.attemptCount, source.backoffPolicy, source.backoffDelay,
            source.lastEnqueueTime, source.retentionDuration, source.scheduleRequestedAt, source.expedited,
            source.quotaPolicy, source.periodCount, source.scheduleOverride, source.generation, source.stopReason,
            source.traceTag, source.optionalFlag, 524288)
        return workRequest
    }

    /**
     * The context is built from the encoder map in `first`, the map in `second` and the fallback
     * encoder in `third`.
     */
    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        val encoders = this.first as HashMap<Any?, Any?>
        val context = StreamEncoderContext(stream, encoders, this.second as HashMap<Any?, Any?>, this.third as TypeEncoder)
        // A null value writes nothing to the stream and raises no error.
        if (value == null) {
            return
        }
        // The lookup uses the exact runtime class, so an instance of a subclass finds no encoder
        // unless that subclass is registered itself; in that case MissingEncoderException is
        // thrown.
        val encoder: ValueEncoder = encoders.get(value.javaClass) as TypeEncoder?
            ?: throw MissingEncoderException("No encoder for " + value.javaClass.toString())
        encoder.encode(value, context)
    }

    /**
     * Adds up, for each node, a 4-bit mode header, the version's character-count width and the
     * data bits of its mode; FNC1 and other modes add only the header and count width.
     */
    fun getTotalBits(version: QrVersion): Int {
        val nodes = this.first as ArrayList<*>
        var total = 0
        for (item in nodes) {
            val node = item as QrResultNode
            val length = node.characterLength
            val mode = node.mode
            val countBits = mode.getCharacterCountBits(version)
            var bits = countBits + 4
            when (mode) {
                QrMode.KANJI -> bits += length * 13
                // Pairs cost 11 bits and an odd last character costs 6. Example: 5 characters give
                // 2*11 + 6 = 28 data bits.
                QrMode.ALPHANUMERIC -> bits = length / 2 * 11 + bits + (if (length % 2 == 1) 6 else 0)
                QrMode.NUMERIC -> {
                    val remainder = length % 3
                    // Groups of three cost 10 bits, with 4 bits for one leftover digit and 7 for
                    // two. Example: 7 digits give 2*10 + 4 = 24 data bits.
                    bits = length / 3 * 10 + bits + (if (remainder == 1) 4 else if (remainder == 2) 7 else 0)
                }
                QrMode.BYTE -> bits += node.byteLength() * 8
                // An ECI node replaces the header-based total with the count width plus 12.
                QrMode.ECI -> bits = countBits + 12
                else -> {}
            }
            total += bits
        }
        return total
    }

    /**
     * The file may not exist yet; `getDir` creates the directory if needed, but nothing here
     * checks for the library itself.
     */
    fun getLibraryFile(context: Context): File {
        // `mapLibraryName` turns the base name into the platform's shared-library file name.
        val name = System.mapLibraryName("ndp-detector")
        val dir = context.getDir("lib", 0)
        return File(dir, name)
    }

    override fun toString(): String {
        when (this.kind) {
            10 -> {
                return "MimeMatchedVideoCapabilities(mime=" + (this.first as String) +
                    ", cameraInfo=" + (this.second as CameraInfoHandle) + ")"
            }
            // Joins the nodes' own strings with commas and no spaces, in list order.
            11 -> {
                val stringBuilder = StringBuilder()
                val nodes: ArrayList<*> = this.first as ArrayList<*>
                var previousNode: QrResultNode? = null
                for (next in nodes) {
                    val node = next as QrResultNode
                    if (previousNode != null) {
                        stringBuilder.append(",")
                    }
                    stringBuilder.append(node.toString())
                    previousNode = node
                }
                return stringBuilder.toString()
            }
            14 -> {
                // Lists the chained values; array values are printed with their contents.
                val sb = StringBuilder(32)
                sb.append(this.first as String)
                sb.append('{')
                // The walk starts from the node after the head, so the head holder itself is never
                // printed.
                var holder = (this.second as ValueHolder).next as ValueHolder?
                var separator = ""
                while (holder != null) {
                    val value = holder.value
                    sb.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // Wrapping the value in a one-element array lets `deepToString` print
                        // nested arrays; the outer brackets are then cut off. Example: an int
                        // array 1, 2 prints "[1, 2]".
                        val text: String = Arrays.deepToString(arrayOf(value))
                        sb.append(text, 1, text.length - 1)
                    } else {
                        sb.append(value)
                    }
                    holder = holder.next as ValueHolder?
                    separator = ", "
                }
                sb.append('}')
                return sb.toString()
            }
            // Example: title "A", message "B", summary "C" prints NotificationText(title='A',
            // message='B', summary='C').
            16 -> {
                return StringBuilders.appendAndBuild(
                    StringBuilder("NotificationText(title='").append(this.first as String)
                        .append("', message='").append(this.second as String).append("', summary='"),
                    this.third as String, "')")
            }
            else -> {}
        }
        return super.toString()
    }

    /**
     * Any failure is logged through the SDK context's logger and not rethrown, so a caller cannot
     * tell from this call whether the row was written.
     */
    fun insertTriggeredPath(path: TriggeredCampaignPath) {
        val sdkContext = this.second as SdkContext
        try {
            ValueSupport.log(sdkContext.getLogger(), 0, null, PathLogMessage(this, path, 0), 7)
            val adapter = (this.first as CampaignStorage).adapter
            val values = (this.third as CampaignValuesMapper).toContentValues(path)
            adapter.connection.insert("TRIGGERED_CAMPAIGN_PATHS", values)
        } catch (th: Throwable) {
            ValueSupport.log(sdkContext.getLogger(), 1, th, LogMessageText(this, 24), 4)
        }
    }

    /**
     * Updates the row whose campaign id matches the path, using the same column mapping as the
     * insert.
     */
    fun updateTriggeredPath(path: TriggeredCampaignPath) {
        val sdkContext = this.second as SdkContext
        try {
            ValueSupport.log(sdkContext.getLogger(), 0, null, PathLogMessage(this, path, 1), 7)
            val adapter = (this.first as CampaignStorage).adapter
            val values = (this.third as CampaignValuesMapper).toContentValues(path)
            val whereArgs = arrayOf(path.campaignId)
            val connection = adapter.connection
            // Database errors are caught and logged here on their own; the outer catch covers
            // failures in logging, the adapter and the value mapping.
            try {
                connection.helper.writableDatabase.update("TRIGGERED_CAMPAIGN_PATHS", values, "campaign_id = ?", whereArgs)
            } catch (e: Throwable) {
                LogDispatcher.logError(e, DatabaseErrorMessage(connection, 2), 4)
            }
        } catch (th: Throwable) {
            ValueSupport.log(sdkContext.getLogger(), 1, th, LogMessageBlock(this, 1), 4)
        }
    }

    /**
     * The delay is stored before it is checked, so even a rejected value stays in the spec if
     * `ArgumentChecks.fail` returns. Example: 1 day becomes 86,400,000 ms.
     */
    fun setInitialDelay(duration: Long, unit: TimeUnit) {
        (this.second as WorkSpecData).initialDelay = unit.toMillis(duration)
        // The delay passes only if adding it to the current time cannot go past Long.MAX_VALUE.
        if (Long.MAX_VALUE - System.currentTimeMillis() > (this.second as WorkSpecData).initialDelay) {
            return
        }
        ArgumentChecks.fail("The given initial delay is too large and will cause an overflow!")
    }

    companion object {
        /**
         * Marks a time that has not been set; `consume` compares against it before writing a
         * sample.
         */
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Recomputes the overall online state from every network, not just the one that changed,
         * so losing one network leaves the state online if another still qualifies.
         */
        @JvmStatic
        fun onConnectivityChange(observer: MultiTypeHolder, changedNetwork: Network?, changedNetworkOnline: Boolean) {
            var online = false
            for (network in (observer.first as ConnectivityManager).allNetworks) {
                // For the changed network, the flag passed by the callback is used instead of
                // querying its capabilities.
                val hasNetwork = if (network == changedNetwork) {
                    changedNetworkOnline
                } else {
                    val networkCapabilities = (observer.first as ConnectivityManager).getNetworkCapabilities(network)
                    networkCapabilities != null && networkCapabilities.hasCapability(12)
                }
                if (hasNetwork) {
                    online = true
                    break
                }
            }
            val stateHolder = observer.second as NetworkStateHolder
            // The holder's lock covers reading the loader and writing the flag, so concurrent
            // callbacks do not interleave.
            synchronized(stateHolder) {
                // If the loader reference gives null, the holder shuts down instead of storing the
                // state.
                val loader = stateHolder.loaderRef.get() as ImageLoaderCore?
                if (loader != null) {
                    val logger = loader.logger
                    if (logger != null && logger.level <= 4) {
                        logger.log("NetworkObserver", 4, if (online) "ONLINE" else "OFFLINE", null)
                    }
                    stateHolder.isOnline = online
                } else {
                    stateHolder.shutdown()
                }
            }
        }

        /**
         * Looks up the three required child views in order; `missingId` always names the first one
         * not found, so the error message points at it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup?): MultiTypeHolder? {
            val inflate = inflater.inflate(R.layout.list_item_trade_empty_list, viewGroup, false)
            var missingId = R.id.empty_state
            if (ViewFinder.findChildViewById(inflate, R.id.empty_state) as ConstraintLayout? != null) {
                missingId = R.id.empty_state_icon
                val icon = ViewFinder.findChildViewById(inflate, R.id.empty_state_icon) as ImageView?
                if (icon != null) {
                    missingId = R.id.empty_state_text
                    val text = ViewFinder.findChildViewById(inflate, R.id.empty_state_text) as TextView?
                    if (text != null) {
                        // Kind 3 keeps the root layout, icon and text in the three slots, and
                        // `getRoot` returns the root.
                        return MultiTypeHolder(inflate as ConstraintLayout, icon, text, 3)
                    }
                }
            }
            // Returns null if the reporting call returns instead of throwing.
            ExceptionHelper.nullPointer(
                "Missing required view with ID: ".plus(inflate.resources.getResourceName(missingId))
            )
            return null
        }

        /** Formats the message; the result is not used. */
        @JvmStatic
        fun formatMessage(format: String, vararg args: Any?) {
            // A format string that does not match its arguments still throws an
            // IllegalFormatException here.
            String.format(Locale.US, format, *args)
        }
    }
}
