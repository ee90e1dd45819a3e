/*
 * Bundles many unrelated roles behind one class: the constructor sets an integer kind, and the
 * three untyped slots primary, secondary and tertiary are filled with whatever that role needs.
 * Each method casts the slots to the types its role expects, so only methods that match the
 * building constructor may be called, and any other call fails on a cast. The roles include
 * recording tree-change operations and replaying them onto an applier, reading styled attributes
 * from a TypedArray, assembling cross-reference tables from xref streams, resolving SVG references
 * and bounds, storing per-thread values, subscribing to messaging topics over HTTP, checking and
 * showing in-app views, adjusting image requests and indexing timed cues. getValue and toString
 * branch on kind, while most other methods rely only on the slot layout.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Surface
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.foreground.SystemForegroundService
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.taldaria.wazirx.models.Order
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream
import kotlin.coroutines.CoroutineContext
import okhttp3.MediaType
import okhttp3.RequestBody

class CaptureResult2 : a50, se1, s84, tl2, q84, gy4, o1d, w2d, PressHandler, pob {

    /**
     * Fixed per instance by the constructor. getValue switches on 8, 11 and 14 and toString on 1;
     * every other method ignores it and relies on the slot layout alone.
     */
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Kind 21 gets three weak-keyed maps. Kind 28 shares one empty list between primary and
     * secondary. Kind 29 gets a map in primary and empty other slots. Any other kind gets an
     * AtomicReference seeded with yce.a plus a fresh lock object in tertiary, which is the layout
     * set and getValue kind 14 expect.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            21 -> {
                this.primary = WeakHashMap<Any, Any>()
                this.secondary = WeakHashMap<Any, Any>()
                this.tertiary = WeakHashMap<Any, Any>()
            }
            28 -> {
                this.primary = Collections.EMPTY_LIST
                this.secondary = this.primary
            }
            29 -> {
                this.primary = HashMap<Any, Any>()
                this.secondary = null
                this.tertiary = null
            }
            else -> {
                this.primary = AtomicReference(yce.a)
                this.tertiary = Any()
            }
        }
    }

    /**
     * Stores the three slots exactly as given. For kinds 8 and 11 they must be the providers that
     * getValue dereferences.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Kind 5 layout used by onResponse and onFailure: an optional cache strategy, the success
     * callback and the error listener. The name argument is not stored.
     */
    constructor(name: String, cacheStrategy: sx?, callback: zu0?, errorListener: av0?) {
        this.kind = 5
        this.primary = cacheStrategy
        this.secondary = callback
        this.tertiary = errorListener
    }

    /**
     * Kind 2. The tertiary strategy depends on API level: below 26, or when g.a is true, it is
     * c96(false, 2). On 26 or 27 it is ms6(logger, 1), and on 28 and up it is c96(true, 2). For
     * example, SDK 27 with g.a false selects ms6.
     */
    constructor(context: yz9?, streams: rtb?, logger: kc7?) {
        this.kind = 2
        this.primary = context
        this.secondary = streams
        val sdk = Build.VERSION.SDK_INT
        this.tertiary = if (sdk >= 26 && !g.a) {
            if (sdk != 26 && sdk != 27) c96(true, 2) else ms6(logger, 1)
        } else {
            c96(false, 2)
        }
    }

    /**
     * Kind 4, used by execute: primary is the request config and secondary the SDK instance.
     * Tertiary is a label built from the config's encoded path and config.a.
     */
    constructor(config: e9a, sdkInstance: gqa) {
        this.kind = 4
        this.primary = config
        this.secondary = sdkInstance
        this.tertiary = "PLATFORM_1.0.0_RestClient " + config.e.getEncodedPath() + " " + config.a
    }

    /**
     * Kind 10: primary wraps the service, and the main-looper Handler posts the callbacks created
     * by scheduleRunnable.
     */
    constructor(holder: SystemForegroundService) {
        this.kind = 10
        this.primary = h17(holder, true)
        this.secondary = Handler(Looper.getMainLooper())
    }

    /**
     * Leaves all three slots null. copyFrom relies on this and fills them afterwards.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(source: hy8?) {
        this.kind = 12
        this.primary = source
        this.secondary = y5f.c(1)
        this.tertiary = y5f.d(u12.a)
    }

    /**
     * Kind 27. Secondary holds each cue's b and c values at positions 2c and 2c+1, and tertiary
     * holds a sorted copy of all of them. For cues (0,100) and (50,150), secondary is
     * [0,100,50,150] and tertiary is [0,50,100,150]. Sorting after the assignment still works
     * because tertiary refers to the same array.
     */
    constructor(cues: ArrayList<*>) {
        this.kind = 27
        this.primary = Collections.unmodifiableList(ArrayList(cues))
        this.secondary = LongArray(cues.size * 2)
        var c = 0
        while (c < cues.size) {
            val bounds = cues[c] as ted
            val cArr = this.secondary as LongArray
            cArr[c * 2] = bounds.b
            cArr[(c * 2) + 1] = bounds.c
            c++
        }
        val cArr2 = this.secondary as LongArray
        val sorted = Arrays.copyOf(cArr2, cArr2.size)
        this.tertiary = sorted
        Arrays.sort(sorted)
    }

    /**
     * Kind 17, used by setPop: secondary is the app whose options supply the project id and API
     * key.
     */
    constructor(app: mh4?, messaging: FirebaseMessaging?, metadata: vh4?) {
        this.kind = 17
        this.primary = metadata
        this.secondary = app
        this.tertiary = messaging
    }

    /**
     * Kind 13, used by showInApp. The campaign id in tertiary is shown in the error dialog when
     * the view cannot be built.
     */
    constructor(context: Context, sdkInstance: gqa, campaignId: String?) {
        this.kind = 13
        this.primary = context
        this.secondary = sdkInstance
        this.tertiary = campaignId
    }

    /**
     * Kind 16 attribute reader. Tertiary stays null until loadTypeface first needs a TypedValue.
     */
    constructor(context: Context?, array: TypedArray?) {
        this.kind = 16
        this.primary = context
        this.secondary = array
    }

    constructor(context: Context?, locationManager: LocationManager?) {
        this.kind = 19
        this.tertiary = wob()
        this.primary = context
        this.secondary = locationManager
    }

    /**
     * Kind 1: toString prints the URI held in primary.
     */
    constructor(maybeSyncUri: Uri?, displayState: jb9?) {
        this.kind = 1
        this.primary = maybeSyncUri
        this.secondary = null
        this.tertiary = displayState
    }

    /**
     * Kind 20 chain link. Tertiary snapshots userContext.a at construction so that isDepleted can
     * detect a later change by identity.
     */
    constructor(userContext: zjc, next: CaptureResult2?) {
        this.kind = 20
        this.primary = userContext
        this.secondary = next
        this.tertiary = userContext.a
    }

    /**
     * Kind 0 recorder: primary is the int stream of opcodes and arguments, and secondary is the
     * object stack that the replay in applyChanges consumes.
     */
    constructor(target: Any?) {
        this.kind = 0
        this.primary = c38()
        this.secondary = t38()
        this.tertiary = target
    }

    /**
     * Strips one matching pair of double or single quotes and unescapes the inner quote. It then
     * removes backslash-newline continuations and turns backslash-A into a newline. Only a "#id"
     * with a non-empty id resolves, so "'#clip'" becomes "#clip" and looks up "clip". The cache in
     * tertiary also stores misses as null, so a repeated lookup of an absent id returns null
     * without walking the tree again.
     */
    fun findReference(url: String?): dja? {
        var url = url
        if (url != null) {
            if (url.startsWith("\"") && url.endsWith("\"")) {
                url = url.substring(1, url.length - 1).replace("\\\"", "\"")
            } else if (url.startsWith("'") && url.endsWith("'")) {
                url = url.substring(1, url.length - 1).replace("\\'", "'")
            }
            url = url.replace("\\\n", "").replace("\\A", "\n")
            if (url.length > 1 && url.startsWith("#")) {
                val refId = url.substring(1)
                @Suppress("UNCHECKED_CAST")
                val cache = this.tertiary as HashMap<String, dja?>
                if (refId.isEmpty()) {
                    return null
                }
                // The root is matched before the cache is consulted and is never cached.
                if (refId == (this.primary as yia).c) {
                    return this.primary as yia
                }
                if (cache.containsKey(refId)) {
                    return cache[refId]
                }
                val ref = findNamedElement(this.primary as yia, refId)
                cache[refId] = ref
                return ref
            }
        }
        return null
    }

    /**
     * Returns the sentinel (-1,-1,-1,-1) when the width is missing, when h() is true, or when the
     * width or height uses percent, em or ex, which are relative units. When there is no height,
     * it follows the viewBox ratio as e*width/d, or equals the width without a viewBox. For
     * example, width 200 with d=100 and e=50 gives (0,0,200,100).
     */
    fun computeBounds(): f48 {
        val img = this.primary as yia
        val imgW = img.r
        val imgH = img.s
        if (imgW == null || imgW.h()) {
            return f48(-1f, -1f, -1f, -1f)
        }
        val imgWUnit = imgW.b
        if (imgWUnit == uja.percent) {
            return f48(-1f, -1f, -1f, -1f)
        }
        if (imgWUnit == uja.em || imgWUnit == uja.ex) {
            return f48(-1f, -1f, -1f, -1f)
        }
        val imgWidth = imgW.d()
        val imgHeight: Float =
            if (imgH != null) {
                val imgHUnit = imgH.b
                if (imgH.h() || imgHUnit == uja.percent) {
                    return f48(-1f, -1f, -1f, -1f)
                }
                if (imgHUnit == uja.em || imgHUnit == uja.ex) {
                    return f48(-1f, -1f, -1f, -1f)
                }
                imgH.d()
            } else {
                val vBox = (this.primary as yia).o
                if (vBox != null) {
                    (vBox.e * imgWidth) / vBox.d
                } else {
                    imgWidth
                }
            }
        return f48(0f, 0f, imgWidth, imgHeight)
    }

    /**
     * Loads a color list through ul.t when the attribute holds a non-zero resource id. It falls
     * back to the TypedArray's own value when there is no id or ul.t returns null.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val ta = this.secondary as TypedArray
        if (ta.hasValue(index)) {
            val id = ta.getResourceId(index, 0)
            if (id != 0) {
                val csl = ul.t(this.primary as Context, id)
                if (csl != null) {
                    return csl
                }
            }
        }
        return ta.getColorStateList(index)
    }

    /**
     * Resolves a non-zero resource id through z4f.a with the stored context. Otherwise it uses the
     * TypedArray directly, which covers inline values.
     */
    fun getDrawable(index: Int): Drawable? {
        val ta = this.secondary as TypedArray
        if (ta.hasValue(index)) {
            val id = ta.getResourceId(index, 0)
            if (id != 0) {
                return z4f.a(this.primary as Context, id)
            }
        }
        return ta.getDrawable(index)
    }

    /**
     * Unlike getDrawable, this returns null instead of falling back to the TypedArray when there
     * is no resource id. The lookup holds the manager's monitor because the sz.a() instance is
     * shared.
     */
    fun getCachedDrawable(index: Int): Drawable? {
        val ta = this.secondary as TypedArray
        if (ta.hasValue(index)) {
            val id = ta.getResourceId(index, 0)
            if (id != 0) {
                val drawableManager = sz.a()
                val context = this.primary as Context
                return synchronized(drawableManager) {
                    drawableManager.a.g(context, id, true)
                }
            }
        }
        return null
    }

    /**
     * Returns null when the attribute has no resource id or the context is restricted. The
     * TypedValue is allocated once and reused across calls through tertiary.
     */
    fun loadTypeface(index: Int, style: Int, fontCallback: q00?): Typeface? {
        val fontFamilyId = (this.secondary as TypedArray).getResourceId(index, 0)
        if (fontFamilyId != 0) {
            if (this.tertiary == null) {
                this.tertiary = TypedValue()
            }
            val context = this.primary as Context
            val value = this.tertiary as TypedValue
            if (!context.isRestricted) {
                return nca.c(context, fontFamilyId, value, style, fontCallback, true, false)
            }
        }
        return null
    }

    /**
     * The TypedArray must not be read after recycling, so no attribute getter may follow this call
     * on the same instance.
     */
    fun recycleArray() {
        val ta = this.secondary as TypedArray
        ta.recycle()
    }

    /**
     * Runs the previously tracked callback, if any, before replacing it. It then posts the new
     * callback at the front of the main queue, so tertiary only ever tracks the latest one.
     */
    fun scheduleRunnable(runnable: g07) {
        val callback = this.tertiary as mya?
        callback?.run()
        val newCallback = mya(this.primary as h17, runnable)
        this.tertiary = newCallback
        val handler = this.secondary as Handler
        handler.postAtFrontOfQueue(newCallback)
    }

    /**
     * Sends a POST that subscribes to a topic, using a URL built from the project id, value,
     * fragmentTag and key. The request is authenticated by the API key header and stateName as the
     * installation auth token. If stateName or value is null, or the project id is missing, it
     * only calls ji4.k with a message and sends nothing.
     */
    fun setPop(fragmentTag: String?, stateName: String?, value: String?, key: String?) {
        val app = this.secondary as mh4
        if (stateName != null && value != null) {
            app.a()
            val options = app.c
            val projectId = options.h
            app.a()
            val apiKey = options.a
            if (projectId != null) {
                val url = URL(
                    z27.J(
                        bw0.u(
                            "https://fcmregistrations.googleapis.com/v1/projects/", projectId,
                            "/registrations/", value, "/topicSubscriptions/"
                        ),
                        fragmentTag, ":", key
                    )
                )
                if (isDebugLoggingEnabled()) {
                    Log.d(
                        "FirebaseMessaging",
                        bw0.u("Topic ", key, " for: ", fragmentTag, " with url: ").append(url).toString()
                    )
                }
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.setRequestProperty("x-goog-api-key", apiKey)
                connection.setRequestProperty("x-goog-firebase-installations-auth", stateName)
                connection.doOutput = false
                // An I/O failure while reading the status becomes
                // IOException("SERVICE_NOT_AVAILABLE") wrapping the cause, and the connection is
                // disconnected in every case.
                val responseCode = try {
                    connection.responseCode
                } catch (e: IOException) {
                    throw IOException("SERVICE_NOT_AVAILABLE", e)
                } finally {
                    connection.disconnect()
                }
                if (responseCode >= 200 && responseCode < 300) {
                    if (isDebugLoggingEnabled()) {
                        Log.d("FirebaseMessaging", bw0.p("Topic ", key, " for: ", fragmentTag, " succeeded."))
                    }
                    return
                }
                // Non-2xx statuses are handled as follows: 403 and 404 throw an IOException
                // carrying the response message, other statuses below 500 throw with the status
                // (for example 429), and 500 or above only calls ji4.k and returns.
                if (responseCode != 404 && responseCode != 403) {
                    if (responseCode < 500) {
                        throw IOException("Topic $key failed with status: $responseCode")
                    }
                    ji4.k("INTERNAL_SERVER_ERROR")
                    return
                }
                if (isDebugLoggingEnabled()) {
                    Log.d(
                        "FirebaseMessaging",
                        pn2.y("Topic ", key, " failed: ").append(connection.responseMessage).toString()
                    )
                }
                throw IOException(pn2.y("Topic ", key, " failed: ").append(connection.responseMessage).toString())
            }
            ji4.k("Project ID or API Key is missing")
            return
        }
        ji4.k("FIS auth token or FIS ID is empty")
    }

    /**
     * Builds the merged table in tertiary exactly once; any later call logs and returns. It
     * follows Prev links from the given start to collect sections, reverses them to oldest-first,
     * and merges each trailer and entry map in turn, so newer sections overwrite older entries.
     * For example, start 900 with Prev 500 gives [500, 900], so the entries at 900 win.
     */
    fun mergeXrefTables(xref: Long) {
        @Suppress("UNCHECKED_CAST")
        val objStmObjects = this.primary as HashMap<Long, mld>
        if (this.tertiary as mld? != null) {
            Log.w("PdfBox-Android", "Method must be called only ones with last startxref value.")
            return
        }
        this.tertiary = mld()
        (this.tertiary as mld).a = ub1()
        var xrefStream = objStmObjects[xref]
        val startxrefList = mutableListOf<Long>()
        if (xrefStream != null) {
            (this.tertiary as mld).b = xrefStream.b
            startxrefList.add(xref)
            // Follow the 'Prev' chain, guarding against cycles
            while (true) {
                val documentDict = xrefStream!!.a
                if (documentDict != null) {
                    val prev = documentDict.b1(bc1.S0)
                    if (prev == -1L) {
                        break
                    }
                    xrefStream = objStmObjects[prev]
                    if (xrefStream == null) {
                        Log.w("PdfBox-Android", "Did not found XRef object pointed to by 'Prev' key at position $prev")
                        break
                    }
                    startxrefList.add(prev)
                    // Caps the walk at the number of known sections, which bounds it even when
                    // Prev links loop.
                    if (startxrefList.size >= objStmObjects.size) {
                        break
                    }
                } else {
                    break
                }
            }
            startxrefList.reverse()
        } else {
            // Without a start section, every known section is merged in ascending key order.
            Log.w("PdfBox-Android", "Did not found XRef object at specified startxref position $xref")
            startxrefList.addAll(objStmObjects.keys)
            startxrefList.sort()
        }
        for (startxrefPos in startxrefList) {
            val trailerObj = objStmObjects[startxrefPos]!!
            val trailerResolved = trailerObj.a
            if (trailerResolved != null) {
                (this.tertiary as mld).a.o(trailerResolved)
            }
            (this.tertiary as mld).c.putAll(trailerObj.c)
        }
    }

    // Stores a value for the current thread
    fun set(value: Any?) {
        // When the thread id equals g5c.a, the value is kept in secondary without locking. Any
        // other thread locks on tertiary and either overwrites its existing slot in the current
        // snapshot or publishes a new snapshot built by current.b. Readers in getValue kind 14
        // read the snapshot without taking the lock.
        val threadId = sif.a()
        if (threadId == g5c.a) {
            this.secondary = value
            return
        }
        synchronized(this.tertiary!!) {
            @Suppress("UNCHECKED_CAST")
            val values = this.primary as AtomicReference<q4c>
            val current = values.get()
            val index = current.a(threadId)
            if (index >= 0) {
                current.c[index] = value
                return
            }
            values.set(current.b(threadId, value))
        }
    }

    /**
     * Removes the tertiary callback from the list stored under key, but writes the list back
     * through registry.m only when listeners remain.
     */
    fun unregister() {
        val registry = this.primary as g48
        val key = this.secondary as String
        @Suppress("UNCHECKED_CAST")
        val listeners = registry.k(key) as MutableList<Any?>?
        listeners?.remove(this.tertiary as Function0<*>)
        if (listeners != null && !listeners.isEmpty()) {
            registry.m(key, listeners)
        }
    }

    /**
     * Bounds-checked read from the sorted boundary array built by the cue constructor.
     */
    override fun p(index: Int): Long {
        val boundaries = this.tertiary as LongArray
        l4f.h(index >= 0)
        l4f.h(index < boundaries.size)
        return boundaries[index]
    }

    /**
     * Collects cues whose half-open range [start, end) contains f, so with a range of 0 to 100,
     * f=100 is excluded. Cues whose e equals -Float.MAX_VALUE are sorted with afd(0), then rebuilt
     * with e set to -1-idx and f set to 1. They are appended after the others, so two such cues
     * get e values -1 and -2.
     */
    override fun q(f: Long): List<Any> {
        @Suppress("UNCHECKED_CAST")
        val textblockList = this.primary as List<ted>
        val resultsBelow = mutableListOf<Any>()
        val tooSmallBoxes = mutableListOf<ted>()
        for (i in 0 until textblockList.size) {
            val cArr = this.secondary as LongArray
            if (cArr[i * 2] <= f && f < cArr[(i * 2) + 1]) {
                val block = textblockList[i]
                val mTrailingSpaceWidth = block.a
                if (mTrailingSpaceWidth.e == -3.4028235E38f) {
                    tooSmallBoxes.add(block)
                } else {
                    resultsBelow.add(mTrailingSpaceWidth)
                }
            }
        }
        Collections.sort(tooSmallBoxes, afd(0))
        for (idx in tooSmallBoxes.indices) {
            val block = tooSmallBoxes[idx]
            val b = block.a.a()
            b.e = (-1 - idx).toFloat()
            b.f = 1
            resultsBelow.add(b.a())
        }
        return resultsBelow
    }

    /**
     * Returns the position that uuc.a reports in the sorted boundaries, or -1 when that position
     * is past the end.
     */
    override fun j(timestamp: Long): Int {
        val rangeEnds = this.tertiary as LongArray
        val rangePos = uuc.a(rangeEnds, timestamp, false)
        return if (rangePos < rangeEnds.size) rangePos else -1
    }

    /**
     * Always twice the cue count, because each cue contributes two boundaries.
     */
    override fun r(): Int {
        return (this.tertiary as LongArray).size
    }

    override fun getRoot(): View {
        return this.primary as LinearLayout
    }

    /**
     * Kinds 8 and 11 resolve three providers and build a new object on every call. Kind 14 returns
     * the calling thread's value, or null when that thread has none stored. Every other kind
     * builds gfc with fresh ipe(26) and ycf(25) instances plus three resolved providers.
     */
    private fun getValue(): Any? {
        when (this.kind) {
            8 -> {
                val context = (this.primary as qo9).get() as Context
                val configValues = (this.secondary as qo9).get() as kha
                val samplingHandler = (this.tertiary as gc7).get() as wk0
                return vp3(context, configValues, samplingHandler, 23)
            }
            11 -> {
                val backgroundContext = (this.primary as oo9).get() as CoroutineContext
                val blockingContext = (this.secondary as oo9).get() as j6c
                val dispatcher = (this.tertiary as oo9).get() as g03
                return v2b(backgroundContext, blockingContext, dispatcher)
            }
            14 -> {
                val id = sif.a()
                return if (id == g5c.a) {
                    this.secondary
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val trash = (this.primary as AtomicReference<q4c>).get()
                    val previous = trash.a(id)
                    if (previous >= 0) trash.c[previous] else null
                }
            }
            else -> {
                val executor = ipe(26)
                val context = ycf(25)
                val firebaseVersionProvider = (this.primary as fg0).get() as aa3
                val rateLimiterClient = (this.secondary as e4c).get() as rc
                val executionAttemptMeta = (this.tertiary as yp5).get() as v7d
                return gfc(executor, context, firebaseVersionProvider, rateLimiterClient, executionAttemptMeta)
            }
        }
    }

    /**
     * Scales back from 0.9 to full size around the view's centre, using pivot type 1 (relative to
     * self), to undo onPress. fillAfter keeps the final scale, and the click is then forwarded
     * with the stored context and order.
     */
    override fun onRelease() {
        val button = this.primary as t5d
        val frameLayout = button.e.q as ConstraintLayout
        val scaleAnimation: Animation = ScaleAnimation(0.9f, 1f, 0.9f, 1f, 1, 0.5f, 1, 0.5f)
        scaleAnimation.interpolator = DecelerateInterpolator()
        scaleAnimation.duration = 100L
        scaleAnimation.fillAfter = true
        frameLayout.startAnimation(scaleAnimation)
        button.e(this.secondary as Context, this.tertiary as Order)
    }

    /**
     * Writes opcode 5 and the group, then pushes one object. Each recording method writes an
     * opcode and its int arguments to primary and pushes its objects to secondary, in exactly the
     * order applyChanges reads them back. Changing one side without the other desynchronises the
     * replay.
     */
    override fun a(group: Int, value: Any?) {
        val listener = this.primary as c38
        listener.b(5)
        listener.b(group)
        val observers = this.secondary as t38
        observers.g(value)
    }

    /**
     * Opcode 1 has no int arguments and pushes one object.
     */
    override fun b(value: Any?) {
        val listener = this.primary as c38
        listener.b(1)
        val observers = this.secondary as t38
        observers.g(value)
    }

    /**
     * Opcode 8 asks the replay to release the current node.
     */
    override fun c() {
        val listener = this.primary as c38
        listener.b(8)
    }

    /**
     * Opcode 3 is followed by three ints, which are read back in the same order.
     */
    override fun d(group: Int, key: Int, dataIndex: Int) {
        val listener = this.primary as c38
        listener.b(3)
        listener.b(group)
        listener.b(key)
        listener.b(dataIndex)
    }

    /**
     * Opcode 2 is followed by two ints.
     */
    override fun e(group: Int, size: Int) {
        val listener = this.primary as c38
        listener.b(2)
        listener.b(group)
        listener.b(size)
    }

    override fun g() {
        val listener = this.primary as c38
        listener.b(0)
    }

    override fun get(): Any? {
        return getValue()
    }

    /**
     * Opcode 7 pushes the block before the value, and the replay pops them in that order and
     * invokes the block with the current node and the value.
     */
    override fun h(value: Any?, block: Function2<Any?, Any?, Unit>) {
        val zoneModifier = this.primary as c38
        zoneModifier.b(7)
        val transactions = this.secondary as t38
        transactions.g(block)
        transactions.g(value)
    }

    /**
     * Opcode 6 is followed by one int and pushes one object.
     */
    override fun i(value: Int, data: Any?) {
        val listener = this.primary as c38
        listener.b(6)
        listener.b(value)
        val events = this.secondary as t38
        events.g(data)
    }

    /**
     * Records nothing.
     */
    override fun k() {
    }

    /**
     * With no interceptors, it returns a fixed sca(-100, "", uv3.a) result. Otherwise it starts
     * the chain at the first interceptor, and avf gets index 1 so that the next step resumes after
     * it. Any Throwable is logged only when request.g is set, and the same fixed result is
     * returned.
     */
    fun execute(): j98 {
        val sdkInstance = this.secondary as gqa
        val request = this.primary as e9a
        try {
            val chain = ct4(request, null)
            val interceptors = request.h
            val response = if (interceptors.size <= 0) {
                kc6(sca(-100, "", uv3.a), 1)
            } else {
                (interceptors[0] as rg6).a(avf(1, interceptors, chain, sdkInstance))
            }
            return response.b as j98
        } catch (e: Throwable) {
            if (request.g) {
                nc7.F(sdkInstance.a(), 1, e, bh8(this, 15), 4)
            }
            return sca(-100, "", uv3.a)
        }
    }

    /**
     * Serializes the payload through the kl6 held by the ms6 strategy and wraps the bytes in a
     * body with the stored media type.
     */
    override fun o(payload: Any?): Any {
        val subscription = this.tertiary as ms6
        val mediaType = this.primary as MediaType
        val subscriptionAds = this.secondary as vp6
        val array = (subscription.b as kl6)
            .d(subscriptionAds, payload)
        return RequestBody.create(mediaType, array)
    }

    /**
     * Reports a blank event tagged with the listener's a.a, passing false as the second argument.
     */
    override fun onFailure(requestId: je1, exception: Throwable) {
        val event = x9d()
        val requestId2 = this.tertiary as av0
        event.m = requestId2.a.a
        requestId2.b?.invoke(event, false)
    }

    /**
     * When inAppCache.a.q is true with a non-null string, it schedules tb0 only if a cache
     * strategy was supplied, then hands the string to the success callback. When it is true but
     * the string is null, nothing is reported. Otherwise it tries to parse the error body into an
     * event, ignores parse failures, falls back to a blank event, and reports it to the error
     * listener.
     */
    override fun onResponse(requestId: je1, inAppCache: pca) {
        if (inAppCache.a.q) {
            val html = inAppCache.b as String?
            if (html != null) {
                val context = this.primary as sx?
                if (context != null) {
                    abf.u(tb0(this, html, null, 16))
                }
                (this.secondary as zu0).a.invoke(html)
                return
            }
        } else {
            var baseEvent: x9d? = null
            val body = inAppCache.c
            if (body != null) {
                try {
                    val parsed = r9d.a(o1e.d(body.o()))
                    if (parsed != null) {
                        baseEvent = parsed
                    }
                } catch (ignored: Exception) {
                }
            }
            val metaEvent = baseEvent ?: x9d()
            val errorListener = this.tertiary as av0
            metaEvent.m = errorListener.a.a
            errorListener.b?.invoke(metaEvent, false)
        }
    }

    /**
     * Shrinks to 0.9 around the centre over 100 ms and holds that scale until onRelease restores
     * it.
     */
    override fun onPress() {
        val button = this.primary as t5d
        val frameLayout = (button.e.q as ConstraintLayout)
        val scaleAnimation: Animation = ScaleAnimation(1f, 0.9f, 1f, 0.9f, 1, 0.5f, 1, 0.5f)
        scaleAnimation.interpolator = DecelerateInterpolator()
        scaleAnimation.duration = 100L
        scaleAnimation.fillAfter = true
        frameLayout.startAnimation(scaleAnimation)
    }

    /**
     * Returns false only while this link's value is still the identical snapshot and the next link
     * is absent or not depleted. For a chain A then B with A unchanged but B changed, B reports
     * true, so A reports true as well.
     */
    fun isDepleted(): Boolean {
        val charRef = this.primary as jhb
        if (charRef.getValue() === this.tertiary) {
            val next = this.secondary as CaptureResult2?
            if (next == null || !next.isDepleted()) {
                return false
            }
        }
        return true
    }

    /**
     * Requires a section opened by registerXrefStream, otherwise it logs and ignores the entry.
     * The first offset recorded for a key is kept, and later duplicates are dropped.
     */
    fun addXrefEntry(key: fc1, offset: Long) {
        val streams = this.secondary as mld?
        if (streams == null) {
            Log.w("PdfBox-Android", "Cannot add XRef entry for '${key.a}' because XRef start was not signalled.")
            return
        }
        if (!streams.c.containsKey(key)) {
            (this.secondary as mld).c[key] = offset
        }
    }

    /**
     * Opens a new current section for addXrefEntry and registers it under streamKey, replacing any
     * section already stored there.
     */
    fun registerXrefStream(streamKey: Long, underlyingStream: lld?) {
        this.secondary = mld()
        @Suppress("UNCHECKED_CAST")
        val xrefStreams = this.primary as HashMap<Long, mld>
        xrefStreams[streamKey] = this.secondary as mld
        (this.secondary as mld).b = underlyingStream
    }

    /**
     * A self-handled campaign is only logged. Otherwise the view must build, must fit the screen
     * by its b dimension when ab0.Y holds, must match the current orientation, and needs a top
     * activity. A failed view build, size check or orientation check shows the test error dialog,
     * while a missing activity only logs.
     */
    fun showInApp(meta: ip1) {
        val activityReference = this.primary as Context
        val logger = this.secondary as gqa
        nc7.D(logger.a(), 0, null, null, d9(this, meta, 15), 7)
        val repository = y36.b(logger)
        if ("SELF_HANDLED" == meta.c) {
            meta as pua
            y36.a(logger)
            nc7.D(logger.a(), 0, null, null, pwa(this, 29), 7)
            return
        }
        val displayManager = kvc.l(activityReference)
        val view = repository.b.d(meta, displayManager, null)
        if (view == null) {
            nc7.D(logger.a(), 0, null, null, n6b(this, 0), 7)
            val message = "Something went wrong in creating the in-app view. Cannot show in-app.\n" +
                "    Try again or Contact MoEngage Support. Draft-id: " + this.tertiary as String
            showTestErrorDialog(message)
            return
        }
        if (ab0.Y(activityReference)) {
            val size1 = kvc.i(activityReference)
            val size2 = kvc.k(view)
            if (size1.b < size2.b) {
                showTestErrorDialog(
                    "Created in-app exceeds screen dimensions.\n Cannot show in-app, please check and edit the in-app template on MoEngage Dashboard."
                )
                return
            }
        }
        val orientation = kvc.f(activityReference)
        if (!kvc.d(orientation, meta.h)) {
            nc7.D(logger.a(), 0, null, null, n6b(this, 1), 7)
            showTestErrorDialog("Cannot show in-app in the current orientation")
            return
        }
        val topActivity = t66.e()
        val targetActivity: Activity
        if (topActivity == null) {
            nc7.D(logger.a(), 0, null, null, n6b(this, 2), 7)
            return
        } else {
            targetActivity = topActivity
        }
        val manager = repository.b
        manager.a(targetActivity, view, meta, false, null)
    }

    // Replays the recorded operations onto the node applier
    @Suppress("UNCHECKED_CAST")
    fun applyChanges(nodeMapper: d1, rememberManager: tw2) {
        // Replays the recorded stream: cursor walks the int stream and applyDepth walks the object
        // stack, with each opcode consuming the same arguments its recording method wrote. After a
        // full pass both buffers are cleared. Any exception is rethrown as z72 carrying the
        // buffers, the released-node audit and cursor-1, which is the last int read.
        // nodeMapper.k() runs whether or not the replay fails.
        val changeList = this.primary as c38
        val listEnd = changeList.b
        val nextBlocks = this.secondary as t38
        val auditor = t38()
        try {
            var cursor = 0
            var applyDepth = 0
            try {
                while (cursor < listEnd) {
                    when (changeList.a(cursor++)) {
                        0 -> nodeMapper.g()
                        1 -> nodeMapper.b(nextBlocks.b(applyDepth++))
                        2 -> nodeMapper.e(changeList.a(cursor++), changeList.a(cursor++))
                        3 -> nodeMapper.d(changeList.a(cursor++), changeList.a(cursor++), changeList.a(cursor++))
                        4 -> nodeMapper.j()
                        5 -> nodeMapper.a(changeList.a(cursor++), nextBlocks.b(applyDepth++))
                        6 -> nodeMapper.i(changeList.a(cursor++), nextBlocks.b(applyDepth++))
                        7 -> {
                            val block = nextBlocks.b(applyDepth++) as Function2<Any?, Any?, Any?>
                            val value = nextBlocks.b(applyDepth++)
                            block.invoke(nodeMapper.m(), value)
                        }
                        8 -> {
                            // The released node's b() is called only for x72 nodes that
                            // rememberManager accepts, but every released node is added to the
                            // audit list.
                            val node = nodeMapper.b
                            if (node is x72) {
                                if ((rememberManager.g as q48).j(node)) {
                                    node.b()
                                }
                            }
                            auditor.g(node)
                            nodeMapper.c()
                        }
                        else -> Unit
                    }
                }
                // Every pushed object should have been consumed exactly once; w82.a reports a
                // mismatch before the buffers are cleared.
                if (applyDepth != nextBlocks.b) {
                    w82.a("Applier operation size mismatch")
                }
                nextBlocks.j()
                changeList.b = 0
            } catch (ex: Exception) {
                throw z72(nextBlocks, auditor, changeList, cursor - 1, ex)
            }
        } finally {
            nodeMapper.k()
        }
    }

    /**
     * Passes true with the stored future, completer and idf.a() executor to q3e.g. The surface
     * value is only cast.
     */
    override fun onSuccess(value: Any?) {
        val surface = value as Surface
        q3e.g(
            true,
            this.primary as ListenableFuture<*>,
            this.secondary as ze1,
            idf.a()
        )
    }

    /**
     * A cancellation is passed to the completer as an srb labelled with the tertiary tag plus "
     * cancelled.". Any other failure completes the completer through b(null).
     */
    override fun onFailure(throwable: Throwable) {
        val isCanceled = throwable is CancellationException
        val cont = this.secondary as ze1
        if (isCanceled) {
            val cancellationException = srb((this.tertiary as String) + " cancelled.", throwable)
            q4f.f(null, cont.d(cancellationException))
        } else {
            cont.b(null)
        }
    }

    /**
     * Applies two downgrades. A config that ab0.T accepts becomes ARGB_8888 when the transform's
     * j() is false. A network read preference becomes DISABLED when the rtb's e flag, read under
     * its lock after a(), is false. A new request is built only if either downgrade happened;
     * otherwise the same instance is returned.
     */
    fun adjustConfig(request: gt8): gt8 {
        var config = request.b
        var networkPreference = request.o
        var adjustedForHardwareBitmap = false
        if (ab0.T(config)) {
            val transform = this.tertiary as kk5
            if (!transform.j()) {
                config = Bitmap.Config.ARGB_8888
                adjustedForHardwareBitmap = true
            }
        }
        if (request.o.readEnabled == true) {
            val xref = this.secondary as rtb
            val activeStreams = synchronized(xref) {
                xref.a()
                xref.e
            }
            if (!activeStreams) {
                networkPreference = ld1.DISABLED
                adjustedForHardwareBitmap = true
            }
        }
        return if (adjustedForHardwareBitmap) {
            gt8(
                request.a,
                config,
                request.c,
                request.d,
                request.e,
                request.f,
                request.g,
                request.h,
                request.i,
                request.j,
                request.k,
                request.l,
                request.m,
                request.n,
                networkPreference
            )
        } else {
            request
        }
    }

    /**
     * Forces ARGB_8888 when options.i is non-empty and the format is not in q.a, or when ab0.T
     * accepts the format but it is not allowed here or the kk5 rejects the size. The scale is FIT
     * whenever either dimension equals ej3.a. The seventh argument is true only when options.o is
     * set, options.i is empty and the format is not ALPHA_8.
     */
    fun buildRequest(options: uz5, optimalSize: i8b): gt8 {
        val config = options.i
        var format = options.g
        if ((config.isNotEmpty() && format !in q.a) ||
            (ab0.T(format) && (!isHardwareBitmapAllowed(options, format) || !(this.tertiary as kk5).a(optimalSize)))
        ) {
            format = Bitmap.Config.ARGB_8888
        }
        val textBlockOrImageVc = optimalSize.a
        val scaled = ej3.a
        val videoThumbnailTextView = if (textBlockOrImageVc == scaled || optimalSize.b == scaled) {
            yma.FIT
        } else {
            options.z
        }
        val animationDuration = options.o && options.i.isEmpty() && format != Bitmap.Config.ALPHA_8
        return gt8(
            options.a,
            format,
            null,
            optimalSize,
            videoThumbnailTextView,
            m.a(options),
            animationDuration,
            options.p,
            options.f,
            options.k,
            options.l,
            options.A,
            options.q,
            options.r,
            options.s
        )
    }

    /**
     * Kind 1 renders as "Request{" followed by the URI and "}" when no headers are present; other
     * kinds use the default.
     */
    override fun toString(): String {
        when (this.kind) {
            1 -> {
                val requestHeaders = this.secondary as List<*>?
                val builder = StringBuilder("Request{")
                builder.append(this.primary as Uri)
                if (requestHeaders != null && !requestHeaders.isEmpty()) {
                    val iterator = requestHeaders.iterator()
                    if (iterator.hasNext()) {
                        val first = iterator.next()
                        if (first == null) {
                            builder.append(' ')
                            throw NullPointerException()
                        }
                        ji4.e()
                        throw NullPointerException()
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: CaptureResult2? = null

        @JvmStatic
        @Throws(hka::class)
        fun fromInputStream(stream: InputStream): CaptureResult2? {
            var inputStream = stream
            val svgParser = rka()
            svgParser.a = null
            svgParser.b = null
            svgParser.c = false
            svgParser.e = false
            svgParser.f = null
            svgParser.g = null
            svgParser.h = false
            svgParser.i = null
            if (!inputStream.markSupported()) {
                inputStream = BufferedInputStream(inputStream)
            }
            try {
                inputStream.mark(3)
                // The two bytes are read little-endian, so 0x1F then 0x8B gives 31 + 139*256 =
                // 35615. An empty stream yields -1 + (-1 shl 8) = -257 and is left unwrapped.
                val magic = inputStream.read() + (inputStream.read() shl 8)
                inputStream.reset()
                // GZIP magic number
                if (magic == 35615) {
                    inputStream = BufferedInputStream(GZIPInputStream(inputStream))
                }
            } catch (ioe: IOException) {
                // Mark/reset error - ignore
            }
            try {
                // Lets the parser rewind within the first 4096 bytes.
                inputStream.mark(4096)
                svgParser.B(inputStream)
            } finally {
                try {
                    inputStream.close()
                } catch (_e: IOException) {
                    Log.e("SVGParser", "Exception thrown closing input stream")
                }
            }
            return svgParser.a
        }

        @JvmStatic
        fun obtainStyledAttributes(i: Int, i2: Int, context: Context, attrs: AttributeSet?, attrIds: IntArray): CaptureResult2 {
            return CaptureResult2(context, context.obtainStyledAttributes(attrs, attrIds, i, i2))
        }

        @JvmStatic
        fun isHardwareBitmapAllowed(feature: uz5, value: Bitmap.Config): Boolean {
            if (!ab0.T(value)) {
                return true
            }
            if (!feature.n) {
                return false
            }
            val terminationResult = feature.c
            if (terminationResult is k06) {
                val destructiveOnlyEnabled = terminationResult.b
                if (destructiveOnlyEnabled.isAttachedToWindow == true && !destructiveOnlyEnabled.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isDebugLoggingEnabled(): Boolean {
            return Log.isLoggable("FirebaseMessaging", 3) ||
                Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3)
        }

        @JvmStatic
        fun showTestErrorDialog(errorMessage: String?) {
            val currentActivity = t66.e() ?: return
            val dialogBuilder = AlertDialog.Builder(currentActivity)
            dialogBuilder.setMessage(errorMessage)
                .setTitle("Test in-app error")
                .setPositiveButton("OK", fb(26))
            currentActivity.runOnUiThread(xd9(dialogBuilder, 13))
        }

        @JvmStatic
        fun <T> awaitTask(task: Task<T>): T {
            try {
                return Tasks.await(task, 30L, TimeUnit.SECONDS)
            } catch (e: ExecutionException) {
                val cause = e.cause
                if (cause is IOException) {
                    throw cause
                }
                if (cause is RuntimeException) {
                    throw cause
                }
                throw IOException(e)
            } catch (e: InterruptedException) {
                throw IOException("SERVICE_NOT_AVAILABLE", e)
            } catch (e: TimeoutException) {
                throw IOException("SERVICE_NOT_AVAILABLE", e)
            }
        }

        @JvmStatic
        fun errorResult(request: uz5, error: Throwable): k04 {
            val errorPlaceholder = if (error is mh8) {
                val fallbackDrawable = request.G
                val fallbackResId = request.F
                m.b(request, fallbackDrawable, fallbackResId) ?: m.b(request, request.E, request.D)
            } else {
                val fallbackDrawable = request.E
                val fallbackResId = request.D
                m.b(request, fallbackDrawable, fallbackResId)
            }
            return k04(errorPlaceholder, request, error)
        }

        @JvmStatic
        fun copyFrom(source: gba): CaptureResult2 {
            val event = CaptureResult2(3, false)
            event.primary = source.a
            event.secondary = source.b
            event.tertiary = source.c
            return event
        }

        @JvmStatic
        fun findNamedElement(parent: bja, name: String): dja? {
            if (name == (parent as dja).c) {
                return (parent as dja)
            }
            for (node in parent.i()) {
                if (node !is dja) {
                    continue
                }
                if (name == node.c) {
                    return node
                }
                if (node is bja) {
                    val root = findNamedElement(node, name)
                    if (root != null) {
                        return root
                    }
                }
            }
            return null
        }
    }
}
