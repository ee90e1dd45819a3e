/*
 * One adapter class implements many listener and callback interfaces, and the pair of type and
 * target decides what an instance serves. Each method casts target to the class it needs, so an
 * instance only works for the methods that match its target; any other call fails with
 * ClassCastException. The Int constructor builds a default target for some type codes, while the
 * other constructors wrap a target supplied by the caller. Only onApplyWindowInsets and toString
 * branch on type; the other methods depend on target alone. Instances cover futures trading
 * sheets, database rows, lookup maps, caches, permission results, window insets, profile loading
 * and the sending of cached crash reports.
 */
package unnamed

import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk
import androidx.fragment.app.FragmentManager
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AddressBookVerificationConfig
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.action.FuturesClosePositionAction
import com.taldaria.wazirx.models.action.OpenAdjustMarginAction
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.views.exchange.futures.myActivity.closePosition.FuturesClosePositionAtPriceField
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradePresenter
import com.taldaria.wazirx.views.kyc.level3.grandmaster.loading.GrandMasterLoadingActivity
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationStepsActivity
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.LinkedHashMap
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class CallbackAdapter : WindowInsetsListener, FuturesOrderListener, SuccessContinuation<Any?, Any?>,
    RefreshCallback, AddressConfigListener, PermissionResultCallback, InstanceProvider,
    SocketMessageCallback, FuturesPositionListener, ProfileFetchListener, PriceFieldListener,
    LoadCallback, ConnectionListener {

    /**
     * Read only by onApplyWindowInsets (4 against every other value) and by toString (14); every
     * other method ignores it.
     */
    @JvmField
    val type: Int

    /**
     * The receiver for each method, cast on every call to the class that method expects; a wrong
     * pairing surfaces only when the method runs.
     */
    @JvmField
    val target: Any?

    constructor(i: Int) {
        type = i
        // Codes without a listed branch get an empty CopyOnWriteArrayList; codes 12 and 18 store
        // null when the quirk registry has no such quirk.
        target = when (i) {
            1 -> ApiClient.getInstance().create(OpenOrdersService::class.java) as OpenOrdersService
            // Type 8's map backs findByKey, findById and valuesList.
            8 -> HashMap<String, NamedCount?>()
            // Type 9 starts with an empty pool that recycle fills.
            9 -> ArrayDeque<ConfigCheckLambda>(0)
            // Both cache variants are reached through getOrCompute, so callers need not know which
            // one the API level chose.
            10 -> if (Build.VERSION.SDK_INT >= 24) ConcurrentValueCache(1) else LegacyValueCache(0)
            12 -> DeviceQuirkRegistry.getQuirks()
                .get(CloseCameraDeviceOnCameraGraphCloseQuirk::class.java) as CloseCameraDeviceOnCameraGraphCloseQuirk?
            14 -> ConcurrentHashMap<Any?, Any?>()
            18 -> DeviceQuirkRegistry.getQuirks().get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            else -> CopyOnWriteArrayList<Any?>()
        }
    }

    constructor(target: Any?, i: Int) {
        type = i
        this.target = target
    }

    /**
     * Type 5 wraps the flag in an AtomicBoolean so it can be read and changed across threads.
     */
    constructor(z: Boolean) {
        type = 5
        target = AtomicBoolean(z)
    }

    /**
     * The Long argument is not stored; type is always 20.
     */
    constructor(target: JSONObject, l: Long) {
        type = 20
        this.target = target
    }

    /**
     * Stops the repeating timer that onHidden starts and clears the field, so the next onHidden
     * begins with no timer to cancel.
     */
    override fun onVisible() {
        val field = target as FuturesClosePositionAtPriceField
        val timer = field.timer
        timer?.cancel()
        field.timer = null
    }

    override fun showOrderSheet(order: FuturesOrder) {
        // Returns without showing anything when the presenter has no fragment or the fragment has
        // no context.
        val fragment = (target as FuturesTradePresenter).fragment ?: return
        val context = fragment.context ?: return

        // The ref starts empty and is filled after build, so OrderSheetCallback, created before
        // the dialog exists, can still reach the dialog that holds the sheet.
        val dialogRef = Ref.ObjectRef<AppDialog>()
        val callback = OrderSheetCallback(fragment, dialogRef)
        val sheet = FuturesOrderSheet(context, order, callback)

        val builder = DialogBuilder(context, ThemeProvider.currentTheme().styleRes)
        val config = builder.config as DialogConfig
        config.presentationStyle = DialogStyle.BOTTOM_SHEET
        builder.setContentView(sheet)
        config.dismissHandler = DialogCallbacks(11)
        config.backgroundColor = StyleUtils.resolveColor(
            context.theme, ThemeProvider.currentTheme().styleRes, intArrayOf(R.attr.transparent), 0, 0
        )
        config.cornerRadius = 0
        config.dialogBackgroundColor = StyleUtils.resolveColor(
            context.theme, ThemeProvider.currentTheme().styleRes, intArrayOf(R.attr.form_dialog_background), 0, 0
        )
        val bottomSheetFragment = builder.build()
        // Assigned before show so that even the first callback from the sheet finds the dialog.
        dialogRef.element = bottomSheetFragment
        bottomSheetFragment.show()
    }

    override fun refreshContent() {
        (target as ContentRefresher).refresh()
    }

    override fun setVerificationConfig(config: AddressBookVerificationConfig) {
        (target as AddressVerificationStepsActivity).verificationConfig = config
    }

    override fun showSheetMessage(message: String) {
        // Same early return as showOrderSheet when the fragment or its context is missing.
        val fragment = (target as FuturesTradePresenter).fragment ?: return
        val context = fragment.context ?: return

        val listener = SheetMessageListener(message, context, FragmentActionCallback(fragment, 26))
        // Any sheet the fragment already shows is dismissed first; the new one is stored below so
        // the next message can replace it in turn.
        fragment.bottomSheet?.dismiss()

        val builder = DialogBuilder(context, ThemeProvider.currentTheme().styleRes)
        val config = builder.config as DialogConfig
        config.presentationStyle = DialogStyle.BOTTOM_SHEET
        config.backgroundColor = StyleUtils.resolveColor(
            context.theme, ThemeProvider.currentTheme().styleRes, intArrayOf(R.attr.transparent), 0, 0
        )
        builder.setContentView(listener)
        val sheet = builder.build()

        sheet.show()
        fragment.bottomSheet = sheet
    }

    override fun showConfigError(error: ApiError?) {
        val activity = target as AddressVerificationStepsActivity
        // A null error, or an error with a null message, falls back to the localized
        // missing-config text.
        val message = error?.message
            ?: activity.getString(R.string.address_verification_missing_config)

        activity.showValidationError(message)
    }

    fun fetchOpenOrders(symbol: String?, onSuccess: SuccessErrorCallback?, onError: SuccessErrorCallback?) {
        // A null symbol leaves the symbol key out of the request; the common parameters are then
        // merged into the same map.
        val params = LinkedHashMap<String, Any>()
        if (symbol != null) {
            params["symbol"] = symbol
        }
        // The same endpoint string goes to the service call and to ApiRequest, which receives both
        // callbacks for the queued response.
        ApiRequestUtils.addCommonParams(params)
        (target as OpenOrdersService).fetch("https://api.trading.example/wapi/v1/openOrders", params)
            .enqueue(ApiRequest("https://api.trading.example/wapi/v1/openOrders", onSuccess, onError))
    }

    /**
     * The null where clause deletes every row and returns the number removed; if opening the
     * database or deleting throws, the throwable is logged and -1 is returned instead of being
     * rethrown.
     */
    fun deleteRows(table: String): Int {
        return try {
            (target as DatabaseHelper).writableDatabase.delete(table, null, null)
        } catch (throwable: Throwable) {
            LogUtils.logThrowable(throwable, DaoLogSupplier(this, 4), 4)
            -1
        }
    }

    override fun get(): Any {
        // The null check runs at provision time, so a missing dependency fails here rather than at
        // first use.
        val dependency = (target as DependencyModule).dependency as ProvidedService
        ProvisionChecks.checkNotNull(dependency)
        return dependency
    }

    fun findByKey(key: String?): NamedCount? {
        // A null key returns null without touching the map.
        key ?: return null
        return (target as HashMap<*, *>)[key] as NamedCount?
    }

    @Throws(JSONException::class)
    override fun onSocketMessage(message: String) {
        // The raw message goes to the connection's listener if one is set; otherwise it is
        // dropped.
        val trades = (target as SocketConnection).listener
        trades?.onTradesReceived(message.toString())
    }

    /**
     * Scans a copy of the map and returns the first non-null value whose id matches, or null; with
     * duplicate ids, the one returned depends on HashMap iteration order.
     */
    fun findById(id: Long): NamedCount? {
        var namedValue: NamedCount? = null
        @Suppress("UNCHECKED_CAST")
        for ((_, value) in HashMap(target as HashMap<String, NamedCount?>)) {
            if (value != null && value.id == id) {
                namedValue = value
                break
            }
        }
        return namedValue
    }

    override fun closePosition(position: FuturesPosition, closeAll: Boolean) {
        // A missing fragment returns quietly, but requireContext throws if the fragment is present
        // and detached.
        val fragment = (target as FuturesPositionsHandler).fragment ?: return
        val context = fragment.requireContext()
        FuturesClosePositionAction(position.positionId, closeAll).trigger(context, null)
    }

    override fun onClearCallback() {
    }

    fun valuesList(): java.util.ArrayList<Any?> {
        // A new list is built on each call, so callers can change it without changing the map; an
        // empty map gives a fresh empty list.
        val map = target as HashMap<*, *>
        if (map.isEmpty()) return ArrayList()
        return ArrayList(map.values)
    }

    override fun onResetCallback() {
    }

    override fun onCompleteCallback() {
    }

    override fun onHidden() {
        val field = target as FuturesClosePositionAtPriceField
        // Any running timer is cancelled first so only one ticks; the new one runs
        // PriceFieldTimerTask at once and then every 100 ms until onVisible stops it.
        field.timer?.cancel()
        val timer = Timer()
        field.timer = timer
        timer.schedule(PriceFieldTimerTask(field, 0), 0L, 100L)
    }

    fun getOrCompute(key: String, function: () -> Any?): Any? {
        // Computation and storage of the value are left entirely to the cache chosen at
        // construction.
        return (target as ValueCache).getOrCompute(key, function)
    }

    /**
     * Turns the map of permission to granted flag into the parallel arrays that
     * Fragment.onRequestPermissionsResult takes; keys and values come from the same map, so index
     * i refers to one permission in both arrays. For example, {CAMERA=true, RECORD_AUDIO=false}
     * gives [CAMERA, RECORD_AUDIO] with [PERMISSION_GRANTED, PERMISSION_DENIED].
     */
    override fun onPermissionsResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val permissions = result as Map<String, Boolean>
        val fragmentManager = target as FragmentManager

        val permissionsArray = permissions.keys.toTypedArray()
        val map = ArrayList(permissions.values)
        val grantResults = IntArray(map.size)
        val size = map.size
        for (i in 0 until size) {
            grantResults[i] =
                if (map[i] as Boolean) PackageManager.PERMISSION_GRANTED
                else PackageManager.PERMISSION_DENIED
        }
        // A null here means no pending request is matched, so the result is logged and discarded.
        val requestedFragment = fragmentManager.F.pollFirst()

        if (requestedFragment == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
            return
        }

        val fragmentWho = requestedFragment.fragmentWho
        val requestCode = requestedFragment.requestCode
        val fragment = fragmentManager.c.c(fragmentWho)

        // If no fragment is found for the stored who key, the result is logged and discarded
        // instead of being delivered.
        if (fragment == null) {
            Log.w(
                "FragmentManager",
                "Permission request result delivered for unknown Fragment $fragmentWho"
            )
            return
        }
        fragment.onRequestPermissionsResult(requestCode, permissionsArray, grantResults)
    }

    override fun onError(message: String) {
    }

    override fun onFailure(e: Throwable) {
        (target as CloseableResource).close()
    }

    override fun onSuccess(result: Any?) {
        // Only checks that the result is a Void or null; success triggers nothing else.
        result as Void?
    }

    /**
     * Returns the new row id, or -1 when the insert throws; SQLiteDatabase.insert also returns -1
     * for its own failures, so a caller cannot tell the two cases apart.
     */
    fun insertRow(table: String, contentValues: ContentValues): Long {
        return try {
            (target as DatabaseHelper).writableDatabase.insert(table, null, contentValues)
        } catch (throwable: Throwable) {
            LogUtils.logThrowable(throwable, InsertLogSupplier(this, 27), 4)
            -1L
        }
    }

    override fun profileFetchFailed(error: ApiError) {
        // The view is nullable, so both UI calls are skipped once it is gone, while the error is
        // still consumed.
        val presenter = target as GrandMasterLoadingPresenter
        (presenter.view as GrandMasterLoadingActivity?)?.hideProgressView()
        (presenter.view as GrandMasterLoadingActivity?)?.showWebServiceError(error)
    }

    /**
     * Hides the progress view from the profile fetch and shows it again over the root layout for
     * the next request, a GET of the level-3 journey whose result reaches the presenter through
     * the loading handlers.
     */
    override fun profileFetched(profile: UserProfile) {
        val presenter = target as GrandMasterLoadingPresenter
        (presenter.view as GrandMasterLoadingActivity?)?.hideProgressView()
        val activity = presenter.view as GrandMasterLoadingActivity?
        if (activity != null) {
            val rootLayout = activity.getBinding().rootLayout
            activity.showProgressView(rootLayout, emptyList(), false, 0)
        }

        val request: BaseHttpRequest = HttpRequestBuilder(null)
        request.method(HttpMethod.GET)
        request.url = "https://api.trading.example/falcon/api/v1.0/kyc/journey/l3"
        val successHandler = LoadingSuccessHandler(presenter, 1)
        val errorHandler = LoadingStateHandler(presenter, 1)
        // errorHandler is passed both directly and inside ResponseHandler, so failures in
        // transport and in the response both reach the same handler.
        request.execute(
            authenticated = true,
            onResponse = ResponseHandler(request, errorHandler, successHandler, 23),
            onError = errorHandler
        )
    }

    /**
     * Synchronized because ArrayDeque is not thread-safe; key and value are cleared so a pooled
     * entry keeps no references alive.
     */
    @Synchronized
    fun recycle(entry: ConfigCheckLambda) {
        entry.key = null
        entry.value = null
        @Suppress("UNCHECKED_CAST")
        (target as ArrayDeque<ConfigCheckLambda>).offer(entry)
    }

    override fun addMargin(position: FuturesPosition) {
        // Behaves like closePosition: returns quietly with no fragment, and requireContext throws
        // if it is detached.
        val fragment = (target as FuturesPositionsHandler).fragment ?: return
        val context = fragment.requireContext()
        OpenAdjustMarginAction(position.positionId, AdjustMarginType.ADD).trigger(context, null)
    }

    override fun onApplyWindowInsets(view: View, insets: TargetState): TargetState {
        // Type 4 positions the action-mode view and a status guard view under a decor; every other
        // type treats target as a CollapsingToolbarLayout.
        return when (type) {
            4 -> {
                val top = insets.topInset()
                val from = target as DecorDelegate
                val context = from.context
                // Starts equal to top and becomes 0 when the guard covers the status area; the
                // difference decides at the end whether the insets are rewritten.
                var from2 = insets.topInset()
                val showStatusGuard: Boolean

                val actionModeView = from.actionModeView
                // With no action-mode view, or one without margin params, the guard is hidden and
                // the insets pass on unchanged.
                if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginLayoutParams = actionModeView.layoutParams as ViewGroup.MarginLayoutParams
                    var needsUpdate = true
                    if (actionModeView.isShown) {
                        // The two rects are allocated once and reused on every later inset pass.
                        if (from.tempInsetRect == null) {
                            from.tempInsetRect = Rect()
                            from.tempLocalRect = Rect()
                        }
                        val baseInsetRect = from.tempInsetRect!!
                        val emptyInsetRect = from.tempLocalRect!!

                        // Filled with the incoming insets, then adjusted by
                        // computeFitSystemWindows; its top, left and right become the action-mode
                        // margins.
                        baseInsetRect.set(
                            insets.leftInset(),
                            insets.topInset(),
                            insets.rightInset(),
                            insets.bottomInset()
                        )

                        // Let the decor compute which part of the insets it consumes.
                        val subDecor = from.subDecor
                        // API 29 and later call the method directly; older releases look it up by
                        // reflection once and cache the Method, or null, in
                        // FitSystemWindowsHelper.
                        if (Build.VERSION.SDK_INT >= 29) {
                            FitSystemWindowsApi29.compute(subDecor, baseInsetRect, emptyInsetRect)
                        } else {
                            if (!FitSystemWindowsHelper.methodLookedUp) {
                                // Set before the lookup so a failed lookup is never retried and
                                // the null method is simply skipped later.
                                FitSystemWindowsHelper.methodLookedUp = true
                                try {
                                    val method = View::class.java.getDeclaredMethod(
                                        "computeFitSystemWindows", Rect::class.java, Rect::class.java
                                    )
                                    FitSystemWindowsHelper.computeFitSystemWindowsMethod = method
                                    if (!method.isAccessible) {
                                        method.isAccessible = true
                                    }
                                } catch (e: NoSuchMethodException) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                                }
                            }
                            val method = FitSystemWindowsHelper.computeFitSystemWindowsMethod
                            if (method != null) {
                                try {
                                    // A failed invoke is only logged, and the rect keeps the raw
                                    // insets.
                                    method.invoke(subDecor, baseInsetRect, emptyInsetRect)
                                } catch (e: Exception) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                                }
                            }
                        }

                        val top2 = baseInsetRect.top
                        val left = baseInsetRect.left
                        val right = baseInsetRect.right

                        // The root insets give the guard's horizontal margins; without root insets
                        // both are 0.
                        val systemWindowInsets2 = RootInsetsCompat.getRootInsets(from.subDecor)
                        val left2 = systemWindowInsets2?.leftInset() ?: 0
                        val right2 = systemWindowInsets2?.rightInset() ?: 0
                        val marginsUpdated: Boolean
                        // Params are reassigned only when a margin actually changed, avoiding a
                        // needless layout pass.
                        if (marginLayoutParams.topMargin == top2
                            && marginLayoutParams.leftMargin == left
                            && marginLayoutParams.rightMargin == right
                        ) {
                            marginsUpdated = false
                        } else {
                            marginLayoutParams.topMargin = top2
                            marginLayoutParams.leftMargin = left
                            marginLayoutParams.rightMargin = right
                            marginsUpdated = true
                        }

                        // The guard is created only once, when there is a positive top margin; it
                        // starts hidden and is as tall as that margin.
                        if (top2 > 0 && from.statusGuard == null) {
                            val newScrim = View(context)
                            from.statusGuard = newScrim
                            newScrim.visibility = View.GONE
                            val params = FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51)
                            params.leftMargin = left2
                            params.rightMargin = right2
                            from.subDecor.addView(newScrim, -1, params)
                        } else {
                            // An existing guard is resized only when its height or side margins
                            // differ from the new values.
                            val statusBarScrim = from.statusGuard
                            if (statusBarScrim != null) {
                                val existingParams =
                                    statusBarScrim.layoutParams as ViewGroup.MarginLayoutParams
                                val height = existingParams.height
                                val topMargin = marginLayoutParams.topMargin
                                if (height != topMargin
                                    || existingParams.leftMargin != left2
                                    || existingParams.rightMargin != right2
                                ) {
                                    existingParams.height = topMargin
                                    existingParams.leftMargin = left2
                                    existingParams.rightMargin = right2
                                    statusBarScrim.layoutParams = existingParams
                                }
                            }
                        }

                        val statusBarScrim2 = from.statusGuard
                        val drawStatusBarScrim2 = statusBarScrim2 != null
                        // The color is chosen only while the guard is not yet visible; bit 0x2000
                        // of its system UI visibility selects the light variant.
                        if (statusBarScrim2 != null && statusBarScrim2.visibility != View.VISIBLE) {
                            val compat =
                                if ((statusBarScrim2.windowSystemUiVisibility and 0x2000) != 0)
                                    context.getColor(AppcompatColor.abc_decor_view_status_guard_light)
                                else
                                    context.getColor(AppcompatColor.abc_decor_view_status_guard)
                            statusBarScrim2.setBackgroundColor(compat)
                        }

                        // Unless action mode overlays the content, a guard takes over the top
                        // inset. For example, a top of 63 with a guard present passes 0 on to the
                        // view.
                        if (!from.overlayActionMode && drawStatusBarScrim2) from2 = 0
                        showStatusGuard = drawStatusBarScrim2
                        needsUpdate = marginsUpdated
                    } else if (marginLayoutParams.topMargin != 0) {
                        marginLayoutParams.topMargin = 0
                        showStatusGuard = false
                    } else {
                        // Hidden view with the margin already at 0: nothing to reassign.
                        showStatusGuard = false
                        needsUpdate = false
                    }
                    if (needsUpdate) {
                        actionModeView.layoutParams = marginLayoutParams
                    }
                } else {
                    showStatusGuard = false
                }
                // Guard visibility is set on every pass, so it hides again as soon as action mode
                // is not shown.
                from.statusGuard?.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
                // A new insets object is built only when the top changed; otherwise the original
                // passes through.
                ViewInsetsCompat.applyInsets(
                    view,
                    if (top != from2) insets.replaceInsets(
                        insets.leftInset(), from2, insets.rightInset(), insets.bottomInset()
                    ) else insets
                )
            }
            else -> {
                val layout = target as CollapsingToolbarLayout
                // newInsets is null unless the layout fits system windows, and requestLayout runs
                // only when it differs from the previous value; the system window insets are
                // consumed in every case.
                val newInsets: TargetState? = if (layout.fitsSystemWindows) insets else null
                if (layout.E != newInsets) {
                    layout.E = newInsets
                    layout.requestLayout()
                }
                insets.impl.consumeSystemWindowInsets()
            }
        }
    }

    override fun then(result: Any?): Task<Any?> {
        // Continuation after settings load: null settings end the chain with an already completed
        // null result and send nothing.
        val settings = result as ScheduledConfig?
        val sessionsTask = target as SettingsTaskHolder
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null
            )
            return Tasks.forResult(null)
        }

        // Pending work is flushed before cached reports are sent on the background executor, and
        // trySetResult then completes reportsSentSource without throwing if it was already set.
        val controller = sessionsTask.controller as CrashReportController
        CrashReportController.flushPending(controller)
        controller.reportingCoordinator.sendReports(null, controller.backgroundWorker.executor as WorkerExecutor)
        controller.reportsSentSource.trySetResult(null)
        return Tasks.forResult(null)
    }

    override fun toString(): String {
        // Only type 14 prints the orientation map; all other types keep the default Object string.
        if (type != 14) {
            return super.toString()
        }
        return "ConfigChangeMeta(activityOrientations=" + (target as ConcurrentHashMap<*, *>) + ")"
    }

    override fun openFuturesContract(info: FuturesExchangeInfo) {
        // Unlike closePosition and addMargin, a detached fragment passes a null context here
        // instead of throwing.
        val fragment = (target as FuturesPositionsHandler).fragment ?: return
        OpenFuturesContractAction(info.exchange).trigger(fragment.context, null)
    }

    companion object {
        /**
         * Volatile, so an instance written by one thread is seen by others without further
         * locking.
         */
        @Volatile
        @JvmField
        var instance: CallbackAdapter? = null

        @JvmField
        val loggingDefaults = LoggingDefaults()

        @JvmStatic
        fun reportLoggingError(message: String, logData: LogData) {
            val builder = StringBuilder()
            // Converts nanoseconds to milliseconds, e.g. 5_000_000 ns becomes 5 ms.
            val date = Date(logData.timestampNanos / 1000000L)
            // A new SimpleDateFormat on each call, in the default locale and time zone, avoids
            // sharing that non-thread-safe class.
            builder.append(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date))
            builder.append(": logging error [")
            val logSite = logData.logSite
            // The error is printed to stderr and flushed only when a log site exists; otherwise
            // nothing is printed and Checks.fail is called.
            if (logSite != null) {
                LogSiteFormatter.appendLogSite(1, logSite, builder)
                val line = builder.append("]: ").append(message)
                System.err.println(line)
                System.err.flush()
                return
            }
            Checks.fail("cannot request log site information prior to postProcess()")
        }
    }
}
