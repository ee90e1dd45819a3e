/*
 * Adapts one object to many callback interfaces and forwards each callback to the object held in
 * target, casting it to the type that callback expects. Where a method serves several callers,
 * kind picks the branch and with it the casts of target and of the incoming result, and any kind
 * without its own branch falls to the else branch. Both fields are fixed at construction, so a
 * mismatched target and kind shows up only as a ClassCastException when the callback fires.
 * Callbacks that touch shared state lock on the target's own lock, not on this object.
 */
package unnamed

import android.util.Log
import android.view.View
import android.widget.Toast

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.moengage.pushbase.internal.activity.PermissionActivity
import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.action.OpenWithdrawalHandler
import com.taldaria.wazirx.models.action.SearchExchangeHandler
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import com.taldaria.wazirx.views.gifts.receive.ReceivedGiftsActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.travel_rule.SelectPendingDepositsActivity
import com.taldaria.wazirx.views.travel_rule.SelectTravelRuleProviderActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.network.NetworkSelectPresenter

import java.util.concurrent.Executor

import zendesk.android.FailureCallback
import zendesk.android.SuccessCallback
import zendesk.android.Zendesk
import zendesk.messaging.android.Messaging
import zendesk.messaging.android.internal.permissions.RuntimePermissionLauncher
import zendesk.messaging.android.push.PushNotifications

/**
 * Forwards callbacks to [target]; [kind] selects the behaviour where one callback
 * is shared by several kinds of target.
 */
class CallbackDispatcher4(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : SuccessCallback<Any?>,
    FailureCallback<Throwable>,
    EventCallback,
    ResultConsumer,
    ResultCallback3,
    NetworkListListener,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    OnFailureListener,
    ProviderCallback,
    ProgressCallback,
    FlashStateCallback,
    ActionCallback,
    ResponseCallback,
    CompletionCallback,
    StatusCallback,
    PageSelectedListener {

    /**
     * Saves the index in the app data store only while the activity has a presenter, but always
     * launches the child-tab update in the activity's lifecycle scope, so the tabs change even
     * when the index is not saved.
     */
    override fun onSpotIndexChanged(index: Int) {
        val activity = this.target as SpotExchangeActivity
        val defaultIndex = SpotExchangeActivity.DEFAULT_INDEX
        if ((activity.getPresenter() as SpotExchangePresenter?) != null) {
            val storeLazy = DataStoreHolder.lazyStore
            AppDataStore.getInstance().spotIndex = index
        }
        CoroutineLauncher.launchDefault(LifecycleScopes.scopeOf(activity), null, null, ChildTabsSuspendLambda(activity, index, null, 5), 3)
    }

    override fun onUpdate(state: ControllerState) {
        (this.target as PlayerController2).state = state
    }

    /**
     * Kind 19 asks the gifts presenter to load gifts and does nothing if no presenter is attached,
     * while every other kind reloads deposits on the pending-deposits activity directly.
     */
    override fun onShown() {
        when (this.kind) {
            19 -> {
                val activity = this.target as ReceivedGiftsActivity
                val defaultIndex = ReceivedGiftsActivity.defaultIndex
                val presenter = activity.getPresenter() as ReceivedGiftsPresenter?
                presenter?.loadGifts(true)
            }

            else -> {
                val activity = this.target as SelectPendingDepositsActivity
                val defaultIndex = SelectPendingDepositsActivity.defaultIndex
                activity.loadDeposits(true)
            }
        }
    }

    /**
     * Adds target to the subscribers of the "firebase" namespace's rollouts handler before
     * fetching the config cache, so it is already registered when the fetch ends. On success a
     * DeferredTaskListener run on the handler's executor delivers the fetched result to the
     * subscriber.
     */
    override fun onRemoteConfigReady(provider: ComponentProvider) {
        val registerRolloutsState = this.target as RolloutsStateListener
        val rolloutsHandler = (provider.get() as RemoteConfigRegistry).forNamespace("firebase").rolloutsHandler
        (rolloutsHandler.subscribers as MutableSet<Any?>).add(registerRolloutsState)

        val completedDeferred = (rolloutsHandler.configCache as ConfigCache).fetch()
        val singleThreadExecutor = rolloutsHandler.executor as Executor
        completedDeferred.addOnSuccessListener(singleThreadExecutor, DeferredTaskListener(rolloutsHandler, completedDeferred, registerRolloutsState, 16))

        // The debug line is written only when the tag allows debug output (3 is Log.DEBUG).
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    /**
     * A missing pending listener is only logged as a warning, and applyPending still runs inside
     * the same lock.
     */
    override fun onFlashApplied() {
        val flashHandler = this.target as ScreenFlashHandler
        synchronized(flashHandler.lock) {
            if (flashHandler.pendingListener == null) {
                ErrorLogger.warn("ScreenFlashWrapper", "apply: pendingListener is null!")
            }
            flashHandler.applyPending()
        }
    }

    /**
     * Only the increment is guarded by the counter's lock, and dispatch runs after the lock is
     * released, so the lock is not held while the event is delivered.
     */
    override fun onEvent(event: TrackedEvent) {
        val counter = this.target as EventCounter
        synchronized(counter.lock) {
            counter.count++
        }
        counter.dispatch(event)
    }

    /**
     * The channel is read from the target at call time and passed with the value and sink to
     * ProgressReporter.
     */
    override fun onProgress(value: Long, sink: ProgressSink) {
        ProgressReporter.report(value, sink, (this.target as ProgressSource).channel)
    }

    /**
     * Stores on the loader the registration returned for a holder that wraps it: kind 5 uses
     * TypedHolder, kind 6 TaggedHolder and any other kind ObjectHolder. With a null registry the
     * safe call yields null, which replaces any earlier registration.
     */
    override fun accept2(registry: ListenerRegistry?) {
        val subscriber = this.target as CancelableLoader
        when (this.kind) {
            5 -> {
                subscriber.registration = registry?.register(TypedHolder(subscriber, 7), false)
            }
            6 -> {
                subscriber.registration = registry?.register(TaggedHolder(subscriber, 4), false)
            }
            else -> {
                subscriber.registration = registry?.register(ObjectHolder(subscriber, 5), false)
            }
        }
    }

    /**
     * A null network leaves the presenter's list as it is; otherwise only the networks visible for
     * withdrawal are passed on.
     */
    override fun networksFetched(network: BlockchainNetwork?) {
        val presenter = this.target as NetworkSelectPresenter
        if (network != null) {
            presenter.updateNetworks(network.visibleWithdrawNetworks())
        }
    }

    /**
     * Handles activity results for several screens chosen by kind, each branch casting result to
     * the type its launcher returns. Both selections start null, so a missing or unknown extra
     * clears the selection rather than keeping an old one.
     */
    override fun onActivityResult(result: Any?) {
        var selectedFuturesExchange: FuturesExchangeInfo? = null
        var selectedSourceCurrency: CurrencyConfig? = null
        when (this.kind) {
            8 -> {
                val fragment = this.target as FuturesTransactionsFragment
                val activityResult = result as ActivityResultParcel
                // -1 is Activity.RESULT_OK; any other code, such as a cancel, leaves the fragment
                // untouched.
                if (activityResult.resultCode == -1) {
                    val intent = activityResult.data
                    val stringExtra = intent?.getStringExtra("extra_exchange_type")
                    if (stringExtra != null) {
                        val storeLazy = DataStoreHolder.lazyStore
                        // Without the extra, selectedFuturesExchange stays null and that null is
                        // still pushed to the adapter and presenter below, clearing the earlier
                        // selection.
                        selectedFuturesExchange = AppDataStore.getInstance().dynamicConfig.getFuturesExchangeConfig(stringExtra)
                    }
                    val initAdapter = fragment.transactionsAdapter
                    if (initAdapter != null) {
                        initAdapter.selectedExchange = selectedFuturesExchange
                        // Only position 0 is rebound, and every other row keeps its current view.
                        initAdapter.notifyItemChanged(0)
                    }
                    val presenterTransaction = fragment.attachedPresenter as TransactionsPresenter?
                    if (presenterTransaction != null) {
                        presenterTransaction.selectedExchange = selectedFuturesExchange
                        presenterTransaction.reload()
                    }
                }
            }
            13 -> {
                OpenWithdrawalHandler.onPopupResult(
                    this.target as OpenWithdrawalHandler,
                    result as ActivityResultParcel
                )
            }
            // Kind 14 receives whether the marketing permission was granted and first runs
            // BackgroundTask2 with that flag on the background executor. It then starts the SDK by
            // initSdkAndRegister when granted or initSdkAsync when denied, each after its own log
            // entry. The activity finishes only if all of this returns normally; any throwable is
            // logged with the level of code 1 and the activity stays open.
            14 -> {
                val activity = this.target as PermissionActivity
                val marketingPermissionEnabled = result as Boolean
                val tag = PermissionActivity.x2
                val loggedLevel = LogLevelCodes.toLevel(5)
                try {
                    BackgroundExecutor2.getExecutor().execute(BackgroundTask2(marketingPermissionEnabled))
                    if (marketingPermissionEnabled) {
                        val extLogAction = ActionRunnable(activity, 7)
                        val extErrorFormatter = ErrorFormatter(11)
                        BackgroundStyler.logToListeners(loggedLevel, null, extErrorFormatter, extLogAction)

                        val appContext = activity.applicationContext
                        IntegrationHandler.initSdkAndRegister(appContext, activity.intent.extras, null)
                    } else {
                        val extLogAction = ActionRunnable(activity, 8)
                        val extErrorFormatter = ErrorFormatter(11)
                        BackgroundStyler.logToListeners(loggedLevel, null, extErrorFormatter, extLogAction)

                        val appContext = activity.applicationContext
                        IntegrationHandler.initSdkAsync(appContext, activity.intent.extras, null)
                    }
                    val extLogAction = ActionRunnable(activity, 9)
                    val extErrorFormatter = ErrorFormatter(11)
                    BackgroundStyler.logToListeners(loggedLevel, null, extErrorFormatter, extLogAction)
                    activity.finish()
                } catch (e: Throwable) {
                    val extLogAction = ActionRunnable(activity, 10)
                    val extErrorFormatter = ErrorFormatter(11)
                    BackgroundStyler.logToListeners(LogLevelCodes.toLevel(1), e, extErrorFormatter, extLogAction)
                }
            }
            // Counts as granted when each required permission in the map is true, and entries
            // outside the required list are ignored. For a map with one required permission true
            // and one unlisted permission false, allGranted is true and the capture fragment
            // opens. An empty map counts as all granted yet opens nothing and shows no toast.
            15 -> {
                val fragment = this.target as TeleprompterPermissionFragment
                val allGranted = (result as Map<*, *>).all { entry ->
                    !PermissionNames.requiredPermissions.contains(entry.key) || entry.value as Boolean
                }
                if (allGranted && result.isNotEmpty()) {
                    fragment.showCaptureFragment()
                } else if (!allGranted) {
                    Toast.makeText(fragment.context, "Permission request denied", Toast.LENGTH_LONG).show()
                }
            }
            // Kinds 22 and 24 pass the cast result straight to the target's own static handler.
            22 -> {
                RuntimePermissionLauncher.a(this.target as RuntimePermissionLauncher, result as Boolean)
            }
            24 -> {
                SearchExchangeHandler.handleSearchResult(this.target as SearchExchangeHandler, result as ActivityResultParcel)
            }
            else -> {
                // Any other kind is the gift-amount screen. On RESULT_OK with data the currency
                // extra is looked up, and if the result differs from the current source currency
                // the default currency is recomputed, the new source is set and the amount input
                // is cleared, so an amount typed for one currency is not kept for another. A
                // missing extra leaves the selection null, which differs from any non-null source
                // currency.
                val activity = this.target as SendGiftAmountActivity
                val giftResult = result as ActivityResultParcel
                val tag2 = SendGiftAmountActivity.DEFAULT_VALUE
                if (giftResult.resultCode == -1) {
                    val nullableIntent = giftResult.data
                    if (nullableIntent != null) {
                        val currencyString = nullableIntent.getStringExtra("currency")
                        if (currencyString != null) {
                            val storeLazy = DataStoreHolder.lazyStore
                            selectedSourceCurrency = AppDataStore.getInstance().dynamicConfig.getCurrency(currencyString)
                        }
                        if (activity.sourceCurrency != selectedSourceCurrency) {
                            val storeLazy = DataStoreHolder.lazyStore
                            activity.defaultCurrency = CommonUtils2.selectCurrency(AppDataStore.getInstance().dynamicConfig)
                            activity.setSourceCurrency(selectedSourceCurrency)
                            activity.getBinding().amountInput.setText("")
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed task or a null token does nothing, and a token equal to the stored device id is
     * skipped. Any other token is posted to the device service, handed to the engagement SDK when
     * that module is present, and finally passed to PushNotifications.
     */
    override fun onComplete(task: Task<Any?>) {
        val helper = this.target as NotificationHelper
        if (task.isSuccessful) {
            val fcmToken = task.result as String?
            if (fcmToken != null && fcmToken != AppPreferenceStore.getString("Wazirx_App_Device_Id")) {
                val httpReq = ApiRequestBuilder(null)
                httpReq.setMethod(HttpMethod.POST)
                val rateLimitKey = AppUrlHelper.defaultFlag
                httpReq.url = "https://api.exchange.example/device-service/api/v1.0/device"
                val analytics = AnalyticsHolder2.instance
                // The third-party device id is read only when the analytics holder and its
                // third-party module both exist; otherwise it stays null and is left out of the
                // body.
                val appToken: String? = if (analytics != null && analytics.thirdPartyModule != null) {
                    (((FeatureFlags.getComponent() as SdkComponent).core as CoreComponent).deviceIdSource.provide() as DeviceIdentity).getDeviceId()
                } else {
                    null
                }
                val callback = WorkDatabaseQuery(fcmToken, helper)
                val requestHeaders = CommonHelpers.singletonMap("Content-Type", "application/json")
                val app = WazirApp.instance
                // The body always holds deviceId, platform "android", version and buildNumber, and
                // gains thirdpartyDeviceId only when one was found.
                val kvMap = linkedMapOf<String, Any?>(
                    "deviceId" to fcmToken,
                    "platform" to "android",
                    "version" to AppContextProvider.getApp().getVersionName(),
                    "buildNumber" to AppContextProvider.getApp().getVersionCode()
                )
                if (appToken != null) {
                    kvMap["thirdpartyDeviceId"] = appToken
                }
                val jsonBody = GsonUtils.toJson(kvMap)

                // A null JSON string is sent as an empty body.
                ApiRequest.execute(
                    httpReq,
                    0L,
                    false,
                    requestHeaders,
                    null,
                    jsonBody ?: "",
                    null,
                    null,
                    null,
                    null,
                    null,
                    ActionDispatcher(httpReq, callback),
                    null,
                    1003
                )

                val engageHolder = AnalyticsHolder2.instance
                if (engageHolder != null && engageHolder.engagementModule != null) {
                    // Double-checked creation: the outer check skips the class lock once the
                    // instance exists, and the inner check stops two threads that both saw null
                    // from each creating one.
                    if (ActivityLock.instance == null) {
                        synchronized(ActivityLock::class.java) {
                            if (ActivityLock.instance == null) {
                                ActivityLock.instance = ActivityLock(0)
                            }
                        }
                    }
                    val ctx = AppContextProvider.getApp().applicationContext

                    val engageId = EventReceiver2()
                    val registryLock = SdkInstanceRegistry.defaultInstance
                    // Without a default SDK instance the failure is logged and the exception
                    // leaves this listener, so the PushNotifications update below is skipped for
                    // this token.
                    if (registryLock == null) {
                        val messageSupplier = MessageSupplier(7)
                        val extErrorFormatter = ErrorFormatter(11)
                        BackgroundStyler.logToListeners(LogLevelCodes.toLevel(5), null, extErrorFormatter, messageSupplier)
                        throw SdkNotInitializedException("SDK not initialized for default instance")
                    }
                    (SdkRegistry.cache.obtain(registryLock.meta.instanceKey, InstanceInitializer(registryLock, 9)) as PushTokenHandler)
                        .processToken(ctx, fcmToken, "App", engageId)
                }
                PushNotifications.updatePushNotificationToken(fcmToken)
            }
        }
    }

    /**
     * Shows the captcha validation error, then reports the message only when the tracking module
     * is present; an exception with no message is reported through its toString.
     */
    override fun onFailure(error: Exception) {
        val activity = this.target as OnBoardActivity
        val retryCount = OnBoardActivity.defaultFlag
        activity.showValidationError(activity.getString(R.string.error_failed_captcha_validation))

        AnalyticsHolder2.instance?.let { analytics ->
            if (analytics.trackingModule != null) {
                val errorMsg = error.message ?: error.toString()
                MixpanelTracker.logFailure(errorMsg)
            }
        }
    }

    /**
     * Kind 1 hands the Zendesk instance to the target's messaging success callback, kind 11
     * invokes the response lambda with the raw result, and any other kind treats target as a
     * ConversionFunction.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            1 -> {
                Messaging.b(this.target as zendesk.messaging.android.SuccessCallback<Messaging>, result as Zendesk)
            }
            11 -> {
                val responseLambda = this.target as ResponseLambda
                val retryCount = OnBoardActivity.defaultFlag
                responseLambda.invoke(result)
            }
            else -> {
                (this.target as ConversionFunction).invoke(result)
            }
        }
    }

    /**
     * Hides the loader (8 is View.GONE) and then submits; the incoming value is not read.
     */
    override fun onResult(value: Any?) {
        val activity = this.target as ReKycJourneyActivity
        val retryCount = ReKycJourneyActivity.DEFAULT_FLAG
        activity.getBinding().loader.setVisibility(8)
        activity.submitReKyc()
    }

    /**
     * Passes one inset set to the activity, then sets the provider list's bottom padding to the
     * bottom of a second set so its last rows stay clear, keeping the other three paddings. When
     * that bottom is positive and a view in the root container has focus, a runnable acting on
     * that view is posted to the list's queue, so it runs after this callback returns. CONSUMED is
     * always returned.
     */
    override fun onApplyWindowInsets(view: View, insets: TargetState): TargetState {
        val activity = this.target as SelectTravelRuleProviderActivity
        val bottomMargin = SelectTravelRuleProviderActivity.DEFAULT_STATE
        val controls = insets.impl
        val systemInsets = controls.getInsets(519)
        activity.updateWindowsInsets(view, systemInsets)

        val bottomPadding = controls.getInsets(8).bottom
        val providerList = activity.binding.providerList
        providerList.setPadding(providerList.paddingLeft, providerList.paddingTop, providerList.paddingRight, bottomPadding)

        if (bottomPadding > 0) {
            val root = activity.binding.rootContainer
            val focusTarget = root.findFocus()
            if (focusTarget != null) {
                activity.binding.providerList.post(DispatchRunnable5(27, focusTarget, activity))
            }
        }
        return TargetState.CONSUMED
    }

    /**
     * Hands the throwable to the messaging SDK's failure callback held in target, with no
     * branching on kind.
     */
    override fun onFailure(error: Throwable) {
        Messaging.a(this.target as zendesk.messaging.android.FailureCallback<Throwable>, error)
    }
}
