/*
 * Adapts one stored target object to many unrelated interfaces: each method casts target to the
 * type it needs and works on that object, while the integer kind chosen at construction picks a
 * variant in the few methods that branch on it. The largest paths feed Matroska element callbacks
 * into an MkvStreamReader, filling its track, cue and block fields, and encode protobuf-style
 * varints, tags and UTF-8 strings into a ByteBuffer or ByteOutputBuffer. Other methods forward
 * preference reads and writes to SharedPreferences, copy a stream to a file through a pooled
 * buffer, and relay network, dialog, slider and task results to activities, presenters and forms.
 * Track-level element handlers call requireTrack before writing currentTrack, which the
 * master-element handler replaces at each track start, so element callbacks must come in stream
 * order.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Region
import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormLimit
import com.taldaria.wazirx.views.gifts.receive.ReceivedGiftsActivity
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity
import com.taldaria.wazirx.views.wallet.fundTransfer.WalletAmountField
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.nio.Buffer
import java.nio.BufferOverflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ReadOnlyBufferException
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import org.json.JSONException

/**
 * Both fields are fixed at construction. A method whose cast does not match the stored target
 * throws ClassCastException, so each instance can only be used through the interfaces that fit the
 * constructor it was built with.
 */
class ObjectHolder : FileEncoder, DownloadResultCallback, RemoteInvocation, AmountStepListener, SliderValueListener,
    InputFocusListener, SheetActionListener, ChildBoundsCallback, PreferenceStore, MessageTextListener, ViewCommand,
    NetworkFetchListener, GiftListCallback, MenuEventCallback, OnCompleteListener<Any?>, ProfileFetchListener,
    ErrorCallback {
    /**
     * Kind 0: target is whatever the quirk list returns for IncorrectJpegMetadataQuirk; the
     * nullable cast lets a missing quirk leave target null instead of failing.
     */
    constructor(quirks: QuirkList) {
        kind = 0
        target = quirks.find(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    /**
     * Kind 10: this sink is the target used by writeMessage, writeVarint32ToSink and
     * writeVarint64ToSink.
     */
    constructor(sink: ByteOutputBuffer) {
        kind = 10
        target = sink
    }

    /**
     * Kind 28: wraps bytes with position 0 and limit length, so writeByte, writeBytes and
     * writeString raise BufferFullException after length bytes; a length of 16 over a 64-byte
     * array still stops at 16.
     */
    constructor(length: Int, bytes: ByteArray) {
        kind = 28
        target = ByteBuffer.wrap(bytes, 0, length).also {
            // Byte order only matters for multi-byte puts; the writers here put single bytes and
            // byte arrays, so their output is the same in either order.
            it.order(ByteOrder.LITTLE_ENDIAN)
        }
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 13 gets an empty Region for setRegion, kind 21 a DefaultStore; every other kind
        // gets a strategy object chosen by whether the device runs API 28 or later.
        target = when (kind) {
            13 -> Region()
            21 -> DefaultStore(0)
            else -> if (Build.VERSION.SDK_INT >= 28) Api28Strategy(3) else LegacyStrategy(21)
        }
    }

    /**
     * Stores the given object and kind unchanged; the caller must pass a target that matches the
     * methods it will later call.
     */
    constructor(initial: Any?, kind: Int) {
        this.kind = kind
        target = initial
    }

    constructor(context: Context) {
        kind = 2
        val builder: StringBuilder = TextBuffers.shared
        // "activity" is the system service name for ActivityManager.
        val manager = context.getSystemService("activity") as ActivityManager
        // 0x100000: the application requested a large heap
        val maxHeapSizeMb =
            if ((context.applicationInfo.flags and 0x100000) != 0) manager.largeMemoryClass else manager.memoryClass
        // The cache gets one seventh of the per-app heap in bytes: a memory class of 256 MB gives
        // 256 * 1048576 / 7 = 38347922. The product is taken as Long so it cannot overflow before
        // the division.
        target = SizedLruCache((maxHeapSizeMb * 1048576L / 7L).toInt())
    }

    /**
     * Read only by toString (14), closeClicked (7) and applySliderVolume (19); all other methods
     * ignore it.
     */
    @JvmField
    val kind: Int

    /**
     * Can be null only through the quirk-list and generic constructors; the preference methods
     * treat a null target as no store and fall back to defaults, while the other methods fail on
     * their cast.
     */
    @JvmField
    val target: Any?

    override fun onMenuItemClick(menu: MenuModel, item: MenuItem): Boolean = false

    /**
     * Lets each registered menu provider prepare the menu only while the toolbar's presenter is
     * absent or not showing its overflow, then forwards the mode change to the toolbar's own
     * callback when one is set.
     */
    override fun onMenuModeChanged(menu: MenuModel) {
        val toolbar = target as Toolbar
        val presenter = toolbar.a.t
        if (presenter == null || !presenter.isOverflowShowing()) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
            // during prepareMenu do not disturb this loop.
            for (provider in toolbar.G.b as CopyOnWriteArrayList<MenuProviderEntry>) {
                (provider as MenuProviderAdapter).delegate.prepareMenu(menu)
            }
        }
        val callback = toolbar.O
        callback?.onMenuModeChanged(menu)
    }

    override fun onError(message: String?) {}

    /**
     * Copies the input stream into file in 64 KiB chunks and returns true only when every write
     * and the first close succeed; an IOException, including failure to open the file, is logged
     * at debug level and becomes false instead of propagating.
     */
    @Throws(IOException::class)
    override fun writeToStream(data: Any, file: File, options: EncoderOptions): Boolean {
        val stream = data as InputStream
        var fos: OutputStream? = null
        var result = false
        val pool = target as PooledArrays
        // The buffer is borrowed from the shared pool and handed back in finally, so it returns to
        // the pool whether the copy succeeds or fails.
        val buffer = pool.acquire(65536, ByteArray::class.java) as ByteArray
        try {
            fos = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                // Only -1 ends the copy; a read of 0 writes nothing and loops again.
                if (read == -1) {
                    break
                }
                fos.write(buffer, 0, read)
            }
            // Closing inside the try means a flush or close error is caught and reported as false
            // rather than true.
            fos.close()
            result = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // After a successful copy the stream is closed a second time here, which
            // FileOutputStream allows; any close error in this block is ignored.
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    // Do nothing on failed close.
                }
            }
            pool.release(buffer)
        }
        return result
    }

    /**
     * Applies one unsigned-integer element to the reader, chosen by element id. Cue ids are
     * ignored once the seek map has been sent, track ids call requireTrack and then write
     * currentTrack, and several header ids only validate the value, throwing MediaParseException
     * for anything but the supported value. Ids not listed fall through and are ignored.
     */
    @Throws(MediaParseException::class)
    fun onIntegerElement(id: Int, value: Long) {
        val b = target as MkvStreamReader
        when (id) {
            // The two cue position ids keep only the first value per cue point: the cue-point
            // start in onMasterElementStart resets both to -1, and later duplicates fail the -1
            // check.
            240 -> if (!b.seekMapSent) {
                b.requireCuePoint(id)
                if (b.cueRelativePosition == -1L) {
                    b.cueRelativePosition = value
                }
            }

            241 -> if (!b.seekMapSent) {
                b.requireCuePoint(id)
                if (b.cueClusterPosition == -1L) {
                    b.cueClusterPosition = value
                }
            }

            // Validation-only ids: ContentEncodingOrder must be 0 and ContentEncodingScope must be
            // 1; any other value aborts parsing.
            20529 -> if (value != 0L) {
                throw MediaParseException.malformed(null, "ContentEncodingOrder $value not supported")
            }

            20530 -> if (value != 1L) {
                throw MediaParseException.malformed(null, "ContentEncodingScope $value not supported")
            }

            // Maps the stream's track type to the reader's codes: 1 becomes 2, 2 becomes 1, 17
            // becomes 3, 33 becomes 5, and anything else -1.
            131 -> {
                val trackType = value.toInt()
                b.requireTrack(id)
                b.currentTrack.type = when (trackType) {
                    1 -> 2
                    2 -> 1
                    17 -> 3
                    33 -> 5
                    else -> -1
                }
            }

            136 -> {
                b.requireTrack(id)
                b.currentTrack.flagDefault = value == 1L
            }

            // Block duration, cluster time and cue time are stored after timecodeToUs conversion,
            // while codecDelayNs, seekPreRollNs and defaultSampleDurationNs keep the raw value.
            155 -> b.blockDurationUs = b.timecodeToUs(value)
            159 -> {
                b.requireTrack(id)
                b.currentTrack.channelCount = value.toInt()
            }

            176 -> {
                b.requireTrack(id)
                b.currentTrack.width = value.toInt()
            }

            179 -> if (!b.seekMapSent) {
                b.requireCuePoint(id)
                b.cueTimeUs = b.timecodeToUs(value)
            }

            186 -> {
                b.requireTrack(id)
                b.currentTrack.height = value.toInt()
            }

            215 -> {
                b.requireTrack(id)
                b.currentTrack.number = value.toInt()
            }

            231 -> b.clusterTimecodeUs = b.timecodeToUs(value)
            238 -> b.blockAddId = value.toInt()
            247 -> if (!b.seekMapSent) {
                b.requireCuePoint(id)
                b.cueTrack = value.toInt()
            }

            // Only the presence of this element matters; the block-group start in
            // onMasterElementStart resets the flag to false.
            251 -> b.blockHasReferenceBlock = true
            16871 -> {
                b.requireTrack(id)
                b.currentTrack.blockAddIdType = value.toInt()
            }

            16980 -> if (value != 3L) {
                throw MediaParseException.malformed(null, "ContentCompAlgo $value not supported")
            }

            // Accepts 1 or 2 only; a value of 3 throws.
            17029 -> if (value < 1L || value > 2L) {
                throw MediaParseException.malformed(null, "DocTypeReadVersion $value not supported")
            }

            17143 -> if (value != 1L) {
                throw MediaParseException.malformed(null, "EBMLReadVersion $value not supported")
            }

            18401 -> if (value != 5L) {
                throw MediaParseException.malformed(null, "ContentEncAlgo $value not supported")
            }

            18408 -> if (value != 1L) {
                throw MediaParseException.malformed(null, "AESSettingsCipherMode $value not supported")
            }

            // Seek positions are relative to the segment content, so the stored value adds
            // segmentContentPosition: 100 in a segment whose content starts at 48 becomes 148.
            21420 -> b.seekEntryPosition = value + b.segmentContentPosition
            21432 -> {
                val mode = value.toInt()
                b.requireTrack(id)
                // Only 0, 1, 3 and 15 are mapped (to 0, 2, 1 and 3); any other mode leaves
                // stereoMode at the -1 set when the track began.
                when (mode) {
                    0 -> b.currentTrack.stereoMode = 0
                    1 -> b.currentTrack.stereoMode = 2
                    3 -> b.currentTrack.stereoMode = 1
                    15 -> b.currentTrack.stereoMode = 3
                }
            }

            21680 -> {
                b.requireTrack(id)
                b.currentTrack.displayWidth = value.toInt()
            }

            21682 -> {
                b.requireTrack(id)
                b.currentTrack.displayUnit = value.toInt()
            }

            21690 -> {
                b.requireTrack(id)
                b.currentTrack.displayHeight = value.toInt()
            }

            21930 -> {
                b.requireTrack(id)
                b.currentTrack.flagForced = value == 1L
            }

            21938 -> {
                b.requireTrack(id)
                val track = b.currentTrack
                track.hasColorInfo = true
                track.bitsPerChannel = value.toInt()
            }

            21998 -> {
                b.requireTrack(id)
                b.currentTrack.maxBlockAdditionId = value.toInt()
            }

            22186 -> {
                b.requireTrack(id)
                b.currentTrack.codecDelayNs = value
            }

            22203 -> {
                b.requireTrack(id)
                b.currentTrack.seekPreRollNs = value
            }

            25188 -> {
                b.requireTrack(id)
                b.currentTrack.audioBitDepth = value.toInt()
            }

            30114 -> b.blockDiscardPadding = value
            30321 -> {
                b.requireTrack(id)
                // Values 0 to 3 are copied as they are; others leave projectionType at its
                // starting -1.
                when (value.toInt()) {
                    0 -> b.currentTrack.projectionType = 0
                    1 -> b.currentTrack.projectionType = 1
                    2 -> b.currentTrack.projectionType = 2
                    3 -> b.currentTrack.projectionType = 3
                }
            }

            2352003 -> {
                b.requireTrack(id)
                // Truncated to Int; onBinaryElement multiplies it by the sample index to space out
                // the samples of a block.
                b.currentTrack.defaultSampleDurationNs = value.toInt()
            }

            2807729 -> b.timecodeScale = value
            21945 -> {
                b.requireTrack(id)
                // Range 1 maps to 2 and 2 maps to 1; other values keep the starting -1.
                when (value.toInt()) {
                    1 -> b.currentTrack.colorRange = 2
                    2 -> b.currentTrack.colorRange = 1
                }
            }

            21946 -> {
                b.requireTrack(id)
                // When the mapping returns -1 the existing transfer is kept; unlike the
                // color-space id below, this id does not set hasColorInfo.
                val transfer = ColorMappings.transferFromIso(value.toInt())
                if (transfer != -1) {
                    b.currentTrack.colorTransfer = transfer
                }
            }

            21947 -> {
                b.requireTrack(id)
                b.currentTrack.hasColorInfo = true
                val colorSpace = ColorMappings.colorSpaceFromIso(value.toInt())
                if (colorSpace != -1) {
                    b.currentTrack.colorSpace = colorSpace
                }
            }

            21948 -> {
                b.requireTrack(id)
                b.currentTrack.maxContentLuminance = value.toInt()
            }

            21949 -> {
                b.requireTrack(id)
                b.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    fun setRegion(r: RectBounds) {
        (target as Region).set(r.left, r.top, r.right, r.bottom)
    }

    /**
     * Runs when a container element opens and resets or creates the state its children will fill;
     * requireNonNull makes the reader's output mandatory before any master element is handled.
     */
    @Throws(MediaParseException::class)
    fun onMasterElementStart(id: Int, contentPosition: Long, contentSize: Long) {
        val b = target as MkvStreamReader
        Objects.requireNonNull(b.output)
        when (id) {
            // Resets the per-group block flags so values from the previous group do not carry into
            // this one.
            160 -> {
                b.blockHasReferenceBlock = false
                b.blockDiscardPadding = 0L
            }

            // Starts a fresh track with defaults that the other handlers overwrite: -1 marks
            // fields not yet given, while channel count 1, sample rate 8000, language eng,
            // flagDefault true and the luminance values 1000 and 200 stay when the stream omits
            // them.
            174 -> {
                val track = MkvTrackInfo()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.poseYaw = 0.0f
                track.posePitch = 0.0f
                track.poseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.auxiliaryFlag = false
                track.flagDefault = true
                track.language = "eng"
                b.currentTrack = track
                // Copies isWebm as set by the DocType string element, so DocType must be seen
                // before the track starts for the flag to be right.
                track.isWebm = b.isWebm
            }

            // Clears the cue fields to -1 so onIntegerElement accepts the first position values of
            // this cue point.
            183 -> if (!b.seekMapSent) {
                b.requireCuePoint(id)
                b.cueTrack = -1
                b.cueClusterPosition = -1L
                b.cueRelativePosition = -1L
            }

            187 -> if (!b.seekMapSent) {
                b.requireCuePoint(id)
                b.cueTimeUs = -9223372036854775807L
            }

            19899 -> {
                b.seekEntryId = -1
                b.seekEntryPosition = -1L
            }

            20533 -> {
                b.requireTrack(id)
                b.currentTrack.hasContentEncryption = true
            }

            21968 -> {
                b.requireTrack(id)
                b.currentTrack.hasColorInfo = true
            }

            // A second Segment start at the same content position is accepted as a repeat; one at
            // any other position throws.
            408125543 -> {
                val position = b.segmentContentPosition
                if (position != -1L && position != contentPosition) {
                    throw MediaParseException.malformed(null, "Multiple Segment elements not supported")
                }
                b.segmentContentPosition = contentPosition
                b.segmentContentSize = contentSize
            }

            475249515 -> if (!b.seekMapSent) {
                b.cuesFound = true
            }

            // With cue seeking enabled and the Cues position already known, only seekForCues is
            // set; otherwise a non-seekable index with the current duration is published once and
            // seekMapSent then blocks all later cue handling.
            524531317 -> if (!b.seekMapSent) {
                if (b.seekForCuesEnabled && b.cuesContentPosition != -1L) {
                    b.seekForCues = true
                } else {
                    b.output.publishSeekMap(NonSeekableIndex(b.durationUs))
                    b.seekMapSent = true
                }
            }
        }
    }

    /**
     * Codec id, name and language go to the current track, and DocType is checked against the two
     * accepted values; other ids are ignored.
     */
    @Throws(MediaParseException::class)
    fun onStringElement(id: Int, value: String?) {
        val b = target as MkvStreamReader
        when (id) {
            134 -> {
                b.requireTrack(id)
                b.currentTrack.codecId = value
            }

            17026 -> {
                // A null DocType also fails this check and throws.
                if ("webm" != value && "matroska" != value) {
                    throw MediaParseException.malformed(null, "DocType $value not supported")
                }
                b.isWebm = value == "webm"
            }

            21358 -> {
                b.requireTrack(id)
                b.currentTrack.name = value
            }

            2274716 -> {
                b.requireTrack(id)
                b.currentTrack.language = value
            }
        }
    }

    /**
     * Block ids 161 and 163 run a three-state machine kept in blockState: 0 reads the track
     * number, 1 reads the header and lace sizes, 2 writes the samples. Because the state lives in
     * the reader, a stage that already ran for the current block is skipped. Other ids copy their
     * bytes into the current track, read a seek id, or are skipped; an id not listed throws.
     */
    @Throws(MediaParseException::class)
    fun onBinaryElement(id: Int, contentSize: Int, input: ExtractorSource) {
        val b = target as MkvStreamReader
        val varintReader = b.varintReader
        val tracks = b.tracks
        val seekIdBytes = b.seekIdBytes
        val scratch = b.scratch
        if (id == 161 || id == 163) {
            if (b.blockState == 0) {
                // The byte count of the track number is kept from lastLength because every later
                // size in the block subtracts it.
                b.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                b.blockTrackNumberLength = varintReader.lastLength
                b.blockDurationUs = -9223372036854775807L
                b.blockState = 1
                // scratch is emptied here and then filled by readScratch up to growing totals, so
                // offsets into scratch.data count from the first byte after the track number:
                // bytes 0-1 time, 2 flags, 3 lace count.
                scratch.reset(0)
            }
            val track = tracks.get(b.blockTrackNumber) as MkvTrackInfo?
            if (track == null) {
                input.skipFully(contentSize - b.blockTrackNumberLength)
                b.blockState = 0
                return
            }
            Objects.requireNonNull(track.trackOutput)
            if (b.blockState == 1) {
                b.readScratch(input, 3)
                // Bits 1 and 2 of the flags byte select the lacing; flags 0x06 give lacing 3.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    b.blockSampleCount = 1
                    var sizes = b.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    b.blockSampleSizes = sizes
                    // Without lacing the single sample is everything after the track number and
                    // the 3 header bytes: contentSize 1000 with a 1-byte track number gives 996.
                    sizes[0] = contentSize - b.blockTrackNumberLength - 3
                } else {
                    b.readScratch(input, 4)
                    // The fourth header byte holds the sample count minus one, so 0x03 means 4
                    // samples.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    b.blockSampleCount = sampleCount
                    var sizes = b.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        // The array grows to at least double its size and may stay longer than
                        // needed, which is why blockSampleCount, not the array length, bounds
                        // every loop over it.
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    b.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing
                            var sampleIndex = 0
                            // Every size but the last is a run of bytes summed until one is below
                            // 255: bytes 255 and 44 give 299. headerSize counts bytes consumed in
                            // scratch, starting after the 4 header bytes.
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            var sampleSizes = b.blockSampleSizes
                            while (true) {
                                lastIndex = b.blockSampleCount - 1
                                sampleSizes = b.blockSampleSizes
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                sampleSizes[sampleIndex] = 0
                                while (true) {
                                    val next = headerSize + 1
                                    b.readScratch(input, next)
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    b.blockSampleSizes[sampleIndex] += byteValue
                                    val size = b.blockSampleSizes[sampleIndex]
                                    if (byteValue != 255) {
                                        totalSize += size
                                        sampleIndex++
                                        headerSize = next
                                        break
                                    }
                                    headerSize = next
                                }
                            }
                            // The last sample takes whatever remains after the track number, the
                            // lace header and the explicit sizes.
                            sampleSizes[lastIndex] = contentSize - b.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw MediaParseException.malformed(null, "Unexpected lacing value: $lacing")
                            }
                            // EBML lacing
                            var sampleIndex = 0
                            // The first size is a plain varint; each later one is a signed
                            // difference from the previous size, made signed by subtracting
                            // 2^(7n-1)-1 for an n-byte varint.
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            var sampleSizes = b.blockSampleSizes
                            while (true) {
                                lastIndex = b.blockSampleCount - 1
                                sampleSizes = b.blockSampleSizes
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                sampleSizes[sampleIndex] = 0
                                var next = headerSize + 1
                                b.readScratch(input, next)
                                // A zero first byte has no length marker bit, so no varint can be
                                // read.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw MediaParseException.malformed(null, "No valid varint length mask found")
                                }
                                var bit = 0
                                var end = next
                                var value = 0L
                                while (true) {
                                    if (bit >= 8) {
                                        value = 0L
                                        end = next
                                        break
                                    }
                                    // The position of the first set bit gives the extra byte
                                    // count: bit 0 means a 1-byte varint, bit 1 a 2-byte one.
                                    val mask = 1 shl (7 - bit)
                                    if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                        bit++
                                        continue
                                    }
                                    end = next + bit
                                    b.readScratch(input, end)
                                    // Clears the marker bit and appends the following bytes; for
                                    // 0x40 0x64 the result is 0x0064 = 100.
                                    value = (mask.inv() and (scratch.data[headerSize].toInt() and 0xff)).toLong()
                                    while (next < end) {
                                        value = (value shl 8) or (scratch.data[next].toInt() and 0xff).toLong()
                                        next++
                                    }
                                    if (sampleIndex > 0) {
                                        // For a one-byte delta the bias is 1 shl 6 minus 1 = 63,
                                        // so 0xBF (63) means no change and 0x81 (1) means 62
                                        // smaller.
                                        value -= (1L shl (bit * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw MediaParseException.malformed(null, "EBML lacing sample size out of range.")
                                }
                                var size = value.toInt()
                                val currentSizes = b.blockSampleSizes
                                if (sampleIndex != 0) {
                                    // Deltas accumulate: a previous size of 500 and a delta of -62
                                    // give 438 for this sample.
                                    size += currentSizes[sampleIndex - 1]
                                }
                                currentSizes[sampleIndex] = size
                                totalSize += size
                                sampleIndex++
                                headerSize = end
                            }
                            sampleSizes[lastIndex] = contentSize - b.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing
                        val laceSize = contentSize - b.blockTrackNumberLength - 4
                        // Fixed lacing splits everything after the 4 header bytes evenly with
                        // integer division: 1000 bytes, a 1-byte track number and 5 samples give
                        // 995 / 5 = 199 each.
                        val count = b.blockSampleCount
                        Arrays.fill(sizes, 0, count, laceSize / count)
                    }
                }
                val data = scratch.data
                val high = data[0].toInt() shl 8
                // The block time is a signed 16-bit offset: the high byte keeps its sign when
                // widened, so bytes 0xFF 0xFE give -2, which is converted and added to the cluster
                // time.
                val timecode = (data[1].toInt() and 0xff) or high
                val clusterTimecodeUs = b.clusterTimecodeUs
                b.blockTimeUs = b.timecodeToUs(timecode.toLong()) + clusterTimecodeUs
                // Flag 1 is set for every sample of a track whose type is 1, and otherwise only
                // for id 163 blocks with the 0x80 bit of the flags byte set.
                b.blockFlags =
                    if (track.type != 1 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                b.blockState = 2
                b.blockSampleIndex = 0
            }
            // For id 163 each sample is written and committed at once; sample i lands i *
            // defaultSampleDurationNs / 1000 after the block time, so index 2 at 20000000 ns is
            // 40000 us later. The block then ends and the state returns to 0.
            if (id == 163) {
                while (true) {
                    val index = b.blockSampleIndex
                    if (index >= b.blockSampleCount) {
                        break
                    }
                    val written = b.writeSampleData(input, track, b.blockSampleSizes[index], false)
                    val blockTimeUs = b.blockTimeUs
                    b.commitSample(
                        track,
                        b.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs,
                        b.blockFlags,
                        written,
                        0
                    )
                    b.blockSampleIndex++
                }
                b.blockState = 0
                return
            }
            // For id 161 samples are only written, with the returned sizes replacing the lace
            // sizes; blockState stays at 2, so a later 165 element in this group is still read.
            while (true) {
                val index = b.blockSampleIndex
                if (index >= b.blockSampleCount) {
                    return
                }
                val sizes = b.blockSampleSizes
                sizes[index] = b.writeSampleData(input, track, sizes[index], true)
                b.blockSampleIndex++
            }
        }
        when (id) {
            165 -> {
                // Additional data is read only once a block in the group has been parsed, and kept
                // only for block add id 4 on V_VP9 tracks; any other case skips the bytes.
                if (b.blockState == 2) {
                    val track = tracks.get(b.blockTrackNumber) as MkvTrackInfo
                    val blockAddId = b.blockAddId
                    val additionalData = b.blockAdditionalData
                    if (blockAddId == 4 && "V_VP9" == track.codecId) {
                        additionalData.reset(contentSize)
                        input.readFully(additionalData.data, 0, contentSize)
                        return
                    }
                    input.skipFully(contentSize)
                }
            }

            16877 -> {
                b.requireTrack(id)
                val track = b.currentTrack
                val addIdType = track.blockAddIdType
                // Only the two listed block addition types keep their configuration bytes; any
                // other type's bytes are skipped.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                    return
                }
                val bytes = ByteArray(contentSize)
                track.dolbyVisionConfigBytes = bytes
                input.readFully(bytes, 0, contentSize)
            }

            16981 -> {
                b.requireTrack(id)
                val bytes = ByteArray(contentSize)
                b.currentTrack.sampleStrippedBytes = bytes
                input.readFully(bytes, 0, contentSize)
            }

            18402 -> {
                val bytes = ByteArray(contentSize)
                input.readFully(bytes, 0, contentSize)
                b.requireTrack(id)
                b.currentTrack.cryptoData = EncryptionData(1, bytes, 0, 0)
            }

            21419 -> {
                // The seek id is right-aligned in a zeroed 4-byte array, then the whole array is
                // read from position 0 with readUnsignedInt, so shorter ids get leading zero
                // bytes.
                Arrays.fill(seekIdBytes.data, 0.toByte())
                input.readFully(seekIdBytes.data, 4 - contentSize, contentSize)
                seekIdBytes.setPosition(0)
                b.seekEntryId = seekIdBytes.readUnsignedInt().toInt()
            }

            25506 -> {
                b.requireTrack(id)
                val bytes = ByteArray(contentSize)
                b.currentTrack.codecPrivate = bytes
                input.readFully(bytes, 0, contentSize)
            }

            30322 -> {
                b.requireTrack(id)
                val bytes = ByteArray(contentSize)
                b.currentTrack.projectionData = bytes
                input.readFully(bytes, 0, contentSize)
            }

            else -> throw MediaParseException.malformed(null, "Unexpected id: $id")
        }
    }

    /**
     * Turns the task outcome into a status on the holder: success sets a success result, while
     * cancellation and failure set a failed one, using the status carried by a
     * StatusBearingException when the failure has one. Cancellation is checked before the
     * exception, since a cancelled task is also not successful.
     */
    override fun onComplete(task: Task<Any?>) {
        val holder = target as StatusResultHolder
        if (task.isSuccessful) {
            holder.setSuccessResult(Status.e)
        } else if (task.isCanceled) {
            holder.setFailedResult(Status.i)
        } else {
            val e = task.exception
            if (e is StatusBearingException) {
                holder.setFailedResult(e.getStatus())
            } else {
                holder.setFailedResult(Status.g)
            }
        }
    }

    /**
     * Each getter returns the given default when there is no SharedPreferences target, so an
     * instance built with a null target acts as an empty store.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return (target as SharedPreferences?)?.getBoolean(key, defValue) ?: defValue
    }

    override fun getInt(key: String, defValue: Int): Int {
        return (target as SharedPreferences?)?.getInt(key, defValue) ?: defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        return (target as SharedPreferences?)?.getLong(key, defValue) ?: defValue
    }

    override fun getString(key: String, defValue: String?): String? {
        return (target as SharedPreferences?)?.getString(key, defValue) ?: defValue
    }

    /**
     * Reads the fixed key sent_activity_list; the default set is returned both when the store is
     * missing and when it returns null.
     */
    override fun getSentActivityList(defValue: DefaultStringSet): Set<String> {
        return (target as SharedPreferences?)?.getStringSet("sent_activity_list", defValue)
            ?: defValue
    }

    /**
     * Each setter opens its own editor and calls apply, which updates memory at once and writes to
     * disk in the background; with a null target the write is dropped.
     */
    override fun putBoolean(key: String, value: Boolean) {
        (target as SharedPreferences?)?.edit()?.putBoolean(key, value)?.apply()
    }

    override fun putFloat(key: String, value: Float) {
        (target as SharedPreferences?)?.edit()?.putFloat(key, value)?.apply()
    }

    /**
     * Takes the value before the key, unlike putBoolean and putString.
     */
    override fun putInt(value: Int, key: String) {
        (target as SharedPreferences?)?.edit()?.putInt(key, value)?.apply()
    }

    override fun putLong(value: Long, key: String) {
        (target as SharedPreferences?)?.edit()?.putLong(key, value)?.apply()
    }

    override fun putString(key: String, value: String) {
        (target as SharedPreferences?)?.edit()?.putString(key, value)?.apply()
    }

    override fun putStringSet(key: String, values: Set<String>?) {
        (target as SharedPreferences?)?.edit()?.putStringSet(key, values)?.apply()
    }

    override fun removePreference(key: String?) {
        (target as SharedPreferences?)?.edit()?.remove(key)?.apply()
    }

    fun writeMessage(message: ByteBlock) {
        (target as ByteOutputBuffer).writeBlock(message)
    }

    /**
     * Writes a base-128 varint, least significant group first: 7 bits per byte, with the high bit
     * set on all but the last, so 300 becomes 0xAC 0x02. ushr shifts in zeros, so a negative value
     * takes 5 bytes.
     */
    fun writeVarint32ToSink(value: Int) {
        var value = value
        val sink = target as ByteOutputBuffer
        while ((value and 0x7f.inv()) != 0) {
            sink.writeByte((value and 0x7f) or 0x80)
            value = value ushr 7
        }
        sink.writeByte(value)
    }

    /**
     * Same encoding for Long; a negative value takes 10 bytes because its sign bit only comes down
     * after nine groups.
     */
    fun writeVarint64ToSink(value: Long) {
        var value = value
        val sink = target as ByteOutputBuffer
        while ((value and 0x7fL.inv()) != 0L) {
            sink.writeByte((value.toInt() and 0x7f) or 0x80)
            value = value ushr 7
        }
        sink.writeByte(value.toInt())
    }

    /**
     * Writes a length-delimited field (wire type 2) into the ByteBuffer target: tag, UTF-8 byte
     * length, then the bytes. A BufferOverflowException from encoding is rethrown as
     * BufferFullException carrying the buffer's position and limit.
     */
    fun writeString(number: Int, value: String) {
        val d = target as ByteBuffer
        writeTag(number, 2)
        try {
            val minLengthVarIntSize = varintSize(value.length)
            val maxLengthVarIntSize = varintSize(value.length * 3 /* UTF-8 */)
            // A UTF-8 length lies between value.length and three times it, so when both bounds
            // need the same varint width the prefix size is known in advance: 40 chars gives 1
            // byte for both 40 and 120, and the text is encoded first. 50 chars (50 versus 150)
            // takes the else path.
            if (minLengthVarIntSize == maxLengthVarIntSize) {
                val startPosition = d.position()
                // Ensure there's enough room for the length varint
                if (d.remaining() < minLengthVarIntSize) {
                    throw BufferFullException(startPosition + minLengthVarIntSize, d.limit())
                }
                (d as Buffer).position(startPosition + minLengthVarIntSize)
                // Encoding starts just past the reserved prefix; the code then steps back to write
                // the measured length into it and returns to the end.
                encodeUtf8(value, d)
                val endPosition = d.position()
                (d as Buffer).position(startPosition)
                // The measured byte count fits exactly minLengthVarIntSize bytes, since both
                // bounds gave that width.
                writeUInt32NoTag(endPosition - startPosition - minLengthVarIntSize)
                (d as Buffer).position(endPosition)
            } else {
                // Here the exact UTF-8 length is computed first, a second pass over the string,
                // and the prefix is written before the text.
                writeUInt32NoTag(utf8Length(value))
                encodeUtf8(value, d)
            }
        } catch (e: BufferOverflowException) {
            val outOfSpace = BufferFullException(d.position(), d.limit())
            outOfSpace.initCause(e)
            throw outOfSpace
        }
    }

    /**
     * Same base-128 encoding as writeVarint32ToSink, but through writeByte, so a full ByteBuffer
     * stops it with BufferFullException, possibly after part of the varint was written.
     */
    @Throws(BufferFullException::class)
    fun writeUInt32NoTag(value: Int) {
        var value = value
        while ((value and 0x7f.inv()) != 0) {
            writeByte((value and 0x7f) or 0x80)
            value = value ushr 7
        }
        writeByte(value)
    }

    /**
     * Packs fieldNumber shl 3 or wireType; field 2 with wire type 2 gives 18, a single byte.
     */
    @Throws(BufferFullException::class)
    fun writeTag(fieldNumber: Int, wireType: Int) {
        writeUInt32NoTag((fieldNumber shl 3) or wireType)
    }

    @Throws(BufferFullException::class)
    fun writeUInt64NoTag(value: Long) {
        var value = value
        while ((value and 0x7fL.inv()) != 0L) {
            writeByte((value.toInt() and 0x7f) or 0x80)
            value = value ushr 7
        }
        writeByte(value.toInt())
    }

    /**
     * The room check covers only the payload; tag and length are already written, so on
     * BufferFullException they stay in the buffer.
     */
    @Throws(BufferFullException::class)
    fun writeBytes(number: Int, value: ByteArray) {
        writeTag(number, 2)
        writeUInt32NoTag(value.size)
        val length = value.size
        val d = target as ByteBuffer
        if (d.remaining() < length) {
            throw BufferFullException(d.position(), d.limit())
        }
        d.put(value, 0, length)
    }

    /**
     * Checks hasRemaining first so a full buffer raises BufferFullException with position and
     * limit rather than BufferOverflowException.
     */
    @Throws(BufferFullException::class)
    fun writeByte(value: Int) {
        val byteValue = value.toByte()
        val d = target as ByteBuffer
        if (!d.hasRemaining()) {
            throw BufferFullException(d.position(), d.limit())
        }
        d.put(byteValue)
    }

    override fun toString(): String = when (kind) {
        14 -> "ServiceLoaderComponentLoader{classLoader=" + (target as ClassLoader?) + "}"
        else -> super.toString()
    }

    /**
     * Returns the end of the usable horizontal space: 1080 wide with 24 right padding gives 1056.
     */
    override fun width(): Int {
        val manager = target as RecyclerView.LayoutManager
        return manager.width - manager.paddingRight
    }

    override fun paddingStart() = (target as RecyclerView.LayoutManager).paddingLeft

    /**
     * The start edge includes the child's left margin, so margins count as part of the child when
     * measuring; the cast requires ItemLayoutParams.
     */
    override fun decoratedStartWithMargin(child: View): Int {
        val params: ViewGroup.MarginLayoutParams = child.layoutParams as ItemLayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedLeft(child) - params.leftMargin
    }

    /**
     * Mirror of the start edge: the decorated right plus the right margin.
     */
    override fun decoratedEndWithMargin(child: View): Int {
        val params: ViewGroup.MarginLayoutParams = child.layoutParams as ItemLayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedRight(child) + params.rightMargin
    }

    override fun childViewAt(index: Int): View? {
        return (target as RecyclerView.LayoutManager).getChildAt(index)
    }

    /**
     * The target index is one less than the item shown by selectedView, while the call goes to the
     * helper's pager: pager.c runs only when pager.r holds, and true is returned in every case.
     */
    override fun scrollToPreviousPage(selectedView: View): Boolean {
        val viewPager2 = selectedView as ViewPager2
        val helper = target as PageAccessibilityHelper
        val itemIndex: Int = viewPager2.currentItem - 1
        val pager = helper.viewPager as ViewPager2
        if (pager.r) {
            pager.c(itemIndex, true)
        }
        return true
    }

    /**
     * Shows the under-review message with a deferred action, then hides the progress view.
     */
    override fun profileFetched(profile: UserProfile) {
        val activity = target as KycJourneyActivity
        activity.showSuccessMessage(
            activity.getString(R.string.kyc_under_Review_title),
            DeferredAction(activity, 15)
        )
        activity.hideProgressView()
    }

    /**
     * The error is not shown; the result matches profileFetched exactly.
     */
    override fun profileFetchFailed(error: WebServiceError) {
        val activity = target as KycJourneyActivity
        activity.showSuccessMessage(
            activity.getString(R.string.kyc_under_Review_title),
            DeferredAction(activity, 15)
        )
        activity.hideProgressView()
    }

    /**
     * With no listener the safe call also skips its argument, so a null text only throws
     * NullPointerException when a listener exists.
     */
    @Throws(JSONException::class)
    override fun onTextReceived(text: String?) {
        (target as MessageChannel).listener?.onMessage(text!!)
    }

    /**
     * Only status, error and body are forwarded; url and headers are dropped.
     */
    override fun onLoadFailed(
        url: String?,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<*, *>?
    ) {
        (target as ResponseReceiver).handleResult(status, error, body)
    }

    /**
     * Writes the stored request parameters into a parcel from the service proxy and sends
     * transaction code 1 with flag 1, Binder's one-way flag, so no reply parcel is passed. The
     * parcel is recycled even if transact throws; the exception then propagates and the task
     * source is never completed.
     */
    override fun accept(client: Any, result: Any) {
        val source = result as TaskCompletionSource<Any?>
        val proxy: BaseBinderProxy = (client as ServiceClient).getServiceProxy() as ServiceProxy
        val params = target as RequestParams
        val parcel = proxy.obtainRequestParcel()
        ParcelWriter.writeParcelable(parcel, params)
        try {
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // The task completes with null right after sending; no reply is awaited.
        source.setResult(null)
    }

    /**
     * Assigns amount to itself so the property's setter runs again with the current value.
     */
    override fun refreshAmount() {
        val view = target as TradeBuySellFormLimit
        view.amount = view.amount
    }

    /**
     * Copies the amount into the order's volume when an order exists; updateOrderViews runs even
     * without one. applyAmountAsVolume does the same.
     */
    override fun applyVolumeFromAmount() {
        val view = target as TradeBuySellFormLimit
        view.order?.volume = view.amount
        view.updateOrderViews()
    }

    override fun applyAmountAsVolume() {
        val view = target as TradeBuySellFormLimit
        view.order?.volume = view.amount
        view.updateOrderViews()
    }

    /**
     * Adds one step to the amount; the result has no upper cap.
     */
    override fun applyAddedVolume() {
        val view = target as TradeBuySellFormLimit
        view.order?.volume = view.amount.add(TradeBuySellFormLimit.stepAmount(view))
        view.updateOrderViews()
    }

    /**
     * Floored at zero: amount 0.5 minus step 1 gives -0.5, which max turns into 0.
     */
    override fun applySubtractedVolume() {
        val view = target as TradeBuySellFormLimit
        view.order?.volume = view.amount.subtract(TradeBuySellFormLimit.stepAmount(view)).max(BigDecimal.ZERO)
        view.updateOrderViews()
    }

    /**
     * The listener must be a TradeFormCallbacks, or the cast throws.
     */
    override fun dispatchEnabled() {
        val listener = (target as TradeBuySellFormLimit).listener
        if (listener != null) {
            (listener as TradeFormCallbacks).onStateChanged(true)
        }
    }

    override fun dispatchDisabled() {
        val listener = (target as TradeBuySellFormLimit).listener
        if (listener != null) {
            (listener as TradeFormCallbacks).onStateChanged(false)
        }
    }

    /**
     * Kind 7 dismisses through a DialogHostFragment, every other kind through a DialogHost; a
     * missing dialog is ignored.
     */
    override fun closeClicked() {
        when (kind) {
            7 -> {
                (target as DialogHostFragment).dialog?.dismiss()
            }

            else -> {
                (target as DialogHost).dialog?.dismiss()
            }
        }
    }

    override fun doneClicked() {
        (target as DialogHost).dialog?.dismiss()
    }

    /**
     * Kind 19 sets the trade order's volume to the base wallet balance times the slider value,
     * doing nothing without a wallet or balance. Other kinds fill the transfer form's amount field
     * with the same product formatted to the wallet precision, or with an empty string when
     * formatting gives null.
     */
    override fun applySliderVolume() {
        when (kind) {
            19 -> {
                val view = target as TradeBuySellFormLimit
                val baseWallet = view.baseWallet ?: return
                val balance = baseWallet.balance ?: return
                // The BigDecimal is built from the value's printed form, so its decimal digits
                // stay as shown: a slider value of 0.25 with a balance of 200 gives 50.
                view.order?.volume = balance.multiply(BigDecimal(view.binding.amountSlider.sliderValue.toString()))
                view.updateOrderViews()
            }

            else -> {
                val form = target as WalletTransferForm
                val wallet = form.wallet
                if (wallet != null) {
                    val walletPrecision = wallet.currencyConfig.walletPrecision
                    val balance = wallet.balance
                    val sliderValue = (form.binding.amountField as WalletAmountField).sliderValue
                    val sliderAmount = balance.multiply(BigDecimal(sliderValue.toString()))
                    val amountField = form.binding.amountField as WalletAmountField
                    wallet.currencyConfig.currencyType
                    val formatted = DecimalFormatter.formatAmount(sliderAmount, walletPrecision)
                    amountField.setValue(formatted ?: "")
                    form.updateAmountState()
                }
            }
        }
    }

    /**
     * Stores the fetched network on the presenter and updates the withdrawal screen. A null
     * network shows a generic error with a retry button, a network with withdrawals disabled shows
     * the status view instead of the form, and any other network shows the form.
     * updateWithdrawalState runs only for a non-null network.
     */
    override fun networksFetched(network: BlockchainNetwork?) {
        val presenter = target as WithdrawalPresenter
        val view = presenter.getView() as WithdrawalView?
        if (view != null) {
            (view as WithdrawalActivity).hideProgressView()
        }
        // Stored even when null, so a failed fetch clears the previous network.
        presenter.network = network
        var message = ""
        if (network != null) {
            val networkView = presenter.getView() as WithdrawalView?
            if (networkView != null) {
                val activity = networkView as WithdrawalActivity
                val withdrawDetails = network.withdrawDetails
                // Withdrawals count as disabled only when details exist and say so; missing
                // details show the normal form.
                if (withdrawDetails != null && withdrawDetails.disabled) {
                    activity.getViewBinding().statusView.visibility = View.VISIBLE
                    activity.getViewBinding().contentContainer.visibility = View.GONE
                    activity.getViewBinding().footerContainer.visibility = View.GONE
                    activity.getViewBinding().statusView.setIcon("")
                    val actionRef = Ref.ObjectRef<BaseAction?>()
                    var currencyName: String? = null
                    val disabledMessageInfo = network.withdrawDetails?.disabledMessageInfo
                    var heading: String
                    // Server-given title and description are used, each becoming an empty string
                    // when missing; only when both are empty does the heading fall back to the
                    // resource text formatted with the uppercased currency type.
                    if (disabledMessageInfo != null) {
                        val title = disabledMessageInfo.title
                        val description = disabledMessageInfo.description
                        heading = if (!title.isNullOrEmpty()) title else ""
                        message = if (!description.isNullOrEmpty()) description else ""
                        if (title.isNullOrEmpty() && description.isNullOrEmpty()) {
                            val string = activity.getString(R.string.disabled_withdrawals_token_title)
                            val currencyConfig = activity.currencyConfig
                            if (currencyConfig != null) {
                                val currencyType = currencyConfig.currencyType
                                if (currencyType != null) {
                                    currencyName = currencyType.uppercase()
                                }
                            }
                            heading = String.format(string, currencyName)
                        }
                        val action = disabledMessageInfo.action
                        if (action != null) {
                            actionRef.element = action
                            val actionTitle = action.title
                            // The button title is set only when the action's title has characters
                            // above a space; a blank title leaves the button visible with its
                            // previous title.
                            if (actionTitle != null && actionTitle.trim { it <= ' ' } != "") {
                                activity.getViewBinding().statusView.setActionButtonTitle(action.title, true)
                            }
                        }
                    } else {
                        val string = activity.getString(R.string.disabled_withdrawals_token_title)
                        val currencyConfig = activity.currencyConfig
                        if (currencyConfig != null) {
                            val currencyType = currencyConfig.currencyType
                            if (currencyType != null) {
                                currencyName = currencyType.uppercase()
                            }
                        }
                        // Without message info the message stays empty and no action is set, so
                        // the button is hidden below.
                        heading = String.format(string, currencyName)
                    }
                    // The button is hidden only when no action was found; the listener gets the
                    // same actionRef.
                    if (actionRef.element == null) {
                        activity.getViewBinding().statusView.setActionButtonVisible(false)
                    }
                    activity.getViewBinding().statusView.setTitle(heading)
                    activity.getViewBinding().statusView.setMessage(message)
                    activity.getViewBinding().statusView.setListener(DisabledNetworkListener(activity, actionRef))
                } else {
                    activity.getViewBinding().statusView.visibility = View.GONE
                    activity.getViewBinding().contentContainer.visibility = View.VISIBLE
                    activity.getViewBinding().footerContainer.visibility = View.VISIBLE
                }
            }
            presenter.updateWithdrawalState()
            return
        }
        // Reached only when the network is null.
        val errorView = presenter.getView() as WithdrawalView?
        if (errorView != null) {
            val activity = errorView as WithdrawalActivity
            activity.getViewBinding().statusView.visibility = View.VISIBLE
            activity.getViewBinding().contentContainer.visibility = View.GONE
            activity.getViewBinding().footerContainer.visibility = View.GONE
            activity.getViewBinding().statusView.setIcon("")
            val title = activity.getString(R.string.error_title_default)
            val errorMessage = activity.getString(R.string.ws_error_unknown)
            activity.getViewBinding().statusView.setTitle(title)
            activity.getViewBinding().statusView.setMessage(errorMessage)
            activity.getViewBinding().statusView.setActionButtonTitle(activity.getString(R.string.retry), true)
            activity.getViewBinding().statusView.setListener(ViewActionHandler(activity, 24))
        }
    }

    /**
     * Each step fetches the view from the presenter again and is skipped on its own when the view
     * is gone: empty state first, then refreshing stops, then the error is shown.
     */
    override fun onGiftsFetchFailed(error: WebServiceError) {
        val presenter: BasePresenter = target as ReceivedGiftsPresenter
        val activity = presenter.getView() as ReceivedGiftsActivity?
        activity?.showEmptyState()
        val refreshed = presenter.getView() as ReceivedGiftsActivity?
        if (refreshed != null) {
            refreshed.hideProgressView()
            refreshed.binding.swipeRefreshLayout.isRefreshing = false
        }
        val base: BaseActivity? = presenter.getView() as ReceivedGiftsActivity?
        base?.showWebServiceError(error)
    }

    /**
     * Refreshing stops either way. A non-empty list gets a new adapter on a vertical layout
     * manager (orientation 1) and hides the placeholders; an empty list shows the empty state.
     */
    override fun onGiftsFetched(list: ArrayList<*>) {
        val presenter: BasePresenter = target as ReceivedGiftsPresenter
        val activity = presenter.getView() as ReceivedGiftsActivity?
        if (activity != null) {
            activity.hideProgressView()
            activity.binding.swipeRefreshLayout.isRefreshing = false
        }
        if (!list.isEmpty()) {
            val giftsActivity = presenter.getView() as ReceivedGiftsActivity?
            if (giftsActivity != null) {
                val manager = LinearLayoutManager(giftsActivity)
                manager.orientation = 1
                giftsActivity.binding.recyclerView.layoutManager = manager
                val adapter = GiftListAdapter(giftsActivity, list, GiftClickListener(giftsActivity))
                giftsActivity.binding.recyclerView.adapter = adapter
                giftsActivity.binding.placeholderImage.visibility = View.GONE
                giftsActivity.binding.placeholderLabel.visibility = View.GONE
                return
            }
        } else {
            val giftsActivity = presenter.getView() as ReceivedGiftsActivity?
            giftsActivity?.showEmptyState()
        }
    }

    /**
     * Signals the pending callback; the cast requires the result to be a CompletionEvent or null.
     */
    override fun onResult(o: Any?) {
        val event = o as CompletionEvent?
        (target as PendingSignal).callback.signal()
    }

    companion object {
        /**
         * Counts the UTF-8 bytes of str without encoding it: chars below 0x80 count 1, below 0x800
         * count 2, others 3, and a surrogate pair 4. Starting from the UTF-16 length it adds 1 per
         * char from 0x80 and 2 per char from 0x800, so "aé€" gives 3 + 1 + 2 = 6.
         */
        @JvmStatic
        fun utf8Length(str: CharSequence): Int {
            val utf16Length = str.length
            var extra = 0
            var i = 0

            // This loop optimizes for pure ASCII.
            while (i < utf16Length && str[i] < '\u0080') {
                i++
            }

            var utf8Length = utf16Length
            // This loop optimizes for chars less than 0x800.
            while (i < utf16Length) {
                val c = str[i]
                if (c < '\u0800') {
                    // (127 - c) ushr 31 is 1 when c is above 127 and 0 otherwise: for 'é' (233),
                    // 127 - 233 is negative, giving 1.
                    utf8Length += (127 - c.code) ushr 31
                    i++
                    continue
                }
                // Once a char at 0x800 or above is met, the rest of the string is counted here
                // from that same char, including surrogates, and the outer loop ends.
                val total = str.length
                while (i < total) {
                    val c1 = str[i]
                    if (c1 < '\u0800') {
                        extra += (127 - c1.code) ushr 31
                    } else {
                        extra += 2
                        // A surrogate adds 2 for the pair and skips the low half; codePointAt
                        // returns a value below 65536 when no valid pair starts here, which
                        // throws.
                        if (c1 in '\ud800'..'\udfff') {
                            if (Character.codePointAt(str, i) < 65536) {
                                throw IllegalArgumentException("Unpaired surrogate at index $i")
                            }
                            i++
                        }
                    }
                    i++
                }
                utf8Length += extra
                break
            }
            // A total that wrapped past Int.MAX_VALUE ends up smaller than the UTF-16 length;
            // adding 2^32 in the message shows the true total.
            if (utf8Length < utf16Length) {
                // Check for overflow.
                throw IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (utf8Length + 0x100000000L)
                )
            }
            return utf8Length
        }

        /**
         * Bytes a string field takes: tag, length varint and UTF-8 payload; field 1 with "hi"
         * needs 1 + 1 + 2 = 4.
         */
        @JvmStatic
        fun stringFieldSize(number: Int, value: String): Int {
            val bytesPerFieldNumber = tagSize(number)
            val utf8Length = utf8Length(value)
            val bytesPerLength = varintSize(utf8Length)
            return bytesPerLength + utf8Length + bytesPerFieldNumber
        }

        /**
         * Writes str as UTF-8 at the buffer's position and advances it. Array-backed buffers are
         * written directly with checks against the remaining room; others go through put. Lone
         * surrogates throw IllegalArgumentException, and a full buffer gives
         * BufferOverflowException on either path.
         */
        @JvmStatic
        fun encodeUtf8(str: CharSequence, buffer: ByteBuffer) {
            if (buffer.isReadOnly) {
                throw ReadOnlyBufferException()
            }
            var i = 0
            if (buffer.hasArray()) {
                try {
                    val bytes = buffer.array()
                    val offset = buffer.arrayOffset() + buffer.position()
                    val remaining = buffer.remaining()
                    val utf16Length = str.length
                    val limit = remaining + offset
                    // Copies ASCII straight into the array until the first non-ASCII char or the
                    // end of the room.
                    while (i < utf16Length) {
                        val index = i + offset
                        if (index >= limit) {
                            break
                        }
                        val c = str[i]
                        if (c >= '\u0080') {
                            break
                        }
                        bytes[index] = c.code.toByte()
                        i++
                    }
                    // j indexes the backing array; at the end it is turned back into a buffer
                    // position by subtracting arrayOffset.
                    var j: Int
                    if (i == utf16Length) {
                        j = offset + utf16Length
                    } else {
                        j = offset + i
                        while (i < utf16Length) {
                            val c = str[i]
                            // Each branch needs room for its whole sequence; otherwise the char
                            // falls to the last branch, which throws because fewer than 4 bytes
                            // remain, and the catch below turns that into BufferOverflowException.
                            // With one byte left, 'é' fails that way.
                            if (c < '\u0080' && j < limit) {
                                bytes[j++] = c.code.toByte()
                            } else if (c < '\u0800' && j <= limit - 2) {
                                // The low byte of (c ushr 6) or 0x3c0 is 0xC0 plus the top 5 bits:
                                // 'é' (0xE9) gives 0xC3 0xA9.
                                bytes[j++] = ((c.code ushr 6) or 0x3c0).toByte()
                                bytes[j++] = ((c.code and 0x3f) or 0x80).toByte()
                            } else if ((c < '\ud800' || c > '\udfff') && j <= limit - 3) {
                                // Likewise the low byte becomes 0xE0 plus the top 4 bits: '€'
                                // (0x20AC) gives 0xE2 0x82 0xAC.
                                bytes[j++] = ((c.code ushr 12) or 0x1e0).toByte()
                                bytes[j++] = (((c.code ushr 6) and 0x3f) or 0x80).toByte()
                                bytes[j++] = ((c.code and 0x3f) or 0x80).toByte()
                            } else {
                                if (j > limit - 4) {
                                    throw ArrayIndexOutOfBoundsException("Failed writing $c at index $j")
                                }
                                val next = i + 1
                                var unpairedIndex = i
                                if (next != str.length) {
                                    val low = str[next]
                                    // A valid pair becomes 4 bytes and both chars are consumed.
                                    if (Character.isSurrogatePair(c, low)) {
                                        val codePoint = Character.toCodePoint(c, low)
                                        bytes[j++] = ((codePoint ushr 18) or 0xf0).toByte()
                                        bytes[j++] = (((codePoint ushr 12) and 0x3f) or 0x80).toByte()
                                        bytes[j++] = (((codePoint ushr 6) and 0x3f) or 0x80).toByte()
                                        bytes[j++] = ((codePoint and 0x3f) or 0x80).toByte()
                                        i = next + 1
                                        continue
                                    }
                                    unpairedIndex = next
                                }
                                throw IllegalArgumentException("Unpaired surrogate at index ${unpairedIndex - 1}")
                            }
                            i++
                        }
                    }
                    (buffer as Buffer).position(j - buffer.arrayOffset())
                    return
                } catch (e: ArrayIndexOutOfBoundsException) {
                    val thrown = BufferOverflowException()
                    thrown.initCause(e)
                    throw thrown
                }
            }
            // Non-array buffers are written with put, which throws BufferOverflowException itself
            // when full, possibly after part of the string was written.
            val utf16Length = str.length
            while (i < utf16Length) {
                var c = str[i].code
                if (c >= 128) {
                    if (c >= 2048) {
                        if (c >= 55296 && 57343 >= c) {
                            val next = i + 1
                            var unpairedIndex = i
                            if (next != str.length) {
                                val low = str[next]
                                if (Character.isSurrogatePair(c.toChar(), low)) {
                                    val codePoint = Character.toCodePoint(c.toChar(), low)
                                    buffer.put(((codePoint ushr 18) or 0xf0).toByte())
                                    buffer.put((((codePoint ushr 12) and 0x3f) or 0x80).toByte())
                                    buffer.put((((codePoint ushr 6) and 0x3f) or 0x80).toByte())
                                    buffer.put(((codePoint and 0x3f) or 0x80).toByte())
                                    i = next + 1
                                    continue
                                }
                                unpairedIndex = next
                            }
                            throw IllegalArgumentException("Unpaired surrogate at index ${unpairedIndex - 1}")
                        }
                        // Three bytes
                        buffer.put(((c ushr 12) or 0x1e0).toByte())
                        buffer.put((((c ushr 6) and 0x3f) or 0x80).toByte())
                        buffer.put(((c and 0x3f) or 0x80).toByte())
                        i++
                        continue
                    }
                    // Two bytes
                    buffer.put(((c ushr 6) or 0x3c0).toByte())
                    // Two-byte chars write their lead byte above and leave the continuation byte
                    // in c for the shared put below.
                    c = (c and 0x3f) or 0x80
                }
                buffer.put(c.toByte())
                i++
            }
        }

        /**
         * Counts 7-bit groups by testing whether every bit above each multiple of 7 is zero: 300
         * needs 2 bytes, and any negative value has bit 63 set and needs 10.
         */
        @JvmStatic
        fun varint64Size(value: Long): Int {
            if ((value and 0x7fL.inv()) == 0L) return 1

            if ((value and 0x3fffL.inv()) == 0L) return 2

            if ((value and 0x1fffffL.inv()) == 0L) return 3

            if ((value and 0xfffffffL.inv()) == 0L) return 4

            if ((value and 0x7ffffffffL.inv()) == 0L) return 5

            if ((value and 0x3ffffffffffL.inv()) == 0L) return 6

            if ((value and 0x1ffffffffffffL.inv()) == 0L) return 7

            if ((value and 0xffffffffffffffL.inv()) == 0L) return 8

            return if ((value and Long.MIN_VALUE) == 0L) 9 else 10
        }

        /**
         * Returns the tag size of the field, in bytes.
         *
         * @param fieldNumber the field number of the field.
         * @return the size of the tag of the given fieldNumber, in bytes.
         */
        @JvmStatic
        fun tagSize(fieldNumber: Int): Int = varintSize(fieldNumber shl 3)

        /**
         * Same for Int, up to 5 bytes: 127 gives 1, 128 gives 2, 16384 gives 3, and every negative
         * value 5, matching what writeUInt32NoTag writes.
         */
        @JvmStatic
        fun varintSize(value: Int): Int {
            if ((value and 0x7f.inv()) == 0) return 1
            if ((value and 0x3fff.inv()) == 0) return 2
            if ((value and 0x1fffff.inv()) == 0) return 3
            if ((value and 0xfffffff.inv()) == 0) return 4
            return 5
        }
    }
}
