/*
 * Adapts one object, kept in target, to many callback and builder interfaces, with kind recording
 * which role the instance was built for. Each constructor sets kind and target together, and most
 * methods cast target to the one type their role expects, so calling a method meant for another
 * kind fails with ClassCastException. Only onResult and toString branch on kind; every other
 * method relies on the caller having used the matching constructor. Roles include trading-form
 * volume controls, gift-theme loading, render-cache lookups, task bridging, notification-bundle
 * reading, histogram-builder setup, client state changes and snapshot-scoped subscription tracking
 * in runAndWatch, which can replace target itself.
 */
package unnamed

import android.content.res.Resources
import android.location.Location
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.util.Size

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.taldaria.wazirx.models.gifts.GiftConfig
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit
import com.taldaria.wazirx.views.gifts.send.SendGiftThemeActivity

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.json.JSONArray
import org.json.JSONException

class DelegatingAdapter(kind: Int) : SupportedSizeProvider, MetricBuilder, InstanceFactory, ResultConsumer,
    ConnectionDriver, GiftConfigCallback, VolumeActionListener, ApiClientState, Continuation<Any?, Any?>,
    ClientCall, FloatAnimator {

    /**
     * Kind 7 wraps a builder for a double-valued histogram named metricName; setUnitSeconds,
     * setTelemetryDescription, setBucketBoundaries, build and toString all read this builder.
     */
    constructor(settings: SettingsActivityRef, metricName: String) : this(kind = 7) {
        target = InstrumentBuilder(metricName, InstrumentKind.HISTOGRAM, InstrumentValueType.DOUBLE, settings)
    }

    /**
     * Fixed at construction; onResult uses 21 to choose location delivery over config-update
     * parsing, and toString uses 7 to describe the histogram builder.
     */
    @JvmField
    val kind: Int = kind

    /**
     * The wrapped object whose type depends on kind; it is mutable because runAndWatch swaps in a
     * promoted manager.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 6 keeps only the aggregator map as target.
     */
    constructor(lastAggregatedSlots: Set<*>, aggregator: Map<*, *>) : this(
        kind = 6
    ) {
        target = aggregator
    }

    /**
     * The caller picks kind, so this constructor and the next can produce any role, including 21
     * for location delivery.
     */
    constructor(binder: Binder, instance: Any?, kind: Int) : this(kind = kind) {
        this.target = instance
    }

    constructor(instance: Any?, kind: Int) : this(kind = kind) {
        this.target = instance
    }

    constructor(databaseHelper: DatabaseHelper) : this(kind = 11) {
        target = databaseHelper
    }

    // kind = 0
    constructor() : this(kind = 0) {
        // Kind 0 holds a new Throttle built with 500L.
        target = Throttle(500L)
    }

    // kind = 1; wraps a copy of the original Bundle
    constructor(original: Bundle) : this(kind = 1) {
        // getString, getBoolean, getInteger, getJsonArray, getLocalizedString and
        // copyWithoutGoogleKeys read this copy, so later edits to the caller's Bundle are not
        // seen.
        target = Bundle(original)
    }

    // kind = 5
    constructor(renderCache: RenderCache, initializable: Initializable) : this(
        kind = 5
    ) {
        target = renderCache
        // Initialization runs during construction, after the render cache is stored, so
        // supportedKeys, getImageSize and getKeys never see an uninitialized instance.
        initializable.initialize()
    }

    override fun isSupported(): Boolean = true

    /**
     * The first numeric argument takes its magnitude from value and its sign from velocity, for
     * example value -3 with velocity 2 gives 3, and a zero velocity gives 0; target must be a
     * FloatSpec.
     */
    override suspend fun animate(
        scope: ChartScope,
        value: Float,
        velocity: Float,
        block: (Any?) -> Any?
    ): FloatValuePair = Animations.animate(
        scope, Math.abs(value) * Math.signum(velocity), value,
        AnimationSpecs.create(0.0f, velocity, 28), target as FloatSpec, block
    ) as FloatValuePair

    override fun decreaseVolume() {
        val react = target as TradeBuySellFormStopLimit
        val order = react.order
        if (order != null) {
            // The step is subtracted and the result clamped at zero, so amount 0.5 with step 1
            // gives 0 instead of -0.5.
            val newAmount = (react.amount - TradeBuySellFormStopLimit.readBaseStepper(react)).max(BigDecimal.ZERO)
            order.volume = newAmount
        }
        // The form is refreshed even when there is no order to update.
        react.refreshFromOrder()
    }

    override fun increaseVolume() {
        val react = target as TradeBuySellFormStopLimit
        val order = react.order
        if (order != null) {
            // Unlike decreaseVolume there is no upper clamp here.
            val newAmount = react.amount + TradeBuySellFormStopLimit.readBaseStepper(react)
            order.volume = newAmount
        }
        react.refreshFromOrder()
    }

    override fun onError(popupState: PopupState) {
        // The failure message shows the popup's title.
        val baseActivity: BaseActivity = target as SendGiftThemeActivity
        val str = popupState.title
        baseActivity.showMessage(NotificationType.FAILURE, str, DialogDismissHandler(baseActivity, 24))
    }

    override fun onGiftConfigLoaded(config: GiftConfig?) {
        val activity = target as SendGiftThemeActivity
        // A null config skips every update below but still hides the progress view.
        if (config != null) {
            activity.giftConfig = config
            val adapter = activity.artworkAdapter
            if (adapter != null) {
                val artworks = config.artworks
                // The adapter's list is replaced and then redrawn in full, before the previous
                // selection is re-applied against the new artworks.
                adapter.artworks = artworks
                adapter.notifyDataSetChanged()
            }
            SendGiftThemeActivity.applySelection(activity, activity.selectedArtwork)
        }
        activity.hideProgressView()
    }

    override fun resetVolume() {
        val react = target as TradeBuySellFormStopLimit
        val order = react.order
        if (order != null) {
            order.volume = react.amount
        }
        react.refreshFromOrder()
    }

    override fun refreshAmount() {
        val react = target as TradeBuySellFormStopLimit
        // Reassigning the current amount re-runs the amount property's setter with an unchanged
        // value.
        react.amount = react.amount
    }

    override fun supportedKeys(): Set<*> = (target as RenderCache).keys

    /**
     * Returns null when no renderer exists for the rule key or the renderer has no match for the
     * entry.
     */
    override fun getImageSize(entry: ScreenSpecEntry, ruleKey: RuleKey): Size? {
        val renderer = (target as RenderCache).rendererFor(ruleKey)
        if (renderer != null) {
            val match = renderer.find(entry)
            if (match != null) {
                return match.resolution.toSize()
            }
        }
        return null
    }

    override fun getKeys(ruleKey: RuleKey): List<*> {
        val renderer = (target as RenderCache).rendererFor(ruleKey)
        return if (renderer != null) {
            // Returns a new list of the renderer's entry keys, or an empty list when the rule key
            // has no renderer.
            ArrayList(renderer.entries.keys)
        } else emptyList<Any?>()
    }

    /**
     * Bridges a finished task into the stored completion source and returns null as the
     * continuation result.
     */
    override fun then(task: Task<Any?>): Any? {
        val taskCompletionSource = target as TaskCompletionSource<Location?>
        if (task.isSuccessful) {
            // trySet calls leave an already completed source unchanged instead of throwing.
            taskCompletionSource.trySetResult(task.result as Location?)
        } else {
            val exception = task.exception
            // A failed task with no exception throws NullPointerException here, so the source is
            // not completed in that case.
            Objects.requireNonNull(exception)
            taskCompletionSource.trySetException(exception!!)
        }
        return null
    }

    override fun accept(client: Any?, source: Any?) {
        val recaptchaClient: ItemHolder = client as RecaptchaClient
        val taskCompletionSource = source as TaskCompletionSource<*>
        val request = target as RecaptchaRequest
        // The callback is handed the caller's completion source, which this call never completes
        // itself.
        val resultCallback = TaskResultCallback(
            1,
            taskCompletionSource as TaskCompletionSource<Boolean?>
        )
        val service = recaptchaClient.getService() as RecaptchaServiceProxy
        val obtain = Parcel.obtain()
        // The parcel carries the interface token, the callback binder, then the request; the
        // preceding 1 is the usual marker that a non-null parcelable follows.
        obtain.writeInterfaceToken("com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService")
        obtain.writeStrongBinder(resultCallback)
        obtain.writeInt(1)
        request.writeToParcel(obtain, 0)
        // The request is sent as transaction code 1.
        service.transact(obtain, 1)
    }

    override fun onResult(value: Any?) {
        when (kind) {
            // Kind 21 carries a Location as target and forwards it to the listener's controller
            // after a debug log line.
            21 -> {
                val listener = value as GmsLocationController.LocationUpdateListener
                val location = target as Location
                OneSignalLog.log(LogLevel.DEBUG, "GMSLocationController onLocationChanged: $location", null)
                GmsLocationController.handleLocation(listener.controller, location)
            }
            else -> {
                val handler = value as ConfigUpdateHandler
                // Other kinds expect target to hold serialized update bytes; a parse failure makes
                // the whole call return silently with no callback.
                val update = try {
                    val bytes = target as ByteArray
                    ConfigUpdate.parseFrom(bytes, ProtoRegistry.shared)
                } catch (e: ProtoParseException) {
                    return
                }
                // Shared across all listeners, so the update callback fires at most once per call
                // even if several listeners see changes.
                var notified = false
                for (listener in handler.registration.listeners) {
                    val changedPackages = update.changedPackages()
                    val registry = CachedConfigLoader.LOCK
                    var changed = false
                    if (changedPackages != null && !changedPackages.isEmpty()) {
                        // Package names with no registered loader entry are ignored.
                        for (name in changedPackages as Collection<String>) {
                            val entry = registry.loaders[name] as LoaderEntry?
                            if (entry != null) {
                                val loader = entry.loader
                                val needsNotify: Boolean
                                if (!loader.cachingEnabled) {
                                    // Only loaders with caching disabled ask for a notification;
                                    // cached loaders never do, they just drop stale values.
                                    needsNotify = true
                                } else {
                                    val cached = loader.cached
                                    // A cached value is dropped when it is invalidated, its status
                                    // code is 3, or its staleness has expired.
                                    if (cached != null && (cached.invalidated || (cached.status as SnapshotStatus).code == 3 || loader.staleness.isExpired())) {
                                        // Re-check under the lock before dropping the cached value
                                        synchronized(loader) {
                                            val current = loader.cached
                                            // Re-testing inside the lock keeps two threads from
                                            // both dropping a value and incrementing the version
                                            // twice for the same stale entry.
                                            if (current != null && (current.invalidated || (current.status as SnapshotStatus).code == 3 || loader.staleness.isExpired())) {
                                                loader.cached = null
                                                (loader.versionHolder.version as AtomicInteger).incrementAndGet()
                                            }
                                        }
                                    }
                                    needsNotify = false
                                }
                                changed = changed or needsNotify
                            }
                        }
                    }
                    // The callback runs as soon as the first listener finds a change; later
                    // listeners still run their cache checks but cannot notify again.
                    if (changed && !notified) {
                        handler.callback.onUpdated()
                        notified = true
                    }
                }
            }
        }
    }

    /**
     * The builder methods return this so calls can be chained before build.
     */
    override fun setUnitSeconds(): MetricBuilder {
        val builder = target as InstrumentBuilder
        builder.unit = "s"
        return this
    }

    override fun onConnectionSuspended(i: Int) {}

    override fun onConnectionFailed(result: ConnectionOutcome, api: ApiDescriptor, isOptional: Boolean) {}

    /**
     * Wraps the provider's current value in a new ValueHolder on every call.
     */
    override fun get(): Any =
        ValueHolder((target as ValueProvider).get() as StoredValue)

    override fun setVolumeFromSlider() {
        val form = target as TradeBuySellFormStopLimit
        val baseWallet = form.baseWallet
        if (baseWallet != null) {
            val balance = baseWallet.balance
            if (balance != null) {
                val order = form.order
                if (order != null) {
                    // The float slider value goes through its string form so the BigDecimal holds
                    // the short decimal, for example balance 2.5 and slider 0.4 give 1.00; nothing
                    // happens without a wallet or balance.
                    val decimal = balance.multiply(
                        BigDecimal(
                            form.binding.volumeSlider.sliderValue.toString()
                        )
                    )
                    order.volume = decimal
                }
                form.refreshFromOrder()
            }
        }
    }

    fun buildResult(): HistogramInstrument? {
        return (target as InstrumentBuilder).build(Logger9(26)) as HistogramInstrument?
    }

    fun getBoolean(str: String): Boolean {
        val string = getString(str)
        // True for "1" or any case of "true", so "TRUE" gives true while "yes" or a missing key
        // gives false.
        return ("1" == string) || java.lang.Boolean.parseBoolean(string)
    }

    /**
     * Returns null for a missing or empty value, and also after logging a warning for text such as
     * "1.5" that is not an int.
     */
    fun getInteger(str: String): Int? {
        val string = getString(str)
        if (!TextUtils.isEmpty(string)) {
            try {
                return Integer.parseInt(string)
            } catch (unused: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of ${stripNotificationPrefix(str)}($string) into an int")
            }
        }
        return null
    }

    /**
     * Returns null for a missing value and for malformed JSON, logging a warning in the latter
     * case.
     */
    fun getJsonArray(str: String): JSONArray? {
        val string = getString(str)
        if (!TextUtils.isEmpty(string)) {
            return try {
                JSONArray(string)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key ${stripNotificationPrefix(str)}: $string, falling back to default")
                null
            }
        }
        return null
    }

    /**
     * str is the package searched for the resource and str2 the base key; a non-empty direct value
     * wins over the localized lookup.
     */
    fun getLocalizedString(resources: Resources, str: String, str2: String): String? {
        var strArr: Array<String?>? = null
        val string = getString(str2)
        return if (!TextUtils.isEmpty(string)) {
            string
        } else {
            // This key goes through getString, so it also falls back to the gcm.notification.
            // form.
            val string2 = getString("${str2}_loc_key")
            if (!TextUtils.isEmpty(string2)) {
                val identifier = resources.getIdentifier(string2, "string", str)
                if (identifier == 0) {
                    Log.w("NotificationParams", "${stripNotificationPrefix(str2)}_loc_key resource not found: $str2 Default value will be used.")
                    null
                } else {
                    val jsonArray = getJsonArray("${str2}_loc_args")
                    if (jsonArray != null) {
                        // Each array element is turned into text with optString, so a numeric
                        // argument 5 becomes "5".
                        val strArr2 = arrayOfNulls<String>(jsonArray.length())
                        val length = strArr2.size
                        for (i in 0 until length) {
                            strArr2[i] = jsonArray.optString(i)
                        }
                        strArr = strArr2
                    }
                    // Without an args array the resource is returned unformatted; an empty array
                    // still formats, and a placeholder then triggers the fallback below.
                    if (strArr == null) {
                        resources.getString(identifier)
                    } else {
                        try {
                            resources.getString(identifier, *strArr)
                        } catch (e: MissingFormatArgumentException) {
                            Log.w(
                                "NotificationParams",
                                "Missing format argument for ${stripNotificationPrefix(str2)}: ${Arrays.toString(strArr)} Default value will be used.",
                                e
                            )
                            null
                        }
                    }
                }
            } else {
                null
            }
        }
    }

    /**
     * Looks up key, falling back to the long prefix form when the short form is absent; for
     * example, a missing "gcm.n.body" with "gcm.notification.body" present returns the latter.
     */
    fun getString(key: String): String? {
        var key = key
        val bundle = target as Bundle
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            var key2 = ""
            if (!key.startsWith("gcm.n.")) {
                key2 = key
            } else {
                val replace = key.replace("gcm.n.", "gcm.notification.")
                if (bundle.containsKey(replace)) {
                    key2 = replace
                }
            }
            // If neither form exists the original key is kept and bundle.getString returns null.
            if (!key2.isEmpty()) {
                key = key2
            }
        }
        return bundle.getString(key)
    }

    override fun onListenerEnabled() {
        val listener = (target as TradeBuySellFormStopLimit).listener
        if (listener != null) {
            (listener as TradeFormController).setActive(true)
        }
    }

    /**
     * Always throws, so no request is ever returned while in this state.
     */
    override fun requireConnected(request: BaseRequest): BaseRequest =
        throw IllegalStateException("GoogleApiClient is not connected yet.")

    /**
     * Keeps only keys starting with "google.c.a." plus "from", removing everything else from the
     * copy.
     */
    fun copyWithoutGoogleKeys(): Bundle {
        val bundle = target as Bundle
        val bundle2 = Bundle(bundle)
        // Iterating the original's keys while removing from the copy avoids modifying the set
        // being iterated.
        for (next in bundle.keySet()) {
            if (!next.startsWith("google.c.a.") && next != "from") {
                bundle2.remove(next)
            }
        }
        return bundle2
    }

    override fun onConnected(bundle: Bundle?) {}

    override fun syncVolume() {
        val react = target as TradeBuySellFormStopLimit
        val order = react.order
        if (order != null) {
            order.volume = react.amount
        }
        react.refreshFromOrder()
    }

    override fun build(): Instrument? = buildResult()

    override fun onListenerDisabled() {
        val listener = (target as TradeBuySellFormStopLimit).listener
        if (listener != null) {
            (listener as TradeFormController).setActive(false)
        }
    }

    /**
     * target must be a non-null manager; a disposed one is reported through
     * Preconditions3.throwIllegalState before any work.
     */
    fun runAndWatch(broadcast: BroadcastHandle, function: () -> Any?): Any? {
        if (target as AbstractAndroidBackend? == null) {
            Preconditions3.throwIllegalState("Called runAndWatch on a manager that has been disposed of")
        }

        val manager = target as AbstractAndroidBackend?
        if (manager is SingleChannelManager) {
            val channel = manager.channel
            if (channel != null && channel != broadcast) {
                val newBroadcastMgr = MultiChannelManager()
                val onlySubscription = manager.channel
                if (onlySubscription == null) {
                    Preconditions3.throwIllegalState(
                        "promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second"
                    )
                }
                val subscriptions = manager.subscriptions
                val pending = newBroadcastMgr.pending
                if (subscriptions == null) {
                    // With no subscription set, the single stored subscription is the only one
                    // carried over.
                    pending.add(ChannelSubscription(onlySubscription, manager.subscription))
                } else {
                    // Walks the occupied slots of the subscription set, eight metadata bytes per word
                    val subscriptionKeys = subscriptions.elements
                    val subscriptionKeyArray = subscriptions.metadata
                    // The last metadata index to visit; with 4 metadata words this is 2, so
                    // indices 0 to 2 are scanned.
                    val subscriptionCount = subscriptionKeyArray.size - 2
                    if (subscriptionCount >= 0) {
                        var index = 0
                        while (true) {
                            var controlWord = subscriptionKeyArray[index]
                            if ((controlWord.inv() shl 7 and controlWord and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Gives 8 slots for every word before the last and 7 for the last:
                                // at index 2 of 2 the difference is 0, its inversion is -1, and
                                // the shift yields 1.
                                val slotCount = 8 - ((index - subscriptionCount).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A low byte below 0x80 marks an occupied slot, whose element
                                    // index is the word index times 8 plus the slot.
                                    if ((controlWord and 0xFFL) < 0x80L) {
                                        val indexKey = subscriptionKeys[(index shl 3) + slot]
                                        pending.add(ChannelSubscription(onlySubscription, indexKey))
                                    }
                                    controlWord = controlWord shr 8
                                }
                                // Only the last word has fewer than 8 slots, so this ends the scan
                                // after it.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            // Stops here when the last word was skipped by the word-level test
                            // above.
                            if (index == subscriptionCount) {
                                break
                            }
                            index++
                        }
                    }
                }
                // The new manager is committed before the old one is released and replaced, so
                // target never points at a released manager.
                newBroadcastMgr.commit()
                manager.release()
                target = newBroadcastMgr
            }
        }

        val current = target as AbstractAndroidBackend
        val readObserver = current.observerFor(broadcast)
        // The function runs inside a nested snapshot whose read observer is tied to this
        // broadcast, so reads made by the function are recorded for it.
        val previousSnapshot = SnapshotFunctions.currentSnapshot().nested(readObserver)
        current.watch(broadcast)
        val result = try {
            val enclosingSnapshot = previousSnapshot.swapCurrent()
            try {
                function()
            } finally {
                // The enclosing snapshot is restored and the nested one disposed even when the
                // function throws.
                SnapshotBase.registerCurrent(enclosingSnapshot)
            }
        } finally {
            previousSnapshot.dispose()
        }
        // Committing happens only after the function returns normally; an exception skips it.
        current.commit()
        return result
    }

    override fun setTelemetryDescription(): MetricBuilder {
        (target as InstrumentBuilder).description =
            "The duration of exporting a batch of telemetry records"
        return this
    }

    override fun setBucketBoundaries(): MetricBuilder {
        // The boundaries list is empty, and it is validated before being stored.
        val bucketBoundaries = Collections.emptyList<Double>()
        try {
            Objects.requireNonNull(bucketBoundaries, "bucketBoundaries must not be null")
            BucketBoundaryValidator.validate(bucketBoundaries)
        } catch (e: IllegalArgumentException) {
            // On invalid boundaries a warning is logged and the advice is left unchanged.
            HistogramInstrument.logger.warning("Error setting explicit bucket boundaries advice: " + e.message)
            return this
        } catch (e: NullPointerException) {
            HistogramInstrument.logger.warning("Error setting explicit bucket boundaries advice: " + e.message)
            return this
        }
        ((target as InstrumentBuilder).advice as AdviceBuilder).bucketBoundaries =
            Collections.unmodifiableList(ArrayList(bucketBoundaries))
        return this
    }

    override fun createFor(key: String): DriverConnection {
        // Opens the database afresh on every call and wraps it in a new connection.
        return SupportConnection((this.target as DatabaseHelper).openDatabase())
    }

    override fun clearSubscriptions() {
        val manager = target as StateManager
        // Every client is disconnected before the granted scopes are cleared.
        for (client in manager.clients.values) {
            (client as ItemHolder).disconnect()
        }
        manager.owner.grantedScopes = Collections.emptySet()
    }

    override fun rebuildLocked() {
        val manager = target as StateManager
        val lock = manager.lock
        // The state swap, its subscription clearing and the wake-up of waiters on the condition
        // all happen while holding the lock.
        lock.lock()
        try {
            val connecting = ConnectingState(manager, manager.settings, manager.optionalApis, manager.availability, manager.clientBuilder, lock, manager.context)
            manager.state = connecting
            connecting.clearSubscriptions()
            manager.condition.signalAll()
        } finally {
            manager.lock.unlock()
        }
    }

    fun enableAlgorithmicDarkening() {
        (target as WebSettingsBoundaryInterface).setAlgorithmicDarkeningAllowed(true)
    }

    fun enableForceDark() {
        (target as WebSettingsBoundaryInterface).setForceDark(2)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 7 describes itself through the histogram builder; other kinds use the
            // default description.
            7 -> (target as InstrumentBuilder).describe(javaClass.getSimpleName())
            else -> super.toString()
        }
    }
    companion object {
        @JvmStatic
        fun isNotificationFlagSet(extras: Bundle): Boolean {
            // The flag counts as set when "1" is stored under either the short or the long key
            // form.
            return "1" == extras.getString("gcm.n.e") || "1" == extras.getString(
                "gcm.n.e".replace(
                    "gcm.n.",
                    "gcm.notification."
                )
            )
        }

        @JvmStatic
        fun stripNotificationPrefix(str: String): String {
            // Removes the six-character "gcm.n." prefix, so "gcm.n.title" becomes "title" while
            // "gcm.notification.title" is unchanged.
            return if (str.startsWith("gcm.n.")) str.substring(6) else str
        }
    }
}
