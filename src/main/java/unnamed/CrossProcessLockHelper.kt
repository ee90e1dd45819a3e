/*
 * Keeps two untyped slots, first and second, that each constructor fills with different
 * collaborators, and every member casts them back to the types it expects, so a member only works
 * on an instance built for it. The companion's acquire locks a file and stores the channel in
 * first and the lock in second, which release later frees. The two serializer caches keep a
 * factory in first and a concurrent map in second that they fill on demand. block and unblock
 * share a counter in first and a flag in second under the instance monitor. handleDeliveryResponse
 * sends some failure responses on to resetCampaign or incrementShowCount, which read the same
 * SdkInstance in first and DeliveryRepository in second.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.widget.CheckBox
import androidx.cardview.widget.CardView
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.taldaria.wazirx.models.CheckboxField
import com.taldaria.wazirx.views.BottomSheetActivity
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.URISyntaxException
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

/**
 * Holds two values whose meaning depends on the constructor that created the instance;
 * each member reads them as the types it expects.
 */
class CrossProcessLockHelper : ResourceEncoder, FieldValueCollector, SerializerCache, ParametrizedSerializerCache,
    WithdrawOptionsListener, ApiResultListener, FutureCallback, SuccessContinuation<Any?, Any?> {
    /**
     * The type held here depends on the constructor used, and a member that casts it to another
     * type throws ClassCastException.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /** Builds one of the preset value pairs selected by [i]. */
    constructor(i: Int) {
        // Case 8 nests an instance built with 7, which takes the else branch, so that inner
        // instance holds a CaptureSessionStub and a MutableStates list; case 12 leaves both slots
        // null.
        when (i) {
            8 -> {
                val holder = StateHolder()
                holder.state = MutableStates.of(emptyList<Any?>())
                first = holder
                second = CrossProcessLockHelper(7)
            }
            9 -> {
                val a1 = PrimaryDefaults.INSTANCE
                val a2 = SecondaryDefaults.INSTANCE
                first = a1
                second = a2
            }
            12 -> {
            }
            else -> {
                first = CaptureSessionStub()
                second = MutableStates.of(emptyList<Any?>())
            }
        }
    }

    /**
     * The arguments go in the order second, then first, the reverse of the two-argument
     * constructor.
     */
    constructor(second: Any?, first: Any?, marker: Boolean) {
        this.second = second
        this.first = first
    }

    constructor(config: ConnectionConfig) {
        if (first as JsonHttpClient? == null) {
            try {
                first = JsonHttpClient(config.url)
            } catch (e: URISyntaxException) {
                // A malformed URL in the config comes out as IllegalArgumentException, with the
                // URISyntaxException as its cause.
                throw IllegalArgumentException("Failed to initialise connection", e)
            }
        }
        val client = first as JsonHttpClient
        first = client
        second = ConnectionOptions(2, false)
    }

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * getSerializer reads this pair: it invokes the factory and caches the result in the map,
     * keyed by Java class.
     */
    constructor(factory: (KClassKey) -> KSerializer<*>) {
        first = factory
        second = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * getParametrizedSerializer reads this pair; the map holds one ParametrizedCacheEntry per
     * class, and each entry caches results by type-argument list.
     */
    constructor(factory: (KClassKey, ArrayList<*>) -> KSerializer<*>) {
        first = factory
        second = ConcurrentHashMap<Any?, Any?>()
    }

    constructor()

    /**
     * The source must yield a BitmapDrawable or the cast throws; its bitmap is wrapped with the
     * pool from first and handed to the encoder in second.
     */
    override fun encode(data: Any, file: File, et: EncodeOptions): Boolean {
        val rba1 = data as TypedValueSource
        val encoder = second as BitmapEncoder
        val bitmap = (rba1.get() as BitmapDrawable).bitmap
        val pool = first as BitmapPool
        return encoder.encode(BitmapResource(pool, bitmap), file, et)
    }

    /**
     * Only a field with both a key and a selected value changes the map. Checked writes the
     * selected value; unchecked writes the unselected value if one exists, or else removes the key
     * from both maps. The whole map is then copied into the view's dataMap in every case.
     */
    override fun collectValues(map: HashMap<String, String>) {
        val b2 = second as CheckboxFieldView
        val checkboxField = first as CheckboxField
        val key: String? = checkboxField.key
        if (key != null) {
            val selectedValue = checkboxField.properties?.selectedValue
            if (selectedValue != null) {
                val g: CheckboxNode = b2.binding
                    ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                if ((g.checkBox as CheckBox).isChecked) {
                    map.put(key, selectedValue.toString())
                } else if (checkboxField.properties?.unselectedValue != null) {
                    map.put(key, checkboxField.properties?.unselectedValue.toString())
                } else {
                    map.remove(key)
                    b2.dataMap.remove(key)
                }
            }
        }
        b2.dataMap.putAll(map)
    }

    /**
     * On a miss the factory runs, and putIfAbsent keeps whichever entry got in first. Two threads
     * may both invoke the factory, but all callers get the same cached entry.
     */
    override fun getSerializer(ep: KClassKey): KSerializer<*> {
        val b2 = second as ConcurrentHashMap<Any?, Any?>
        val javaClass = JvmClassMapping.javaClassOf(ep)
        var entry = b2[javaClass]
        if (entry == null) {
            entry = CacheEntry((first as (KClassKey) -> KSerializer<*>).invoke(ep))
            val previous = b2.putIfAbsent(javaClass, entry)
            if (previous != null) {
                entry = previous
            }
        }
        return (entry as CacheEntry).serializer
    }

    /** Sends the stored parameters, including [jsonHttpClient] as the auth key, as JSON. */
    fun authenticate(jsonHttpClient: String) {
        val params = first as LinkedHashMap<String, Any?>
        // The key is written into the stored map itself, so it is also present in every later
        // send.
        params["auth_key"] = jsonHttpClient
        val b2 = second as JsonHttpClient
        // The serializer is created on first use and shared through the companion object by all
        // instances.
        if (jsonSerializer == null) {
            jsonSerializer = JsonSerializer()
        }
        val i = jsonSerializer!!
        b2.send(i.toJson(params))
    }

    override fun cancelClicked() {
        (first as AppDialog).dismiss()
    }

    /**
     * Schedules the task with zero delay only while the set in first has entries; it locks the
     * same monitor as block and unblock.
     */
    @Synchronized
    fun scheduleIfPending() {
        if (!(first as LinkedHashSet<*>).isEmpty()) {
            (second as DelayedTask).scheduleIn(0L)
        }
    }

    /**
     * A two-level cache: class to entry, then wrapped type-argument list to Result. Repeating a
     * call with the same class and the same arguments returns the same Result object.
     */
    override fun getParametrizedSerializer(ep: KClassKey, list: ArrayList<*>): Result<KSerializer<*>?> {
        val b2 = second as ConcurrentHashMap<Any?, Any?>
        val javaClass = JvmClassMapping.javaClassOf(ep)
        var entry = b2[javaClass]
        if (entry == null) {
            entry = ParametrizedCacheEntry()
            val previous = b2.putIfAbsent(javaClass, entry)
            if (previous != null) {
                entry = previous
            }
        }
        val arrayList = list.map { TypeRefWrapper(it as TypeRef) }
        val a1 = (entry as ParametrizedCacheEntry).serializers as ConcurrentHashMap<Any?, Any?>
        var putAbsent = a1[arrayList]
        if (putAbsent == null) {
            // runCatching stores a thrown factory error as a failed Result, so a failing
            // combination is cached and not retried.
            val result = runCatching {
                (first as (KClassKey, ArrayList<*>) -> KSerializer<*>).invoke(ep, list) as KSerializer<*>?
            }
            putAbsent = a1.putIfAbsent(arrayList, result)
            if (putAbsent == null) {
                putAbsent = result
            }
        }
        return putAbsent as Result<KSerializer<*>?>
    }

    /**
     * Returns true and raises the counter only while the flag in second is false; once the flag is
     * set it returns false and leaves the count as it is.
     */
    fun block(): Boolean {
        synchronized(this) {
            if (!(second as AtomicBoolean).get()) {
                (first as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    /**
     * Makes an empty file named by first in the store's files directory; createNewFile returns
     * false without error if the file already exists.
     */
    fun createMarker() {
        val marker = first as String
        try {
            val fileStore = second as FileStore
            File(fileStore.filesDir as File, marker).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".plus(marker), e)
        }
    }

    /** Lists the component registrars declared in the discovery service's metadata. */
    fun discover(): ArrayList<RegistrarEntry> {
        // A missing PackageManager, missing service info or a NameNotFoundException all leave
        // bundle null, which yields an empty list.
        val list = ArrayList<RegistrarEntry>()
        val a1 = second as RegistrarDiscovery
        val context = first as Context
        val a2 = a1.discoveryService as Class<*>
        var bundle: Bundle? = null
        try {
            val pm: PackageManager? = context.packageManager
            if (pm == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val info: ServiceInfo? = pm.getServiceInfo(ComponentName(context, a2), 128)
                if (info == null) {
                    Log.w("ComponentDiscovery", "$a2 has no service info.")
                } else {
                    bundle = info.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }
        val res: List<String>
        if (bundle == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.")
            res = Collections.emptyList()
        } else {
            val result = ArrayList<String>()
            res = result
            for (str in bundle.keySet()) {
                // A key counts only if it starts with the prefix and its value equals the
                // registrar interface name; for example the key
                // "com.google.firebase.components:a.B" gives RegistrarEntry("a.B", 0).
                if ("com.google.firebase.components.ComponentRegistrar" == bundle[str] && str.startsWith("com.google.firebase.components:")) {
                    result.add(str.substring("com.google.firebase.components:".length))
                }
            }
        }
        for (str2 in res) {
            list.add(RegistrarEntry(str2, 0))
        }
        return list
    }

    /**
     * A missing mandatory parameter logs DLV_MAND_PARM_MIS and stops. Statuses 410 and 412 inspect
     * the body, 200 and 409 pass silently, and any other status logs DLV_API_FLR. Failures are
     * logged only when the payload has a campaign context.
     */
    fun handleDeliveryResponse(co: DeliveryResponse, jp: DeliveryPayload, context: Context) {
        val string = jp.campaignContext
        val sdk = first as SdkInstance
        sdk.logger.log(message = PayloadLogMessage(this, jp, co, 8))
        val deliveryLogger = CoreInstanceProvider.getDeliveryLogger(sdk)
        if (co.isMandatoryParamMissing && string != null) {
            deliveryLogger.logFailure(string, "DLV_MAND_PARM_MIS")
            return
        }
        val i = co.statusCode
        if (i != 410 && i != 412) {
            if (i != 409 && i != 200 && string != null) {
                deliveryLogger.logFailure(string, "DLV_API_FLR")
                return
            }
        } else {
            val e: String = co.body
            val i2: String = jp.campaignId
            if (!e.isBlank()) {
                try {
                    // A body code of E002 resets the campaign and E001 raises its show count. Any
                    // other code, or a body that is blank, does nothing, and a parse error is
                    // logged.
                    val code = JSONObject(e).optString("code", "")
                    if (code == "E002") {
                        resetCampaign(context, e, i2)
                        return
                    }
                    if (code == "E001") {
                        incrementShowCount(i2)
                    }
                } catch (t: Throwable) {
                    sdk.logger.log(1, t, message = ErrorLogMessage(this, 3))
                    return
                }
            }
        }
    }

    /**
     * Hands the string stored in second to the presenter in first.
     */
    override fun onApiSuccess() {
        (first as ContinueWithEmailPresenter).handleSuccess(second as String)
    }

    /**
     * cameraId is not read; every registered callback receives the stub in first as the session.
     */
    fun notifyClosed(cameraId: String) {
        for (stateCallback in (second as CallbackList).callbacks as List<CameraCaptureSession.StateCallback>) {
            stateCallback.onClosed(first as CaptureSessionStub)
        }
    }

    override fun onApiError(x9d: ApiError) {
        (first as ContinueWithEmailPresenter).handleError(x9d)
    }

    fun notifyConfigureFailed(cameraId: String) {
        for (stateCallback in (second as CallbackList).callbacks as List<CameraCaptureSession.StateCallback>) {
            stateCallback.onConfigureFailed(first as CaptureSessionStub)
        }
    }

    fun notifyConfigured(cameraId: String) {
        for (stateCallback in (second as CallbackList).callbacks as List<CameraCaptureSession.StateCallback>) {
            stateCallback.onConfigured(first as CaptureSessionStub)
        }
    }

    fun onAnalyticsMessage(i: Int, bundle: Bundle) {
        // Builds the message with Locale.US so the number format does not depend on the device
        // locale, and prints it only when verbose logging is enabled for the tag.
        val format = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", *arrayOf<Any>(Integer.valueOf(i), bundle))
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", format, null)
        }
        val string: String? = bundle.getString("name")
        if (string != null) {
            // Events without a name are dropped, and missing params become an empty Bundle.
            val bundle2 = bundle.getBundle("params") ?: Bundle()
            val analyticsEventLogger: AnalyticsEventReceiver? =
                if ("clx" == bundle2.getString("_o")) first as BlockingEventLogger? else second as BreadcrumbEventReceiver?
            analyticsEventLogger?.onEvent(string, bundle2)
        }
    }

    override fun onFailure(exc: Throwable) {
        // Must run on the main thread. The node is cleared only if the failed request is still the
        // current one, so a late failure for an older request changes nothing.
        Threads.checkMainThread()
        val request = first as ProcessingRequest?
        val node = second as StatusBinding
        if (request === node.current as ProcessingRequest?) {
            LogUtil.debug("CaptureNode", "request aborted, id=" + (node.current as ProcessingRequest).requestId)
            val tracker = node.content as RequestTracker?
            if (tracker != null) {
                tracker.activeRequest = null
            }
            node.current = null
        }
    }

    override fun onSuccess(document: Any?) {
        document as Void?
    }

    fun onTypefaceResult(kq: TypefaceResult) {
        val executor = second as CallbackExecutor
        val callback = first as FontCallback
        val i = kq.result
        // A result of 0 posts the typeface to the callback; any other code posts a failure
        // carrying that code. Both go through the executor in second.
        if (i == 0) {
            executor.execute(CallbackRunnable(4, callback, kq.typeface))
        } else {
            executor.execute(FailureRunnable(callback, i, 1))
        }
    }

    @Throws(CameraAccessException::class)
    fun openCamera(str: String, stateCallback: CameraDevice.StateCallback) {
        val threads = second as CameraThreads
        val cameraManager = (first as ManagerProvider).get() as CameraManager
        val str2 = CameraIds.describe(str).plus("#openCamera")
        try {
            // The trace section is named from the camera id plus "#openCamera", and finally always
            // ends it. API 28 and above open through the executor; older versions use the camera
            // handler.
            Trace.beginSection(str2)
            if (Build.VERSION.SDK_INT >= 28) {
                Api28Compat.openCamera(cameraManager, str, threads.cameraExecutor.value as Executor, stateCallback)
            } else {
                cameraManager.openCamera(str, stateCallback, threads.cameraHandler())
            }
        } finally {
            Trace.endSection()
        }
    }

    /** Drops the stored campaign and asks the SDK to re-evaluate segments. */
    fun resetCampaign(context: Context, str: String, str2: String) {
        val repository = second as DeliveryRepository
        val sdk = first as SdkInstance
        // Deletes the campaign, refreshes the cache, then re-evaluates segments. A throw at any
        // step skips the steps after it and is only logged.
        try {
            sdk.logger.log(message = ReEvaluationLogMessage(0, this, str2, str))
            repository.storage.deleteCampaign(str2)
            repository.refreshCache()
            CoreInstanceProvider.getTriggerEvaluator(sdk).reEvaluate(context, EvaluationTrigger.SEGMENT_RE_EVALUATION, null)
        } catch (e: Throwable) {
            sdk.logger.log(1, e, message = ReEvaluationErrorMessage(this, 2))
        }
    }

    override fun getEncodeStrategy(et: EncodeOptions): EncodeStrategy {
        // Returns TRANSFORMED whatever options are passed.
        return EncodeStrategy.TRANSFORMED
    }

    fun release() {
        // The lock is released before the channel closes. If the release throws IOException, the
        // close is not reached and the error is only logged.
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    override fun then(task: Any?): Task<Any?>? {
        val bool2 = task as Boolean
        val b2 = second as CrashReportController
        // False deletes the cached session files and all three report directories, marks unsent
        // reports as handled, and returns a completed task.
        if (!bool2) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val fileStore = b2.fileStore
            val rVarFilt = CrashReportController.sessionFileFilter
            for (file in FileStore.toFileList((fileStore.filesDir as File).listFiles(rVarFilt)) as List<File>) {
                file.delete()
            }
            val reportsStore = b2.reportingCoordinator.persistence.fileStore
            ReportFiles.deleteAll(FileStore.toFileList((reportsStore.reportsDir as File).listFiles()))
            ReportFiles.deleteAll(FileStore.toFileList((reportsStore.priorityReportsDir as File).listFiles()))
            ReportFiles.deleteAll(FileStore.toFileList((reportsStore.nativeReportsDir as File).listFiles()))
            b2.unsentReportsHandled.trySetResult(null)
            return Tasks.forResult(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val arbiter = b2.dataCollectionArbiter
        if (bool2) {
            (arbiter.explicitApproval as TaskCompletionSource<Any?>).trySetResult(null)
            return (first as Task<Any?>).onSuccessTask(b2.backgroundWorker.executor as WorkerExecutor, SendReportsContinuation(this, 15))
        }
        Checks.fail("An invalid data collection token was used.")
        return null
    }

    fun setShadowPadding(i: Int, i2: Int, i3: Int, i4: Int) {
        val cardView = second as CardView
        cardView.d.set(i, i2, i3, i4)
        val rect = cardView.c
        CardView.a(cardView, i + rect.left, i2 + rect.top, i3 + rect.right, i4 + rect.bottom)
    }

    fun unblock() {
        synchronized(this) {
            (first as AtomicInteger).decrementAndGet()
            // Every unblock must follow a successful block. The decrement happens before the
            // check, so an unbalanced call throws with the counter already below zero.
            if ((first as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /** Increments the stored show count of the campaign and refreshes the cache. */
    fun incrementShowCount(str: String) {
        (first as SdkInstance).logger.log(message = CampaignLogMessage(str, 21, this))
        val wipeBucketConfigData = second as DeliveryRepository
        // Returns silently if no campaign is stored. The new state keeps the status, stamps the
        // current time and adds one to the count, for example 3 becomes 4.
        val record = wipeBucketConfigData.storage.getCampaign(str) ?: return
        wipeBucketConfigData.updateState(CampaignState(record.state.showCount + 1L, Clock.currentMillis(), record.state.status), str)
        wipeBucketConfigData.refreshCache()
    }

    /**
     * The withdraw screen opens before the dialog in first is dismissed.
     */
    override fun withdrawClicked() {
        (second as BottomSheetActivity).openWithdrawScreen()
        (first as AppDialog).dismiss()
    }

    companion object {
        @JvmField
        var jsonSerializer: JsonSerializer? = null

        /** Takes the lock file shared between processes; returns null if it cannot be acquired. */
        @JvmStatic
        fun acquire(context: Context): CrossProcessLockHelper? {
            var fileChannel: FileChannel? = null
            var fileLock: FileLock? = null
            try {
                // The lock file lives in the app's files directory, and lock() blocks until no
                // other process holds it.
                val file = File(context.filesDir, "generatefid.lock")
                fileChannel = RandomAccessFile(file, "rw").channel
                fileLock = fileChannel.lock()
                return CrossProcessLockHelper(fileChannel, fileLock)
            } catch (th: Throwable) {
                // Any other throwable is rethrown. These three are logged, whatever was already
                // opened is released or closed, and null is returned.
                if (th !is IOException && th !is Error && th !is OverlappingFileLockException) {
                    throw th
                }
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    th
                )
                if (fileLock != null) {
                    try {
                        fileLock.release()
                    } catch (e3: IOException) {
                        // ignored
                    }
                }
                if (fileChannel != null) {
                    try {
                        fileChannel.close()
                    } catch (e4: IOException) {
                        // ignored
                    }
                }
                return null
            }
        }
    }
}
