/*
 * Packs many unrelated small operations into one no-argument function object: invoke switches on
 * caseIndex, casts the two untyped arguments to the types that case expects, and then runs a side
 * effect returning Unit, builds and returns an object, or returns a log message string. Cases 12
 * and 13 work together: case 12 merges newly received HTTP/2 settings under the connection's locks
 * and schedules a case-13 instance, built by the two-argument constructor, which later hands the
 * merged Settings and the connection to m.a.a. If caseIndex and the argument types don't match,
 * nothing fails at construction; the ClassCastException comes only when invoke runs.
 */
package unnamed

import android.app.Activity
import android.media.MediaFormat
import android.view.KeyEvent
import java.io.IOException
import java.util.Collections
import kotlin.jvm.internal.Ref
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import zendesk.ui.android.conversation.form.FormView
import zendesk.ui.android.conversation.imagecell.ImageCellState
import zendesk.ui.android.conversation.imagecell.ImageCellView

/**
 * A shared function object; [caseIndex] selects which operation runs on [firstArg] and [secondArg].
 */
public class LambdaDispatch(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : () -> Any? {

    /**
     * Nothing is cached between calls, so invoking the same instance twice repeats its side
     * effects. Any index outside 0 to 28, negative ones included, reaches the media-track branch.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // The result goes into the caller's ObjectRef instead of being returned, so the
                // caller reads ref.element after invoke; the return value is Unit.
                val ref = this.firstArg as Ref.ObjectRef<Any?>
                val target = this.secondArg as ResolveTarget
                ref.element = ValueResolvers.resolve(target, ResolveDefaults.INSTANCE)
                Unit
            }
            1 -> {
                FormView.o(this.firstArg as FormView, this.secondArg as Function0<*>)
            }
            // Like cases 3 to 5, 7 to 10, 16 to 23 and 28, this case only formats its arguments
            // into a message string and returns it, so the text is built only when the function is
            // invoked.
            2 -> {
                val jsonObject = this.firstArg as on6
                val deviceFcData = this.secondArg as Map<String, Long?>
                "InApp_11.0.0_FrequencyCappingDataUtils fetchCurrentUserFrequencyDataAsJson(): $jsonObject \n $deviceFcData"
            }
            3 -> {
                val deviceDataFromPayload = this.firstArg as Map<String, Long?>
                val currentDeviceFcData = this.secondArg as FrequencyCache
                "InApp_11.0.0_FrequencyCappingDataUtils updateDeviceLevelFrequencyDataOnPayloadFetch(): deviceDataFromPayload: $deviceDataFromPayload currentDeviceFcData: $currentDeviceFcData"
            }
            4 -> {
                val fcSettings = this.firstArg as FrequencyCapSettings2
                val lastUpdatedData = this.secondArg as FrequencyCache
                "InApp_11.0.0_FrequencyCappingDataUtils updateAndSyncDeviceLevelFrequencyData(): $fcSettings lastUpdatedData:$lastUpdatedData"
            }
            5 -> {
                val currentDeviceFcData = this.firstArg as Map<String, Long?>
                val fcSettings = this.secondArg as FrequencyCapSettings
                "InApp_11.0.0_FrequencyCappingDataUtils resetSessionFrequencyCappingStats(): currentDeviceFcData: $currentDeviceFcData, fcSettings: $fcSettings"
            }
            6 -> {
                val state = this.firstArg as LatencyTracker
                val item = this.secondArg as HttpLatencyEntity
                state.record(item.key, item.label, item.value, true)
                Unit
            }
            7 -> {
                val state = this.firstArg as ShortsPlayerState
                val item = this.secondArg as Activity
                "Core_GlobalAppStateNotifier onActivityStateChange() : $state and $item"
            }
            8 -> {
                val state = this.firstArg as SliderValueChange
                // The insets may be null; the message then shows null for both left and right
                // instead of throwing.
                val item = this.secondArg as NavigationInsets?
                "${state.tag} getNavigationBarSideMargins() : navInsets=[left=${item?.left}, right=${item?.right}]"
            }
            9 -> {
                val v = this.firstArg as SliderValueChange
                val count = this.secondArg as ContainerSize
                "${v.tag} createPrimaryContainer(): Height: ${count.height} - Width: ${count.width}"
            }
            10 -> {
                val state = this.firstArg as SliderValueChange
                val item = this.secondArg as MarginSpacing
                "${state.tag} setContainerMargin(): Transformed Margin Spacing : $item"
            }
            11 -> {
                val connection = this.firstArg as Http2Connection
                val stream = this.secondArg as Http2Stream
                // If this call throws IOException, the failure is logged through Platform.a.j and
                // the stream is passed PROTOCOL_ERROR. A second IOException from that step is
                // swallowed, so this case always returns Unit.
                try {
                    connection.a.b(stream)
                } catch (e: IOException) {
                    Platform.a.j(4, "Http2Connection.Listener failure for ${connection.c}", e)
                    try {
                        stream.e(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                Unit
            }
            12 -> {
                val reader = this.firstArg as Http2Connection.ReaderRunnable
                val settings = this.secondArg as Settings
                val ref = Ref.ObjectRef<Any?>()
                val connection = reader.`this$0`
                var delta = 0L
                var streams: Array<Http2Stream>? = null
                // Locks are taken in a fixed order: connection.w on the outside, then the
                // connection itself. The write at 219 holds only the outer lock.
                synchronized(connection.w) {
                    synchronized(connection) {
                        val oldSettings = connection.r
                        val tempSettings = Settings()
                        // Merge the previous peer settings with the newly received ones.
                        for (i in 0 until 10) {
                            // Bit i of a Settings' a mask marks id i as present, and its value
                            // sits at b[i]. Old values are copied first and new ones second, so
                            // the new value wins where both have an id. Example: old holds ids 1
                            // and 4, new holds 4 and 7; the merge holds 1, 4 and 7, with 4 taken
                            // from the new settings.
                            if (((1 shl i) and oldSettings.a) != 0) {
                                tempSettings.b(i, oldSettings.b[i])
                            }
                        }
                        for (i in 0 until 10) {
                            if (((1 shl i) and settings.a) != 0) {
                                tempSettings.b(i, settings.b[i])
                            }
                        }
                        // The merged Settings goes into ref before the task is scheduled, so case
                        // 13 reads this same object when it runs.
                        ref.element = tempSettings
                        // Example: if a() is 65535 on the old settings and 131070 on the merged
                        // ones, delta is 65535. Later this delta is added to every stream's e.
                        delta = tempSettings.a().toLong() - oldSettings.a()
                        // The streams are copied into an array while the lock is held, so the loop
                        // after the locks are released never touches the live map. No copy is made
                        // when delta is zero or no streams exist.
                        if (delta != 0L && !connection.b.isEmpty()) {
                            streams = connection.b.values.toTypedArray()
                        }
                        connection.r = ref.element as Settings
                        TaskQueue.c(
                            connection.j,
                            "${connection.c} onSettings",
                            0L,
                            LambdaDispatch(connection, ref),
                            6
                        )
                    }
                    // On IOException the connection is passed PROTOCOL_ERROR as both codes along
                    // with the exception, and the exception goes no further.
                    try {
                        connection.w.b(ref.element as Settings)
                    } catch (e: IOException) {
                        val code = ErrorCode.PROTOCOL_ERROR
                        connection.b(code, code, e)
                    }
                }
                val streamsArray = streams
                if (streamsArray != null) {
                    val len = streamsArray.size
                    for (i in 0 until len) {
                        val s = streamsArray[i]
                        // Each stream is updated under its own monitor. Only a positive delta
                        // wakes threads waiting on that monitor; a negative delta lowers e without
                        // waking anyone.
                        synchronized(s) {
                            s.e += delta
                            if (delta > 0L) {
                                @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                                (s as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }
            13 -> {
                val oh = this.firstArg as Ref.ObjectRef<*>
                val m = this.secondArg as Http2Connection
                // The settings are read from the ref when this runs, not when the task was
                // created.
                m.a.a(m, oh.element as Settings)
                Unit
            }
            14 -> {
                val state = this.firstArg as ImageCellState
                val v = this.secondArg as ImageCellView
                ImageCellView.n(state, v)
            }
            15 -> {
                val state = this.firstArg as LobbyState
                val lobbyContext = this.secondArg as Ref.a
                LobbyState.update(state, lobbyContext)
            }
            16 -> {
                val state = this.firstArg as CloseButtonState
                val item = this.secondArg as LoadedGif
                "${state.tag} loadGif() : Real dimensions: ViewDimension(width:${item.width.toInt()}, height: ${item.height.toInt()}"
            }
            17 -> {
                val state = this.firstArg as InAppCoordinator
                val item = this.secondArg as Set<String>
                "InApp_11.0.0_InAppController updateInAppContext() : $item"
            }
            18 -> {
                val state = this.firstArg as Campaign2
                val item = this.secondArg as IncomingEvent
                "InApp_11.0.0_InAppController scheduleInApp(): Try to schedule an in-app campaign for campaignId: ${state.campaignId} after delay: ${item.payload.display.delay}"
            }
            19 -> {
                val state = this.firstArg as AdPayload
                val item = this.secondArg as InAppLifecycleEvent
                "InApp_11.0.0_InAppController notifyLifecycleChange() : Will try to notify listeners, campaignId: ${state.campaignId}, lifecycle event: $item"
            }
            20 -> {
                val component = this.firstArg as InAppCoordinator
                val ad = this.secondArg as Campaign2
                "InApp_11.0.0_InAppController onInAppShown() : ${ad.campaignId}"
            }
            21 -> {
                val state = this.firstArg as ModuleHelper
                val item = this.secondArg as String
                "InApp_11.0.0_InAppFileManager getVideoFromUrl(): will try fetch video from url for campaignId: $item"
            }
            22 -> {
                val state = this.firstArg as InAppEventListener
                val item = this.secondArg as ActionData
                "InApp_11.0.0_InAppStateObserver onAction() : $item"
            }
            23 -> {
                val state = this.firstArg as DispatchingLayout
                val item = this.secondArg as KeyEvent
                "${state.tag} dispatchKeyEvent() : Event: $item"
            }
            24 -> {
                val sdkInitialiser = this.firstArg as gqa
                val event = this.secondArg as SdkInitialiser
                try {
                    val supplier = IndexedSupplier(event, 23)
                    val level = LevelSupplier(11)
                    LogDispatcher.logToListeners(LogLevelCodes.of(5), null, level, supplier)
                    // The set is copied with toSet, so iteration uses a snapshot that later
                    // registry changes cannot affect. A missing key leaves listeners null, and
                    // nothing is thrown.
                    val registered = ListenerRegistry.listeners[sdkInitialiser.a.a] as Set<*>?
                    val listeners = registered?.toSet()
                    if (listeners != null) {
                        val iterator = listeners.iterator()
                        // Any registered entry ends the call with an exception.
                        if (iterator.hasNext()) {
                            if (iterator.next() == null) {
                                AndroidUtils2.toEvent(sdkInitialiser)
                                throw NullPointerException()
                            }
                            throw ClassCastException()
                        }
                    }
                } catch (e: Throwable) {
                    // Every Throwable from the block, including the exceptions thrown above, ends
                    // up here together with a case-22 supplier, so no exception leaves case 24.
                    nc7.D(sdkInitialiser.a(), 1, e, null, IndexedSupplier(event, 22), 4)
                }
                Unit
            }
            25 -> {
                val sd = this.firstArg as sxa
                val json = this.secondArg as JsonFormat
                val result = LinkedHashMap<String, Int>()
                // The loop builds a map from each alternative name to the index of the element
                // that declares it.
                JsonNamesChecks.check(json, sd)
                val n = sd.f()
                for (i in 0 until n) {
                    val annotations = sd.h(i) as Iterable<*>
                    val nameAnnotations = annotations.filterIsInstance<AlternativeNames>()
                    // An element is considered only when it has exactly one AlternativeNames
                    // annotation. Elements with none, or with two or more, add no names.
                    val nameAnnotation = if (nameAnnotations.size == 1) nameAnnotations[0] else null
                    if (nameAnnotation != null) {
                        val names = nameAnnotation.names()
                        if (names != null) {
                            for (name in names) {
                                val type = if (sd.e() == SealedKind.ENUM_KIND) "enum value" else "property"
                                // A name that is already present throws, even when it repeats
                                // within the same element. Example: element 0 lists "id" and
                                // "key", then element 2 lists "key"; the message names element 2
                                // and then element 0.
                                if (result.containsKey(name)) {
                                    throw am6(
                                        JsonErrors.format(
                                            -1,
                                            "The suggested name '$name' for $type ${sd.g(i)} is already one of the names for $type ${sd.g((AttributeMaps.getValue(result, name) as Number).toInt())} in $sd",
                                            null,
                                            null,
                                            null
                                        )
                                    )
                                }
                                result[name] = i
                            }
                        }
                    }
                }
                // When no names were found, the shared EmptyHeaders.INSTANCE is returned instead
                // of a new empty map.
                if (result.isEmpty()) EmptyHeaders.INSTANCE else result
            }
            26 -> {
                val valueState = this.firstArg as ShaderHolder
                val controller = this.secondArg as ChartController
                val state = valueState.value as ChartModel
                // The visible range must be an IntRange wrapped in a ValueHolder. Together with
                // the current chart model, it is bundled for the renderer.
                val value = (controller.viewport.visibleRange as ValueHolder).value as IntRange
                val item = ObjectBundle(value, state)
                ChartRenderer(controller, state, item)
            }
            27 -> {
                val item = this.firstArg as SaveableSource
                val decorator = this.secondArg as SaveableDecorator
                // The shared EmptyHeaders.INSTANCE is passed as the cache's second argument.
                DelegatingSaveableCache(item, EmptyHeaders.INSTANCE, decorator)
            }
            28 -> {
                val state = this.firstArg as LongWrapper
                val item = this.secondArg as CampaignStats
                "InApp_11.0.0_LocalRepositoryImpl writeStats(): saved : ${state.value} , stats: $item"
            }
            else -> {
                val callback = this.firstArg as ObjectBundle
                val format = this.secondArg as MediaFormat
                val session = callback.target as MuxerSession
                val stream = session.writer as TrackMuxer
                // This check runs before anything is added to the stream.
                StateChecks.check(!session.released)
                var trackId = 0
                try {
                    val captureRate = MediaFormatUtils.getFloat(format, "capture-rate", -Float.MAX_VALUE)
                    // -Float.MAX_VALUE marks the key as absent, so capture-rate metadata is added
                    // only when the format carries a value.
                    if (captureRate != -Float.MAX_VALUE) {
                        // Big-endian bytes of the capture rate.
                        val bits = java.lang.Float.floatToIntBits(captureRate)
                        // Example: 30.0f has bits 0x41F00000, which gives the bytes 0x41, 0xF0,
                        // 0x00, 0x00.
                        val bytes = byteArrayOf(
                            (bits shr 24).toByte(),
                            (bits shr 16).toByte(),
                            (bits shr 8).toByte(),
                            bits.toByte()
                        )
                        stream.addMetadata(MetadataEntry("com.android.capture.fps", bytes, 0, 23))
                    }
                    val trackFormat = MediaFormatUtils.toTrackFormat(format)
                    val registry = stream.registry
                    // Each successful pass takes the current counter value as the track id and
                    // advances the counter.
                    trackId = stream.nextTrackId
                    stream.nextTrackId = trackId + 1
                    val track = MuxedTrack(trackId, trackFormat, registry.fragmented)
                    val sortedTracks = registry.sortedTracks
                    sortedTracks.add(track)
                    // The list is sorted again after every addition, so it stays ordered across
                    // calls.
                    Collections.sort(sortedTracks, OrderComparator(20))
                    stream.tracks.add(track)
                } catch (e: MuxingException) {
                    Logger4.report(e)
                    return null
                }
                // The id is returned boxed as Any?.
                trackId
            }
        }
    }

    /**
     * The arguments are swapped so that ref becomes firstArg and connection becomes secondArg,
     * which matches the casts in case 13.
     */
    constructor(
        connection: Http2Connection,
        ref: Ref.ObjectRef<Any?>
    ) : this(13, ref, connection)

    /**
     * The first parameter is discarded, and caseIndex is taken from the last position.
     */
    constructor(
        ignored: Any?,
        firstArg: Any?,
        secondArg: Any?,
        caseIndex: Int
    ) : this(caseIndex, firstArg, secondArg)
}
