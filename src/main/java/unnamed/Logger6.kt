/*
 * Bundles many unrelated roles into one class, chosen by the integer kind given to a constructor,
 * with three untyped slots, first, second and third, that each method casts to whatever its role
 * expects. Depending on kind and constructor, an instance acts as a file store and image cache
 * under the app files directory, a key-value store over a database table, a tagged logger that
 * fans out to adapters, an image header sniffer and bitmap decoder, a glyph sequence matcher, a
 * path-expression evaluator, an object pool, an upload job scheduler or a GET request runner. A
 * method only works on an instance whose slots were filled for that role, because every slot
 * access is a hard cast that throws otherwise. For example, the file helpers expect second to hold
 * the base directory path, and the image helpers expect third to hold a file-store instance of
 * this same class.
 */
package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ClipDescription
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.PersistableBundle
import android.text.Editable
import android.text.Selection
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.AlgorithmParameters
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.Adler32

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.net.ssl.HttpsURLConnection

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Intrinsics

/**
 * Implements several interfaces at once. Which overrides give meaningful results depends on the
 * kind the instance was built with, because each override reads the shared slots under its own
 * assumptions about their types.
 */
class Logger6 : ObjectPool, ContentInfo, ConditionCheck, ComponentProvider, androidx.viewbinding.ViewBinding, ResourceConverter, CompleterResolver {
    /**
     * Fixed by every constructor. getImageType, anyParserAccepts, decodeBitmap, getRoot and
     * toString switch on it to decide which slot holds which source.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped slot whose content depends on kind, such as a Context, a ByteBuffer or stream
     * rewinder, a database accessor, a byte pool or a logger tag.
     */
    @JvmField
    var first: Any? = null
    /**
     * Untyped slot; for the file store kinds it holds the base directory path that every path
     * helper prefixes.
     */
    @JvmField
    var second: Any? = null
    /**
     * Untyped slot; for the evaluator it caches the lazily built Evaluator and is cleared whenever
     * a function is registered.
     */
    @JvmField
    var third: Any? = null

    /**
     * Builds the kinds that need no outside arguments. Kinds 6 and 11 only seed first, kind 24
     * builds the path evaluator's tables, and any other kind leaves all three slots null.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            6 -> {
                first = LambdaCacheMap()
                return
            }
            11 -> {
                first = InitialState()
                second = null
                third = null
                return
            }
            // Kind 24 keeps compiled paths in first, keyed by path text, and function
            // implementations in second, keyed by name. Each registerFunction call clears third,
            // so the first evaluate builds an evaluator over the full table.
            24 -> {
                first = ConcurrentHashMap<Any, Any>()
                second = ConcurrentHashMap<Any, Any>()
                registerFunction(BuiltInFunctions.FOURTH)
                registerFunction(BuiltInFunctions.FIFTH)
                registerFunction(BuiltInFunctions.SIXTH)
                registerFunction(BuiltInFunctions.SEVENTH)
                registerFunction(BuiltInFunctions.EIGHTH)
                registerFunction(BuiltInFunctions.NINTH)
                registerFunction(BuiltInFunctions.TENTH)
                registerFunction(StandardFunctions.SECOND)
                registerFunction(StandardFunctions.THIRD)
                registerFunction(StandardFunctions.FOURTH)
                registerFunction(StandardFunctions.FIFTH)
                registerFunction(PathOperand.EMPTY)
                registerFunction(PathOperand.ELVIS_OPERATOR)
                registerFunction(CommonFunctions.SECOND)
                registerFunction(HelperFunctions.FOURTH)
                registerFunction(CommonFunctions.FOURTH)
                registerFunction(HelperFunctions.SEVENTH)
                registerFunction(ExtendedFunctions.FIFTH)
                registerFunction(ExtendedFunctions.SIXTH)
                registerFunction(UtilityFunctions.FIFTH)
                registerFunction(UtilityFunctions.SIXTH)
                registerFunction(CustomFunctions.SECOND)
                registerFunction(HelperFunctions.FIFTH)
                registerFunction(HelperFunctions.THIRD)
                registerFunction(HelperFunctions.SIXTH)
                registerFunction(HelperFunctions.SECOND)
                registerFunction(UtilityFunctions.THIRD)
                registerFunction(UtilityFunctions.FOURTH)
                registerFunction(ExtraFunctions.THIRD)
                registerFunction(CommonFunctions.THIRD)
                registerFunction(ExtraFunctions.SECOND)
                registerFunction(CommonFunctions.FIFTH)
                registerFunction(ExtendedFunctions.THIRD)
                registerFunction(ExtendedFunctions.FOURTH)
                return
            }
            else -> return
        }
    }

    private fun noOp() {}

    private fun noOpAgain() {}

    /**
     * Resolves fileName inside dirName below the base path in second. It does not check existence;
     * callers pair it with existsInSubdir, which builds the same path.
     */
    fun getFile(dirName: String, fileName: String): File {
        return File((second as String) + "/" + dirName, fileName)
    }

    /**
     * Returns the cached GIF for url when it is already stored under dirName, otherwise downloads
     * it to that name. The name is the URL hash plus .gif, so one URL always maps to one file.
     * Needs first to be a Context, second the SDK instance and third a file store. Any throwable
     * is logged and turned into null.
     */
    fun getGifFile(url: String, dirName: String): File? {
        val sdkInstance = second as AdRequest
        val fileManager = third as Logger6
        try {
            val fileName = UrlHasher.hash(url) + ".gif"
            if (fileManager.existsInSubdir(dirName, fileName)) {
                return fileManager.getFile(dirName, fileName)
            }
            return FileDownloader.downloadToFile(first as Context, sdkInstance, url, dirName, fileName)
        } catch (e1: Throwable) {
            Logger.log(sdkInstance.getLogger(), 1, e1, null, ImageLogMessage(this, 22), 4)
            return null
        }
    }

    /**
     * An http or https URL is handed to getRemoteImage. Any other string is looked up as a
     * drawable resource name in the app's own package. Failures are logged and give null.
     */
    fun getImage(context: Context, url: String, dirName: String): Bitmap? {
        try {
            // The prefix checks pass false for ignoreCase, so they are case-sensitive and an
            // upper-case scheme falls through to the resource lookup.
            if (url.startsWith("https://", false) || url.startsWith("http://", false)) {
                return getRemoteImage(url, dirName)
            }
            val identifier = context.resources.getIdentifier(url, "drawable", context.packageName)
            // getIdentifier returns 0 when no drawable has that name, so an unknown name yields
            // null rather than a decode attempt.
            if (identifier == 0) {
                return null
            }
            return BitmapFactory.decodeResource(context.resources, identifier)
        } catch (e1: Throwable) {
            Logger.log((second as AdRequest).getLogger(), 1, e1, null, ImageLogMessage(this, 23), 4)
            return null
        }
    }

    /**
     * Asks each header parser in list order for the image type and returns the first answer that
     * is not UNKNOWN, or UNKNOWN when none of them knows. Kind 15 reads a rewound ByteBuffer, kind
     * 16 a shared resettable stream, and every other kind reopens the file descriptor for each
     * parser.
     */
    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            15 -> return ImageTypes.getTypeFromBuffer(second as List<*>, BufferHelper.rewind(first as ByteBuffer))
            16 -> {
                val parsers = third as List<*>
                val stream = (first as StreamRewinder).stream as RecyclableStream
                // The shared stream is reset first so the parsers see the data from its mark, not
                // wherever an earlier read left it.
                stream.reset()
                return ImageTypes.getTypeFromStream(parsers, stream, second as BytePool)
            }
            else -> {
                val parsers = second as List<*>
                val rewinder = third as ParcelFileDescriptorRewinder
                val pool = first as BytePool
                val size = parsers.size
                var i = 0
                while (true) {
                    if (i >= size) {
                        return ImageHeaderParser.ImageType.UNKNOWN
                    }
                    val parser = parsers[i] as HeaderParser
                    var stream: RecyclableStream? = null
                    val type = try {
                        // A new stream over the freshly rewound descriptor is built for each
                        // parser, so one parser's reads cannot shift the position the next parser
                        // starts from.
                        stream = RecyclableStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                        parser.getType(stream)
                    } catch (e1: Throwable) {
                        // On a throw the stream is released and the descriptor rewound before
                        // rethrowing, which leaves the source usable for a later call.
                        stream?.release()
                        rewinder.rewindAndGet()
                        throw e1
                    }
                    // The stream was assigned before getType ran and the throwing path already
                    // left the method, so it is non-null here.
                    stream!!.release()
                    rewinder.rewindAndGet()
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                    i++
                }
            }
        }
    }

    /**
     * Returns the keyboard actions held in second and throws NullPointerException when none were
     * set.
     */
    fun getKeyboardActions(): KeyboardActions {
        val keyboardActions = second as KeyboardActions?
        if (keyboardActions == null) {
            Intrinsics.d("keyboardActions")
            throw NullPointerException()
        }
        return keyboardActions
    }

    /**
     * Builds the same base, directory and name path as existsInSubdir and returns its absolute
     * form for BitmapFactory.decodeFile.
     */
    fun getAbsolutePathOf(dirName: String, fileName: String): String {
        return File((second as String) + "/" + dirName + "/" + fileName).absolutePath
    }

    /**
     * Serves the image from the cache under dirName when a file named by the URL hash exists.
     * Otherwise it downloads the bitmap with the SDK's network request settings, writes a PNG copy
     * into the cache and returns the bitmap. A failed write or close is only logged, so the
     * downloaded bitmap is still returned; a failed download returns null without touching the
     * disk.
     */
    fun getRemoteImage(url: String, dirName: String): Bitmap? {
        val sdkInstance = second as AdRequest
        val fileName = UrlHasher.hash(url)
        val fileManager = third as Logger6
        if (fileManager.existsInSubdir(dirName, fileName)) {
            return BitmapFactory.decodeFile(fileManager.getAbsolutePathOf(dirName, fileName))
        }
        Logger.log(sdkInstance.getLogger(), 0, null, null, PathLogMessage(url, 4, this), 7)
        val bitmap = FileDownloader.downloadBitmap(sdkInstance.initConfig.getNetworkConfig().requestSettings, url)
        var stream: FileOutputStream? = null
        if (bitmap == null) {
            return null
        }
        // The store's own first slot holds the SDK instance whose logger reports the write and
        // close failures below.
        val managerInstance = fileManager.first as AdRequest
        // The directory must exist before opening the file, because FileOutputStream does not
        // create missing parent directories.
        fileManager.createDirectory(dirName)
        try {
            stream = FileOutputStream((fileManager.second as String) + "/" + dirName + "/" + fileName)
            // PNG is lossless, so the quality value 100 has no effect on the written bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        } catch (e1: Throwable) {
            Logger.log(managerInstance.getLogger(), 1, e1, null, FileLogMessage(fileManager, 1), 4)
        } finally {
            // Closing in finally releases the file handle even when compress throws; a close
            // failure gets its own log message.
            if (stream != null) {
                try {
                    stream.close()
                } catch (e2: IOException) {
                    Logger.log(managerInstance.getLogger(), 1, e2, null, FileLogMessage(fileManager, 0), 4)
                }
            }
        }
        return bitmap
    }

    /**
     * Returns a file URI for the cached copy of url under dirName, downloading it first when it is
     * absent. Unlike getGifFile, the cached name is the bare URL hash with no extension. Returns
     * null when the download gives no file or anything throws.
     */
    fun getFileUri(url: String, dirName: String): Uri? {
        val fileManager = third as Logger6
        val sdkInstance = second as AdRequest
        Logger.log(sdkInstance.getLogger(), 0, null, null, DownloadLogMessage(8, this, dirName, url), 7)
        try {
            val fileName = UrlHasher.hash(url)
            if (fileManager.existsInSubdir(dirName, fileName)) {
                return Uri.fromFile(fileManager.getFile(dirName, fileName))
            }
            val file = FileDownloader.downloadToFile(first as Context, sdkInstance, url, dirName, fileName)
            if (file == null) {
                return null
            }
            return Uri.fromFile(file)
        } catch (e1: Throwable) {
            Logger.log(sdkInstance.getLogger(), 1, e1, null, ImageLogMessage(this, 19), 4)
            return null
        }
    }

    /**
     * Decides whether the paint held by the checker in third can already draw the text from start
     * to end, and caches the answer in the low two bits of glyphData.flags: 0 means not yet
     * checked, 1 means missing and 2 means present. Bit 4 is kept through the update. Example:
     * flags 4 with a drawable sequence becomes 4 or 2 = 6, and a later call sees 6 and 3 = 2 and
     * returns true without asking the paint again.
     */
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, glyphData: GlyphData): Boolean {
        if ((glyphData.flags and 3) == 0) {
            val checker = third as GlyphChecker
            val table = glyphData.getTable()
            val offset = table.offset(8)
            if (offset != 0) {
                (table.buffer as ByteBuffer).getShort(offset + table.position)
            }
            // The builder stored in GlyphChecker.BUILDER is created on first use and then reused;
            // setLength(0) drops whatever text the previous check left in it.
            val builders = GlyphChecker.BUILDER
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            builder.setLength(0)
            // Copies chars by index up to but not including end, so end is exclusive and the range
            // matches the span that process reports.
            for (index in start until end) {
                builder.append(sequence[index])
            }
            val hasGlyph = checker.paint.hasGlyph(builder.toString())
            val kept = glyphData.flags and 4
            glyphData.flags = if (hasGlyph) kept or 2 else kept or 1
        }
        return (glyphData.flags and 3) == 2
    }

    /**
     * Reports whether any header parser accepts the source, using the same three source layouts as
     * getImageType. Each parser sees the source from the start: the buffer position is set back to
     * 0, the stream is reset to its mark, or the descriptor is rewound and reopened.
     */
    @Throws(IOException::class)
    fun anyParserAccepts(): Boolean {
        var z = false
        when (kind) {
            15 -> {
                val parsers = second as List<*>
                val buffer = BufferHelper.rewind(first as ByteBuffer)
                val pool = third as BytePool
                // When rewinding gives no buffer, no parser is asked and the answer is false.
                if (buffer != null) {
                    val size = parsers.size
                    for (i in 0 until size) {
                        val parser = parsers[i] as HeaderParser
                        // The finally block puts the position back to 0 even when a parser throws,
                        // so the next parser and later callers read from the first byte.
                        val accepted = try {
                            parser.matchesBuffer(buffer, pool)
                        } finally {
                            (buffer as Buffer).position(0)
                        }
                        if (accepted) {
                            return true
                        }
                    }
                    return z
                }
                return z
            }
            16 -> {
                val parsers = third as List<*>
                val stream = (first as StreamRewinder).stream as RecyclableStream
                stream.reset()
                val pool = second as BytePool
                // Marks with a read limit of 5242880 bytes (5 MiB), so reset can return here as
                // long as a parser reads no further than that.
                stream.mark(5242880)
                val size = parsers.size
                for (i in 0 until size) {
                    val parser = parsers[i] as HeaderParser
                    // Resetting in finally returns the stream to the mark whether the parser
                    // returns or throws.
                    val accepted = try {
                        parser.matchesStream(stream, pool)
                    } finally {
                        stream.reset()
                    }
                    if (accepted) {
                        z = true
                        break
                    }
                }
                return z
            }
            else -> {
                val parsers = second as List<*>
                val rewinder = third as ParcelFileDescriptorRewinder
                val pool = first as BytePool
                val size = parsers.size
                var i = 0
                while (i < size) {
                    val parser = parsers[i] as HeaderParser
                    var stream: RecyclableStream? = null
                    val accepted = try {
                        // As in getImageType, each parser gets its own stream over the rewound
                        // descriptor, and the descriptor is rewound again after every attempt.
                        stream = RecyclableStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                        parser.matchesStream(stream, pool)
                    } catch (e1: Throwable) {
                        stream?.release()
                        rewinder.rewindAndGet()
                        throw e1
                    }
                    stream!!.release()
                    rewinder.rewindAndGet()
                    if (!accepted) {
                        i++
                        continue
                    }
                    z = true
                    break
                }
                return z
            }
        }
    }

    /**
     * Adds or replaces a request header sent by execute; the query-parameter constructor creates
     * this map empty in third.
     */
    fun addHeader(name: String, value: String) {
        (third as HashMap<String, String>).put(name, value)
    }

    /**
     * Adds a new KEY_VALUE_STORE row holding the key, the value's string form passed through
     * CoreUtils.processValue with the encryptor's context and SDK instance, and the current time
     * in milliseconds. It does not check for an existing row with that key; putValue does that
     * first. Failures are logged through the SDK logger and not rethrown.
     */
    fun insertValue(value: Any, key: String) {
        try {
            val encryptor = third as ValueEncryptor
            val text = value.toString()
            val currentTimeMillis = System.currentTimeMillis()
            val values = ContentValues()
            values.put("key", key)
            values.put("value", CoreUtils.processValue(encryptor.context, encryptor.sdkInstance, text))
            values.put("timestamp", currentTimeMillis)
            (first as DataAccessor).dbAdapter.insert("KEY_VALUE_STORE", values)
            return
        } catch (e1: Throwable) {
            Logger.log((second as AdRequest).getLogger(), 1, e1, null, StoreLogMessage(this, 14), 4)
            return
        }
    }

    /**
     * Passes a message to each registered adapter whose isLoggable accepts the level, using the
     * tag in first. The message and details lambdas run once for every accepting adapter and not
     * at all when none accepts, so formatting is only paid for when needed. The loop holds the
     * lock of the synchronized set, so additions and removals wait for it, and any throwable from
     * an adapter or lambda is dropped.
     */
    fun log(level: Int, throwable: Throwable?, details: Function0<*>, message: Function0<*>) {
        val adapters = second as MutableSet<LogAdapter>
        if (!adapters.isEmpty()) {
            try {
                synchronized(adapters) {
                    for (adapter in adapters) {
                        if (adapter.isLoggable(level)) {
                            val tag = first as String
                            val text = message.invoke() as String
                            val list = details.invoke() as List<*>
                            adapter.log(level, tag, text, list, throwable)
                        }
                    }
                }
                return
            } catch (e2: Throwable) {
                return
            }
        }
    }

    /**
     * Scans sequence from start to end for glyph sequences stored in the tree under the repository
     * root, walking one code point at a time through child nodes. When a walk sits on a node that
     * carries data and the next code point cannot extend it, the span from matchStart to i goes to
     * callback.handle, unless replaceAll is false and the paint already draws that span. Scanning
     * stops after maxCount handled matches or when handle returns false, and the callback's result
     * is returned.
     */
    fun process(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxCount: Int,
        replaceAll: Boolean,
        callback: MatchCallback
    ): Any? {
        var i = start
        // One MatchState tracks the current node, the number of code points matched and whether a
        // match is in progress; it is reset after every completed or failed attempt.
        val state = MatchState((second as GlyphRepository).rootNode as GlyphNode)
        // The first code point is read before any bounds check, so start must be a valid index
        // into sequence even when start equals end.
        var codePointAt = Character.codePointAt(sequence, i)
        var count = 0
        var keepGoing = true
        outer@ while (true) {
            // Each pass of the outer loop begins a new attempt, and matchStart records where the
            // reported span will begin.
            val matchStart = i
            while (i < end && count < maxCount && keepGoing) {
                val children = (state.currentNode as GlyphNode).children
                val node: GlyphNode? = if (children == null) {
                    null
                } else {
                    children.get(codePointAt) as GlyphNode?
                }
                // 1 = no match, 2 = still matching, 3 = match complete
                val action: Int
                // Outside a match, a child for this code point starts one with a count of 1; with
                // no child the attempt fails at once.
                if (state.state != 2) {
                    if (node == null) {
                        state.reset()
                        action = 1
                    } else {
                        state.state = 2
                        state.currentNode = node
                        state.matchCount = 1
                        action = 2
                    }
                } else if (node != null) {
                    state.currentNode = node
                    state.matchCount++
                    action = 2
                } else if (codePointAt == 65038) {
                    state.reset()
                    action = 1
                } else if (codePointAt != 65039) {
                    val current = state.currentNode as GlyphNode
                    if (current.data != null) {
                        if (state.matchCount == 1) {
                            if (!state.isPresentationValid()) {
                                state.reset()
                                action = 1
                            } else {
                                state.flushNode = state.currentNode as GlyphNode
                                state.reset()
                                action = 3
                            }
                        } else {
                            state.flushNode = current
                            state.reset()
                            action = 3
                        }
                    } else {
                        state.reset()
                        action = 1
                    }
                } else {
                    // Code point 65039 is taken into the match without moving to another node, so
                    // the walk continues from the same node.
                    action = 2
                }
                state.lastCodepoint = codePointAt
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // With replaceAll false, a span the paint can already draw is skipped and
                        // the next attempt starts at i, just after that span.
                        if (!replaceAll && hasGlyph(sequence, matchStart, i, (state.flushNode as GlyphNode).data)) {
                            continue@outer
                        }
                        // Action 3 does not advance i, so the code point that ended the match is
                        // read again as the first code point of the next attempt.
                        keepGoing = callback.handle(sequence, matchStart, i, (state.flushNode as GlyphNode).data)
                        count++
                        continue@outer
                    }
                    // Advances by one or two chars depending on whether the code point is a
                    // surrogate pair, and reads the next one only while still inside the range.
                    i = Character.charCount(codePointAt) + i
                    if (i < end) {
                        codePointAt = Character.codePointAt(sequence, i)
                    }
                    continue
                }
                // A failed attempt restarts one code point after matchStart, not at i, so every
                // start position gets tried. Example: if code points at 0 and 1 matched but 2
                // failed, the next attempt starts at index 1, or 2 when index 0 holds a surrogate
                // pair.
                i = Character.charCount(Character.codePointAt(sequence, matchStart)) + matchStart
                if (i < end) {
                    codePointAt = Character.codePointAt(sequence, i)
                }
                continue@outer
            }
            // A walk still in progress when the range ends is flushed under the same rules as a
            // match completed inside the loop, so a sequence that runs to end is not dropped.
            if (state.state == 2 && (state.currentNode as GlyphNode).data != null
                && (state.matchCount > 1 || state.isPresentationValid()) && count < maxCount && keepGoing
                && (replaceAll || !hasGlyph(sequence, matchStart, i, (state.currentNode as GlyphNode).data))
            ) {
                callback.handle(sequence, matchStart, i, (state.currentNode as GlyphNode).data)
            }
            return callback.getResult()
        }
    }

    /**
     * Upserts by key. When queryValue finds a row, it is rewritten with its id, the new value and
     * a fresh timestamp; otherwise insertValue adds a row. Failures are logged and not rethrown.
     */
    fun putValue(key: String, value: String) {
        try {
            val entry = queryValue(key)
            if (entry != null) {
                val id = entry.id
                val text = value.toString()
                val currentTimeMillis = System.currentTimeMillis()
                updateValue(KeyValueEntry(id, currentTimeMillis, key, text))
                return
            }
            insertValue(value, key)
            return
        } catch (e1: Throwable) {
            Logger.log((second as AdRequest).getLogger(), 1, e1, null, UpdateLogMessage(this, 7), 4)
            return
        }
    }

    /**
     * Removal goes through the synchronized set in second, so it waits while log is iterating that
     * set under its lock.
     */
    @Synchronized
    fun removeAdapter(adapter: LogAdapter) {
        (second as MutableSet<LogAdapter>).remove(adapter)
    }

    /**
     * Maps an IME action code to a behavior: 6 moves focus with direction 1, 5 with direction 2,
     * and 7 hides the keyboard when a controller is present. The other accepted codes return
     * false, and codes outside 0 to 7 call Errors.illegalState and then return false if that call
     * returns.
     */
    fun performImeAction(action: Int): Boolean {
        // Codes 2 to 7 require keyboard actions to be set, since getKeyboardActions throws when
        // they are missing; 0 and 1 skip the check.
        if (action == 7) {
            getKeyboardActions()
        } else if (action == 2) {
            getKeyboardActions()
        } else if (action == 6) {
            getKeyboardActions()
        } else if (action == 5) {
            getKeyboardActions()
        } else if (action == 3) {
            getKeyboardActions()
        } else if (action == 4) {
            getKeyboardActions()
        } else if (action != 1 && action != 0) {
            Errors.illegalState("invalid ImeAction")
            return false
        }
        if (action == 6) {
            // The focus manager in third must be set for a focus move, otherwise a
            // NullPointerException is thrown.
            val focusManager = third as FocusManager?
            if (focusManager == null) {
                Intrinsics.d("focusManager")
                throw NullPointerException()
            }
            (focusManager as FocusOwner).moveFocus(1, true)
            return true
        }
        if (action == 5) {
            val focusManager = third as FocusManager?
            if (focusManager == null) {
                Intrinsics.d("focusManager")
                throw NullPointerException()
            }
            (focusManager as FocusOwner).moveFocus(2, true)
            return true
        }
        if (action == 7) {
            // Without a controller in first, action 7 falls through and returns false.
            val controller = first as KeyboardController?
            if (controller != null) {
                (controller as DelegatingKeyboardController).hide()
                return true
            }
        }
        return false
    }

    /**
     * Copies stream into fileName under dirName below the base path, creating the directory first,
     * and returns the written file. On any failure the error is logged, a partly written file is
     * deleted, and null is returned.
     */
    fun writeFile(dirName: String, fileName: String, stream: InputStream): File? {
        createDirectory(dirName)
        val file = PathUtils.resolve(File(second as String, dirName), fileName)
        try {
            val output = FileOutputStream(file)
            try {
                StreamUtils.copy(stream, output)
            } catch (e2: Throwable) {
                // The output is closed before the copy error reaches the outer handler, so the
                // file is no longer open when the cleanup below deletes it.
                Closeables.closeFinally(output, e2)
                throw e2
            }
            output.close()
            return file
        } catch (e1: Throwable) {
            Logger.log((first as AdRequest).getLogger(), 1, e1, null, FileLogMessage(this, 4), 4)
        }
        if (file.exists()) {
            // runCatching swallows delete errors so cleanup cannot replace the failure that was
            // already logged.
            runCatching { file.delete() }
        }
        return null
    }

    /**
     * Schedules a JobScheduler job for an upload. The job id is an Adler-32 checksum over the
     * package name, backend name, priority number and extras, so repeated requests for the same
     * context get the same id. Unless force is set, the method returns early when a pending job
     * with that id already carries an attempt number at least as large. The start delay comes from
     * the scheduler config and the backend's next allowed request time, read from
     * transport_contexts.
     */
    fun schedule(uploadContext: UploadContext, attempt: Int, force: Boolean) {
        val config = third as SchedulerConfig
        val context = first as Context
        val name = ComponentName(context, JobInfoSchedulerService::class.java)
        // The string is the value of Context.JOB_SCHEDULER_SERVICE.
        val systemService = context.getSystemService("jobscheduler") as JobScheduler
        val adler = Adler32()
        adler.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        val backendName = uploadContext.backendName
        adler.update(backendName.toByteArray(Charset.forName("UTF-8")))
        // The priority goes in as its 4-byte big-endian int, ByteBuffer's default order, so the id
        // depends on the mapped number and not on the enum name.
        val buffer = ByteBuffer.allocate(4)
        val priority = uploadContext.priority
        adler.update(buffer.putInt(PriorityMapping.toInt(priority)).array())
        val extras = uploadContext.extras
        if (extras != null) {
            adler.update(extras)
        }
        // adler.value is an unsigned 32-bit checksum held in a Long, and toInt keeps the low 32
        // bits, so ids can be negative. Example: a checksum of 0x80000001 becomes -2147483647.
        val jobId = adler.value.toInt()
        if (!force) {
            // Only the first pending job with a matching id is checked. A lower attempt number
            // breaks out and falls through, and scheduling a job with the same id replaces the
            // pending one.
            for (info in systemService.allPendingJobs) {
                val attemptNumber = info.extras.getInt("attemptNumber")
                if (info.id == jobId) {
                    if (attemptNumber >= attempt) {
                        TransportLog.debug(uploadContext, "JobInfoScheduler", "Upload for context %s is already scheduled. Returning...")
                        return
                    }
                    break
                }
            }
        }
        val cursor = (second as EventStore).getDatabase()
            .rawQuery(
                "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                arrayOf(backendName, PriorityMapping.toInt(priority).toString())
            )
        // A missing row gives 0 as the next request time, and the finally block closes the cursor
        // even when reading throws.
        val nextRequest: Long = try {
            if (cursor.moveToNext()) {
                cursor.getLong(0)
            } else {
                0L
            }
        } finally {
            cursor.close()
        }
        val longValue = nextRequest
        val builder = JobInfo.Builder(jobId, name)
        builder.setMinimumLatency(config.getScheduleDelay(priority, longValue, attempt))
        val flags = (config.configs.get(priority) as ConfigValue).flags
        // In JobInfo, network type 2 is unmetered and 1 is any network.
        if (flags.contains(SchedulerFlag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2)
        } else {
            builder.setRequiredNetworkType(1)
        }
        if (flags.contains(SchedulerFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (flags.contains(SchedulerFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }
        // attemptNumber stored in these extras is the value the duplicate check above reads on
        // later calls.
        val bundle = PersistableBundle()
        bundle.putInt("attemptNumber", attempt)
        bundle.putString("backendName", backendName)
        bundle.putInt("priority", PriorityMapping.toInt(priority))
        if (extras != null) {
            // Flag 0 is Base64.DEFAULT, which also inserts line breaks into long output.
            bundle.putString("extras", Base64.encodeToString(extras, 0))
        }
        builder.setExtras(bundle)
        // getScheduleDelay is called again with the same inputs only to fill the debug message.
        val args = arrayOf<Any?>(uploadContext, jobId, config.getScheduleDelay(priority, longValue, attempt), nextRequest, attempt)
        val tag = TransportLog.tagFor("JobInfoScheduler")
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    *args
                )
            )
        }
        systemService.schedule(builder.build())
    }

    /**
     * Rewrites the row whose key equals entry.key with values built from entry by the encryptor. A
     * database error is reported through ErrorReporter, any other failure is logged, and neither
     * is rethrown.
     */
    fun updateValue(entry: KeyValueEntry) {
        try {
            val values = (third as ValueEncryptor).toContentValues(entry)
            val accessor = first as DataAccessor
            val args = arrayOf(entry.key as String)
            val adapter = accessor.dbAdapter
            try {
                (adapter.helper as DatabaseHelper).writableDatabase.update("KEY_VALUE_STORE", values, "key = ? ", args)
                return
            } catch (e1: Throwable) {
                ErrorReporter.report(e1, DbLogMessage(adapter, 2), 4)
                return
            }
        } catch (e1: Throwable) {
            Logger.log((second as AdRequest).getLogger(), 1, e1, null, StoreLogMessage(this, 13), 4)
            return
        }
    }

    /**
     * Marks a pooled object as released and resets it before handing it back to the pool in third.
     * Resetting first means a later acquire cannot receive the object in its old state. Returns
     * whether the pool took it back.
     */
    override fun release(o: Any?): Boolean {
        if (o is PooledObject) {
            o.getState().released = true
        }
        (second as Resetter).reset(o)
        return (third as SimplePool).release(o)
    }

    override fun getContentUri(): Uri {
        return first as Uri
    }

    /**
     * Builds a call against the client's base URL with empty headers, cookies and attributes and a
     * pipeline on a dispatcher from the engine. It then runs the suspend block through
     * Blocking.run with an empty coroutine context and returns its result as a Boolean.
     */
    override fun check(target: Target): Boolean {
        val headers = Headers()
        val cookies = Cookies()
        val client = first as Client
        val baseUrl = (client as ClientBase).baseUrl
        val endpoint = Endpoint(baseUrl, 0)
        val engine = third as Engine
        val attributes = Attributes()
        val dispatcher = engine.createDispatcher()
        val pipeline = Pipeline(dispatcher)
        val callBuilder = CallBuilder(headers, cookies, endpoint, engine, attributes, pipeline, client, null, null)
        val params = EmptyParams.INSTANCE
        val call = callBuilder.build(0, target, true, null, null, params, params)
        val block = SuspendBlock(this, call, null, 25)
        return Blocking.run(EmptyCoroutineContext, block) as Boolean
    }

    override fun requestPermission() {}

    override fun getLinkUri(): Uri? {
        return third as Uri?
    }

    /**
     * Takes an object from the pool in third, or creates one with the factory in first when the
     * pool is empty, logging the creation at verbose level. Clearing the released flag marks the
     * object as in use until release is called.
     */
    override fun acquire(): Any? {
        var o = (third as SimplePool).acquire()
        if (o == null) {
            o = (first as InstanceFactory).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + o!!.javaClass.toString())
            }
        }
        if (o is PooledObject) {
            o.getState().released = false
        }
        return o
    }

    override fun getPlatformInfo(): Any? {
        return null
    }

    /**
     * Asks both providers on each call, then builds a store from the serializer, a corruption
     * handler, a scope over the coroutine context and a file producer for the context.
     */
    override fun get(): Any? {
        val context = (first as ValueHolder).value as Context
        val coroutineContext = (second as ValueProvider).get() as CoroutineContext
        val serializer = (third as ValueProvider).get() as StoreSerializer
        return StoreFactory.create(
            serializer,
            CorruptionHandler(DefaultProducer(serializer, 11), 10),
            Scopes.of(coroutineContext),
            FileProducer(context, 3)
        )
    }

    override fun getDescription(): ClipDescription {
        return second as ClipDescription
    }

    /**
     * Kind 10 holds a RelativeLayout in first; kinds 27, 28 and every other kind cast first to
     * ConstraintLayout.
     */
    override fun getRoot(): View {
        return when (kind) {
            10 -> first as RelativeLayout
            27 -> first as ConstraintLayout
            28 -> first as ConstraintLayout
            else -> first as ConstraintLayout
        }
    }

    @Synchronized
    fun addAdapter(adapter: LogAdapter) {
        (second as MutableSet<LogAdapter>).add(adapter)
    }

    /**
     * Adds or replaces the function under its name and clears third, so the next evaluate builds a
     * new evaluator over the updated table.
     */
    fun registerFunction(function: PathFunction) {
        (second as ConcurrentHashMap<Any, Any>).put(function.getName(), function)
        third = null
    }

    /**
     * Compiles path on first use, caches it by its text, and evaluates the compiled form against
     * map with $ as the root symbol. A parse error becomes an EvaluationException and nothing is
     * cached, so a bad path is parsed again on every call.
     */
    @Throws(EvaluationException::class)
    fun evaluate(map: HashMap<*, *>, path: String): Any? {
        val cache = first as ConcurrentHashMap<Any, Any>
        if (!cache.containsKey(path)) {
            val compiled = try {
                CoreUtils.compilePath(ExpressionLexer.tokenize(path), "\$")
            } catch (e: PathParseException) {
                throw EvaluationException(e)
            }
            cache.put(path, compiled)
        }
        if (third as Evaluator? == null) {
            third = Evaluator(second as ConcurrentHashMap<*, *>)
        }
        return (third as Evaluator).evaluate(cache.get(path) as CompiledPath, map, "\$")
    }

    /**
     * A BitmapDrawable is transcoded through its bitmap, wrapped as a resource from the bitmap
     * pool in first. A GifDrawable goes to the GIF transcoder in third, and any other drawable
     * yields null.
     */
    override fun transcode(resource: DataResource, options: DecodeOptions): DataResource? {
        val drawable = resource.get() as Drawable
        if (drawable is BitmapDrawable) {
            val transcoder = second as BitmapTranscoder
            val bitmap = drawable.bitmap
            return transcoder.transcode(BitmapResources.obtain(first as BitmapPoolRef, bitmap), options)
        }
        if (drawable is GifDrawable) {
            return (third as GifTranscoder).transcode(resource, options)
        }
        return null
    }

    /**
     * mkdirs also creates any missing parent directories below the base path.
     */
    fun createDirectory(dirName: String) {
        if (!directoryExists(dirName)) {
            File((second as String) + "/" + dirName).mkdirs()
        }
    }

    /**
     * Decodes from the same source layout as getImageType, rewinding the buffer, resetting the
     * stream or rewinding the descriptor first, so decoding always starts at the first byte.
     */
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        return when (kind) {
            15 -> {
                val buffer = BufferHelper.rewind(first as ByteBuffer)
                BitmapDecoder.decodeStream(BufferInputStream(buffer), options, this)
            }
            16 -> {
                val stream = (first as StreamRewinder).stream as RecyclableStream
                stream.reset()
                BitmapDecoder.decodeStream(stream, options, this)
            }
            else -> BitmapDecoder.decodeDescriptor((third as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor, options, this)
        }
    }

    /**
     * Deletes every KEY_VALUE_STORE row with this key. A database error is reported through
     * ErrorReporter and not rethrown.
     */
    fun deleteValue(key: String) {
        val accessor = first as DataAccessor
        val args = arrayOf(key)
        val adapter = accessor.dbAdapter
        try {
            (adapter.helper as DatabaseHelper).writableDatabase.delete("KEY_VALUE_STORE", "key = ?", args)
            return
        } catch (e1: Throwable) {
            ErrorReporter.report(e1, DbLogMessage(adapter, 4), 4)
            return
        }
    }

    /**
     * Deletes the directory under the base path together with all of its contents.
     */
    fun deleteFolder(dirName: String) {
        deleteRecursive(File((second as String) + "/" + dirName))
    }

    /**
     * Registers a cancellation listener on the completer, stores the completer in the holder, and
     * returns a label built from the callable's toString.
     */
    override fun attachCompleter(completer: Completer): Any {
        completer.addCancellationListener(CancelTask(this, 18), DirectExecutors.get())
        (third as ScheduledFutureHolder).completerRef.set(completer)
        return "HandlerScheduledFuture-" + (second as Callable<*>).toString()
    }

    /**
     * Deletes only the html subfolder of each named directory and keeps the directory itself; a
     * null set does nothing.
     */
    fun deleteHtmlFolders(dirNames: Set<*>?) {
        if (dirNames != null) {
            for (dirName in dirNames as Set<String>) {
                Logger.log((second as AdRequest).getLogger(), 3, null, null, PathLogMessage(dirName, 2, this), 6)
                (third as Logger6).deleteFolder(dirName + "/html")
            }
        }
    }

    /**
     * Only kind 18 has a custom description listing its content, style and accessibility data;
     * other kinds use the default.
     */
    override fun toString(): String {
        return when (kind) {
            18 -> "InAppComponent(content=" + (first as String) + ", style=" + (second as ComponentStyle) +
                ", accessibilityData=" + (third as AccessibilityData) + ")"
            else -> super.toString()
        }
    }

    /**
     * Logs once and then deletes each named directory with all its contents through the file store
     * in third; a null set only logs.
     */
    fun deleteFolders(dirNames: Set<*>?) {
        Logger.log((second as AdRequest).getLogger(), 0, null, null, ImageLogMessage(this, 24), 7)
        if (dirNames != null) {
            for (dirName in dirNames as Set<String>) {
                (third as Logger6).deleteFolder(dirName)
            }
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        CmsException::class
    )
    /**
     * Creates a cipher for the algorithm in first and initializes it in decrypt mode, since 2 is
     * Cipher.DECRYPT_MODE, with the key in second. Parameters are decoded into
     * AlgorithmParameters, preferring the name mapped in PARAMETER_ALGORITHMS and otherwise the
     * algorithm's OID. If that fails with NoSuchAlgorithmException and the OID is in a fixed set,
     * the raw parameter bytes serve as the IV. Without parameters, a few OIDs get an 8-byte IV of
     * zeros and all others get none.
     */
    fun createDecryptCipher(): Cipher {
        val key = second as Key
        val factory = third as CipherFactory
        val algorithmId = first as AlgorithmId
        val cipher = factory.createCipher(algorithmId.algorithm)
        val parameters = algorithmId.parameters
        val algorithm = algorithmId.algorithm
        val oid = algorithm.id
        if (parameters != null && parameters !is NullValue) {
            val failure = try {
                val parameterName = CipherFactory.PARAMETER_ALGORITHMS.get(algorithm) as String?
                var named: AlgorithmParameters? = null
                if (parameterName != null) {
                    try {
                        // A missing provider for the mapped name is ignored, and the lookup
                        // retries with the OID on the next line.
                        named = AlgorithmParameters.getInstance(parameterName)
                    } catch (e2: NoSuchAlgorithmException) {
                    }
                }
                val instance = named ?: AlgorithmParameters.getInstance(algorithm.id)
                val defaults = CmsAlgorithms.DEFAULTS
                try {
                    // ASN.1 encoding is tried first with a fallback to the provider's default
                    // format; only an IOException from the fallback becomes a CmsException.
                    instance.init(parameters.toObject().encoded(), "ASN.1")
                } catch (e2: Exception) {
                    try {
                        instance.init(parameters.toObject().encoded())
                    } catch (e3: IOException) {
                        throw CmsException("error encoding algorithm parameters.", e3)
                    }
                }
                cipher.init(2, key, instance)
                return cipher
            } catch (e2: NoSuchAlgorithmException) {
                e2
            }
            // For any OID outside this set, the NoSuchAlgorithmException caught above is rethrown.
            if (oid != CmsOids.CIPHER.id && oid != CipherOids.FIRST && oid != "1.3.6.1.4.1.188.7.1.1.2" && oid != CipherOids.SECOND
                && oid != CipherOids.THIRD && oid != CipherOids.FOURTH
            ) {
                throw failure
            }
            cipher.init(2, key, IvParameterSpec(OctetValue.of(parameters).bytes))
            return cipher
        }
        if (oid != CmsOids.CIPHER.id && oid != CipherOids.FIRST && oid != "1.3.6.1.4.1.188.7.1.1.2"
            && oid != "1.2.840.113533.7.66.10"
        ) {
            cipher.init(2, key)
            return cipher
        }
        cipher.init(2, key, IvParameterSpec(ByteArray(8)))
        return cipher
    }

    /**
     * Checks for the directory under the base path; any exception, such as a SecurityException
     * from File.exists, is logged and reported as false.
     */
    fun directoryExists(dirName: String): Boolean {
        try {
            return File((second as String) + "/" + dirName).exists()
        } catch (e1: Throwable) {
            Logger.log((first as AdRequest).getLogger(), 1, e1, null, FileLogMessage(this, 2), 4)
            return false
        }
    }

    /**
     * Runs a blocking GET to the URL in first, with the query parameters in second appended and
     * the headers in third, and returns the status code with the body read as UTF-8.
     * checkBackground runs first, before any network work. Connect and read timeouts are 10
     * seconds each. On any throwable the stream is closed and the connection disconnected before
     * rethrowing.
     */
    @Throws(IOException::class)
    fun execute(): HttpResponse {
        ThreadChecks.checkBackground()
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        var responseCode = 0
        try {
            val url = first as String
            val requestUrl = buildUrl(second as HashMap<*, *>, url)
            val message = "GET Request URL: " + requestUrl
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            // The cast requires an https URL; an http URL makes the cast throw ClassCastException.
            connection = URL(requestUrl).openConnection() as HttpsURLConnection
            connection.setReadTimeout(10000)
            connection.setConnectTimeout(10000)
            connection.setRequestMethod("GET")
            for (entry in (third as HashMap<*, *>).entries) {
                connection.addRequestProperty(entry.key as String, entry.value as String)
            }
            connection.connect()
            responseCode = connection.responseCode
            // For a status of 400 or more, getInputStream throws, so such responses come back as
            // an IOException rather than an HttpResponse.
            stream = connection.inputStream
            if (stream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                // Reads the body in 8192-char chunks until read returns -1 at the end of the
                // stream.
                val chars = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(chars)
                    if (read == -1) {
                        break
                    }
                    builder.append(chars, 0, read)
                }
                body = builder.toString()
            }
        } catch (e1: Throwable) {
            stream?.close()
            connection?.disconnect()
            throw e1
        }
        stream?.close()
        connection!!.disconnect()
        return HttpResponse(responseCode, body)
    }

    fun existsInSubdir(dirName: String, fileName: String): Boolean {
        return File((second as String) + "/" + dirName + "/" + fileName).exists()
    }

    /**
     * Returns the decoded entry from the first row matching key. It returns null when the query
     * gives no cursor, when no row matches, or when the query throws, and any cursor that was
     * opened gets closed.
     */
    fun queryValue(key: String): KeyValueEntry? {
        var cursor: Cursor? = null
        var entry: KeyValueEntry? = null
        try {
            cursor = (first as DataAccessor)
                .query("KEY_VALUE_STORE", QueryParams(StoreContract.PROJECTION, WhereClause("key = ? ", arrayOf(key)), null, 0, 60))
            if (cursor != null && cursor.moveToFirst()) {
                entry = (third as ValueEncryptor).fromCursor(cursor)
            } else if (cursor == null) {
                return null
            }
        } catch (e1: Throwable) {
            try {
                Logger.log((second as AdRequest).getLogger(), 1, e1, null, StoreLogMessage(this, 12), 4)
            } finally {
                cursor?.close()
            }
            return null
        }
        cursor!!.close()
        return entry
    }

    /**
     * Stores the three slots in argument order.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, i: Int) {
        kind = i
        first = o
        second = o1
        third = o2
    }

    /**
     * Argument order differs from the other four-argument form: o goes to third, o1 to first and
     * o2 to second.
     */
    constructor(i: Int, o: Any?, o1: Any?, o2: Any?, z: Boolean) {
        kind = i
        third = o
        first = o1
        second = o2
    }

    /**
     * Sets up a logger: first holds the tag and second a synchronized adapter set, which log locks
     * while it iterates.
     */
    constructor(tag: String) {
        kind = 22
        first = tag
        second = Collections.synchronizedSet(HashSet<LogAdapter>())
    }

    /**
     * Sets up the key-value store over the KEY_VALUE_STORE table, with an encryptor built from the
     * context and SDK instance in third.
     */
    constructor(context: Context, accessor: DataAccessor, sdkInstance: AdRequest) {
        kind = 25
        first = accessor
        second = sdkInstance
        third = ValueEncryptor(context, sdkInstance, 4)
    }

    /**
     * Holds only the keyboard controller, which performImeAction uses for action 7.
     */
    constructor(controller: KeyboardController) {
        kind = 26
        first = controller
    }

    /**
     * Kind 19 makes an image helper over a file store built with kind 8 in third. Any other kind
     * becomes that file store itself, rooted at a directory under filesDir named by the SDK
     * instance id, which is created when missing.
     */
    constructor(context: Context, sdkInstance: AdRequest, i: Int) {
        kind = i
        when (i) {
            19 -> {
                first = context
                second = sdkInstance
                third = Logger6(context, sdkInstance, 8)
                return
            }
            else -> {
                first = sdkInstance
                val path = context.filesDir.absolutePath + "/moengage/" + sdkInstance.instanceMeta.instanceId
                second = path
                val file = File(path)
                if (!file.exists()) {
                    Logger.log(sdkInstance.getLogger(), 0, null, null, DirectoryLogMessage(path, 27, this), 7)
                    file.mkdir()
                } else {
                    Logger.log(sdkInstance.getLogger(), 0, null, null, FileLogMessage(this, 3), 7)
                }
                third = "Core_FileManager"
                return
            }
        }
    }

    /**
     * Sets up a GET request with the URL in first, query parameters in second and an empty header
     * map in third that addHeader fills.
     */
    constructor(queryParams: HashMap<*, *>, url: String) {
        kind = 14
        first = url
        second = queryParams
        third = HashMap<String, String>()
    }

    /**
     * Keeps the view in first, a lazily computed value in second and a ValueHolder over the view
     * in third.
     */
    constructor(view: View) {
        kind = 21
        first = view
        second = lazy(LazyThreadSafetyMode.NONE, LazyValue(this, 8))
        third = ValueHolder(view)
    }

    /**
     * Sets up the glyph matcher. Each preload code point set runs through process with maxCount 1
     * and replaceAll true, so the paint check is skipped and at most one match per set reaches the
     * callback.
     */
    constructor(repository: GlyphRepository, spanFactory: GlyphSpanFactory, checker: GlyphChecker, codePointSets: Set<*>) {
        kind = 1
        first = spanFactory
        second = repository
        third = checker
        if (!codePointSets.isEmpty()) {
            for (codePoints in codePointSets as Set<IntArray>) {
                val text = String(codePoints, 0, codePoints.size)
                val callback = PreloadCallback(text, 2)
                process(text, 0, text.length, 1, true, callback)
            }
        }
    }

    /**
     * Stream source: first wraps the source in a rewinder over the pool, which getImageType,
     * anyParserAccepts and decodeBitmap reset before reading.
     */
    constructor(source: SourceInputStream, parsers: ArrayList<*>, pool: BytePool) {
        kind = 16
        Arguments.checkNotNull(pool, "Argument must not be null")
        second = pool
        Arguments.checkNotNull(parsers, "Argument must not be null")
        third = parsers
        first = StreamRewinder(source, pool)
    }

    /**
     * Descriptor source: third wraps the descriptor in a rewinder, and the header parsers open a
     * new stream over it for each attempt.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, pool: BytePool) {
        kind = 17
        Arguments.checkNotNull(pool, "Argument must not be null")
        first = pool
        Arguments.checkNotNull(parsers, "Argument must not be null")
        second = parsers
        third = ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Keeps the delegate in first, config in second and parent in third.
     */
    constructor(parent: ParentNode, config: NodeConfig, delegate: NodeDelegate) {
        kind = 2
        third = parent
        second = config
        first = delegate
    }

    companion object {
        @JvmStatic
        fun isTruthy(o: Any?): Boolean {
            if (o == null) {
                return false
            }
            if (o is Boolean) {
                return o
            }
            if (o is Number) {
                if (o is Double) {
                    if (o.isNaN()) {
                        return false
                    }
                    if (o.isInfinite()) {
                        return true
                    }
                }
                if (o is Float) {
                    if (o.isNaN()) {
                        return false
                    }
                    if (o.isInfinite()) {
                        return true
                    }
                }
                return o.toDouble() != 0.0
            }
            if (o is String) {
                return !o.isEmpty()
            }
            if (o is Collection<*>) {
                return !o.isEmpty()
            }
            if (o.javaClass.isArray) {
                return java.lang.reflect.Array.getLength(o) > 0
            }
            return true
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildUrl(map: HashMap<*, *>, url: String): String {
            val builder = StringBuilder()
            val iterator = map.entries.iterator()
            if (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append(entry.key as String)
                builder.append("=")
                builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            }
            while (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append("&")
                builder.append(entry.key as String)
                builder.append("=")
                builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                return url + (if (!url.endsWith("&")) "&" + query else query)
            }
            return Strings.concat(url, "?", query)
        }

        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forward: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, GlyphSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            if (forward && spanStart == selectionStart || !forward && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun deleteRecursive(file: File) {
            val files = file.listFiles()
            if (files == null) {
                file.delete()
                return
            }
            for (child in files) {
                if (child.isDirectory) {
                    deleteRecursive(child)
                } else {
                    child.delete()
                }
            }
            file.delete()
        }
    }
}
