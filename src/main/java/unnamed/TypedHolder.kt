/*
 * Wraps one object, `common`, behind many listener and builder interfaces, with an integer `type`
 * chosen by the constructor. Each interface method casts `common` to the type that method needs.
 * Calling a method that does not match how the holder was built throws ClassCastException. `type`
 * is read only in the type-based constructor, `stopRepeating`, `startRepeating` and `toString`.
 * The other constructors each set a fixed type and build the matching `common`, such as shared
 * preferences, an insets controller, a counter builder or a spring spec.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.behavior.SwipeDismissBehavior
import com.taldaria.wazirx.models.MetadataLink
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenWalletAction
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellField
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragmentHolder
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity
import com.taldaria.wazirx.views.settings.PdfViewerActivity
import com.taldaria.wazirx.views.settings.SettingsActivity
import com.taldaria.wazirx.views.wallet.fundTransfer.WalletAmountField
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TreeMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException

/**
 * The interfaces implemented here are only entry points: the constructor used decides which of
 * them can actually work on `common`.
 */
open class TypedHolder : RepeatPressListener, Disposable, CounterBuilder, MetadataLinkListener,
                    DoneListener, MotionSpecSource, Callback, ProfileDiagnostics,
                    ProfileResultListener, MessageReceiver, ViewAction, WalletSelectListener,
                    ErrorListener, RemoteCallback, ProfileFetchListener, SettingsLoadListener,
                    ValueSource {

    val type: Int
    val common: Any?

    constructor(type: Int) {
        this.type = type
        when (type) {
            4 -> {
                val store = ValuesStore(1)
                common = store
                // An inactive store is activated and marked installed. If it is inactive but
                // already marked installed, `fail` is called first.
                if (!store.active) {
                    if (store.installed) {
                        RuntimeErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.activate()
                    store.installed = true
                }
            }
            5 -> common = SerializedMessage()
            14 -> {
                val quirks = DeviceQuirks.quirks
                // Holds the ExtraCroppingQuirk entry from the device quirks, or null when that
                // quirk is absent.
                common = DeviceQuirks.all().get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
            }
            // Type 15's LinkedHashMap is the map that `addMigration` fills.
            15 -> common = LinkedHashMap<Any?, Any?>()
            else -> {
                common = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Wraps an existing object unchanged, and `of` uses this with type 1.
     */
    constructor(common: Any?, type: Int) {
        this.type = type
        this.common = common
    }

    constructor(view: View) {
        this.type = 19
        // On API 30 and later the view-backed InsetsControl is used; older versions get
        // LegacyInsetsControl.
        this.common = if (Build.VERSION.SDK_INT >= 30) {
            InsetsControl(view, 17).also { it.view = view }
        } else {
            LegacyInsetsControl(view, 17)
        }
    }

    constructor(meterContext: MeterContext, name: String) {
        this.type = 16
        this.common = CounterSpecBuilder(name, InstrumentKind.UP_DOWN_COUNTER, ValueKind.LONG, meterContext)
    }

    /**
     * Uses a marker file in the no-backup directory, which Android excludes from backup, to detect
     * restored preferences. A newly created marker alongside non-empty preferences means the data
     * came from elsewhere, so it is cleared.
     */
    constructor(context: Context) {
        this.type = 21
        this.common = context.getSharedPreferences("com.google.android.gms.appid", 0)
        val noBackupFilesDir = context.noBackupFilesDir
        val fileToWriteTo = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!fileToWriteTo.exists()) {
            try {
                if (fileToWriteTo.createNewFile()) {
                    // Locks on `this`, the same monitor `clearPrefs` holds through @Synchronized.
                    val empty = synchronized(this) {
                        (this.common as SharedPreferences).all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clearPrefs()
                    }
                }
            } catch (e: IOException) {
                // Level 3 is DEBUG, so a failed create is only logged when debug logging is
                // enabled for the tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    constructor(controller: WindowInsetsController) {
        this.type = 19
        this.common = InsetsControl(null as View?, 17).also { it.controller = controller }
    }

    constructor(dampingRatio: Float, stiffness: Float) {
        this.type = 26
        this.common = SpringMotionSpec(dampingRatio, stiffness, 0.01f)
    }

    /**
     * Type 24 works on a TradeBuySellField and every other type on a WalletAmountField. Clearing
     * the timer reference leaves nothing to cancel later.
     */
    override fun stopRepeating() {
        when (this.type) {
            24 -> {
                val field = this.common as TradeBuySellField
                field.repeatTimer?.cancel()
                field.repeatTimer = null
            }
            else -> {
                val field = this.common as WalletAmountField
                field.repeatTimer?.cancel()
                field.repeatTimer = null
            }
        }
    }

    /**
     * Once the job is inactive, cancelling is skipped.
     */
    override fun dispose() {
        if (isDisposed()) {
            return
        }
        (this.common as BackgroundJob).cancel(null)
    }

    /**
     * Keeps a two-level index, start version to a TreeMap of end version to migration. For
     * example, 1→2 and 1→3 share the inner map under key 1, sorted by end version. Adding 1→2 a
     * second time replaces the earlier one with a warning.
     */
    fun addMigration(migration: SchemaMigration) {
        val startVersion = migration.fromVersion
        val endVersion = migration.toVersion
        val migrationsByStart = this.common as LinkedHashMap<Int, Any?>
        var target = migrationsByStart[startVersion]
        if (target == null) {
            target = TreeMap<Int, SchemaMigration>()
            migrationsByStart[startVersion] = target
        }
        val targetMap = target as TreeMap<Int, SchemaMigration>
        if (targetMap.containsKey(endVersion)) {
            Log.w("ROOM", "Overriding migration " + targetMap[endVersion] + " with " + migration)
        }
        targetMap[endVersion] = migration
    }

    override fun build(): Counter = (this.common as CounterSpecBuilder).buildInstrument(SwitchFunction(28)) as Counter

    /**
     * A StaticMotion is returned unchanged. Any other motion is wrapped with the negated offset,
     * so an offset of 12 becomes -12.
     */
    fun withNegatedOffset(decayAnimation: Motion): Motion {
        if (decayAnimation is StaticMotion) {
            return decayAnimation
        }
        return OffsetMotion(
            -(this.common as OffsetSource).offset(),
            decayAnimation
        )
    }

    override fun onLinkClicked(it: MetadataLink?) {
        (this.common as MetadataSheet).openLink(it)
    }

    override fun doneClicked() {
        (this.common as MetadataSheet).optionsDialog?.dismiss()
    }

    override fun setDescription(description: String): CounterBuilder {
        (this.common as CounterSpecBuilder).description = description
        return this
    }

    @Throws(FileNotFoundException::class)
    override fun onResponse(call: Call, response: Response) {
        val activity = this.common as PdfViewerActivity
        try {
        if (response.isSuccessful) {
            val file = File(activity.cacheDir, call.request().url.pathSegments.last())
            val stream = FileOutputStream(file, false)
            val sink = StreamSink(stream, SinkTimeout())
            val bufferedSink = BufferedStreamSink(sink)
            try {
                response.body?.source()?.let { bufferedSink.writeAll(it) }
            } finally {
                // Closing in `finally` releases the file stream even when the copy throws.
                bufferedSink.close()
            }
            activity.runOnUiThread(ActivityTask(11, activity, file))
        }
        } finally {
            // The response is closed whether or not it succeeded or the write failed. A failed
            // response writes nothing.
            response.close()
        }
    }

    /**
     * Ignores `index` and returns the same spring spec for every position.
     */
    override fun get(index: Int): MotionSpec = this.common as SpringMotionSpec

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    @Throws(JSONException::class)
    override fun onMessage(error: String) {
        (this.common as SocketSession).listener?.handleMessage(error.toString())
    }

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
    }

    override fun isDisposed(): Boolean {
        return !(this.common as BackgroundJob).isActive()
    }

    override fun setUnit(unit: String): CounterBuilder {
        (this.common as CounterSpecBuilder).unit = unit
        return this
    }

    override fun perform(view: View): Boolean {
        val behavior = this.common as SwipeDismissBehavior<*>
        if (behavior.w(view)) {
            // A layoutDirection of 1 is right-to-left. With a view 300 px wide, `d` 0 and RTL, the
            // offset is -300; the same pairing in the other direction gives +300.
            val direction = view.layoutDirection == 1
            val swipeDirection = behavior.d
            val targetValue = if (
                (swipeDirection == 0 && direction) ||
                (swipeDirection == 1 && !direction)
            ) {
                -view.width
            } else {
                view.width
            }
            val propertyAnimators = ViewCompatRegistry.propertyAnimators
            // Shifts the view by one full width and hides it, then returns true. When `w(view)` is
            // false, the view is left untouched.
            view.offsetLeftAndRight(targetValue)
            view.alpha = 0.0f
            return true
        }

        return false
    }

    /**
     * Cancelling the old timer first keeps one timer per field. The new task runs at once and then
     * every 100 ms until `stopRepeating` is called.
     */
    override fun startRepeating() {
        when (this.type) {
            24 -> {
                val field = this.common as TradeBuySellField
                field.repeatTimer?.cancel()
                val timer = Timer()
                field.repeatTimer = timer
                timer.schedule(TradeFieldTimerTask(field, 1), 0L, 100L)
            }
            else -> {
                val field = this.common as WalletAmountField
                field.repeatTimer?.cancel()
                val timer = Timer()
                field.repeatTimer = timer
                timer.schedule(AmountFieldTimerTask(field, 1), 0L, 100L)
            }
        }
    }

    override fun onResultReceived(code: Int, ex: Any?) {
        // Code 9 and any unlisted code map to an empty name.
        val resultName = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only the I/O, missing-profile and parse results are logged as errors with `ex` attached;
        // all others are logged at debug level. `resultCode` is set in every case.
        if (code == 7
            || code == 6
            || code == 8) {
                Log.e("ProfileInstaller", resultName, ex as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }

        (this.common as ProfileInstallReceiver).resultCode = code
    }

    override fun onWalletSelected(wallet: Wallet?) {
        // A null wallet, or a holder with no fragment, does nothing.
        if (wallet != null) {
            val host = (this.common as WalletSelectionSheet).host
            val fragment = (host.controller as TradeFragmentHolder).fragment
            if (fragment != null) {
                OpenWalletAction(wallet.currencyConfig.currencyType).trigger(fragment.context, null)
            }
        }
    }

    override fun onError(it: String) {}

    /**
     * Both RemoteCallback paths resume the same PendingResult, one with the failure and one with
     * the response.
     */
    override fun onFailure(call: RemoteCall, e: Throwable) {
        (this.common as PendingResult<Any?>).resumeWith(Result.failure(e))
    }

    override fun onResponse(call: RemoteCall, response: RemoteResponse) {
        (this.common as PendingResult<Any?>).resumeWith(Result.success(response))
    }

    @Synchronized
    fun clearPrefs() {
        (this.common as SharedPreferences).edit().clear().commit()
    }

    override fun profileFetchFailed(error: ApiError) {
        val activity = this.common as ReKycJourneyActivity
        activity.refreshJourney()
        activity.hideProgressView()
    }

    override fun profileFetched(profile: UserProfile) {
        val activity = this.common as ReKycJourneyActivity
        activity.refreshJourney()
        activity.hideProgressView()
    }

    /**
     * The child at `index` is looked up and handled before `removeViewAt` runs. When no child is
     * found, the removal is still attempted.
     */
    fun removeChildAt(index: Int) {
        (this.common as RecyclerView).apply {
            this.getChildAt(index)?.let {
                this.r(it)
                it.clearAnimation()
            }
            removeViewAt(index)
        }
    }

    override fun onLoadFailed(error: ApiError) {
        // A presenter with no attached view makes each step a no-op.
        val presenter = this.common as SettingsPresenter
        (presenter.attachedView() as PresentableActivity?)?.let { (it as SettingsActivity).hideProgressView() }
        (presenter.attachedView() as PresentableActivity?)?.let { (it as SettingsActivity).refreshItems() }
    }

    // Writes the message size as a varint prefix, then the message itself.
    fun writeDelimitedTo(stream: FileOutputStream) {
        val message = this.common as SerializedMessage
        val size = message.size
        val sink = StreamSink(stream, SinkTimeout())
        val bufferedSink = BufferedStreamSink(sink)
        // ReverseWriter fills its buffer backwards. Moving `position` down by `length` reserves
        // the prefix bytes in front of anything written so far.
        val writer = ReverseWriter()
        var value = size
        if (value >= 0) {
            // Each varint byte carries 7 bits, so the size bounds decide the byte count: up to 127
            // takes 1 byte, up to 16383 takes 2, and a 32-bit non-negative value takes at most 5.
            val length = when {
                (value and 0x7f.inv()) == 0 -> 1
                (value and 0x3fff.inv()) == 0 -> 2
                (value and 0x1fffff.inv()) == 0 -> 3
                (value and -0x10000000) == 0 -> 4
                else -> 5
            }
            writer.require(length)
            var position = writer.position - length
            writer.position = position
            // Writes low 7-bit groups first and sets 0x80 on every byte but the last. For 300 this
            // gives length 2 and the bytes 0xAC then 0x02.
            while ((value and 0x7f.inv()) != 0) {
                writer.bytes[position] = ((value and 0x7f) or 0x80).toByte()
                value = value ushr 7
                position++
            }
            writer.bytes[position] = value.toByte()
        } else {
            // A negative size is widened to a sign-extended long, so its length comes from
            // `VarInts.sizeOf`.
            var longValue = value.toLong()
            val length = VarInts.sizeOf(longValue)
            writer.require(length)
            var position = writer.position - length
            writer.position = position
            while ((longValue and 0x7fL.inv()) != 0L) {
                writer.bytes[position] = ((longValue and 0x7fL) or 0x80L).toByte()
                longValue = longValue ushr 7
                position++
            }
            writer.bytes[position] = longValue.toByte()
        }
        writer.emitSegment()
        bufferedSink.writeAll(writer.buffer)
        // Buffered prefix bytes are pushed to the sink before `message.writeTo` writes straight to
        // the stream, so the prefix comes first. A closed sink reaches `illegalState` instead.
        if (!bufferedSink.closed) {
            val buffer = bufferedSink.buffer
            val byteCount = buffer.size
            if (byteCount > 0L) {
                sink.write(buffer, byteCount)
            }
            message.writeTo(stream)
            return
        }
        Failures.illegalState("closed")
    }

    override fun toString(): String {
        return when (this.type) {
            // Only type 16 has a custom description, built from the counter spec and this class's
            // simple name.
            16 -> (this.common as CounterSpecBuilder).describe(javaClass.simpleName)
            else -> super.toString()
        }
    }

    /**
     * Clears the list before refreshing, so the screen shows no items.
     */
    override fun onLoadedEmpty() {
        val presenter = this.common as SettingsPresenter
        (presenter.attachedView() as PresentableActivity?)?.let { (it as SettingsActivity).hideProgressView() }
        (presenter.attachedView() as PresentableActivity?)?.let { (it as SettingsActivity).items = emptyList() }
        (presenter.attachedView() as PresentableActivity?)?.let { (it as SettingsActivity).refreshItems() }
    }

    /**
     * Exposes the wrapped object without a cast.
     */
    override operator fun get(): Any? {
        return this.common
    }

    companion object {
        @JvmStatic
        fun of(instance: Any?): TypedHolder? {
            if (instance != null) {
                return TypedHolder(instance, 1)
            }
            ErrorReporter.fail("instance cannot be null")
            return null
        }
    }
}
