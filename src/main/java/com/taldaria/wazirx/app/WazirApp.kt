/*
 * Serves as the app's process object: it publishes itself as a static instance when constructed,
 * then in onCreate installs a crash handler, runs a one-time passcode migration, applies the
 * session theme, and starts the push and MoEngage SDKs. Once MoEngage's default instance exists,
 * it registers itself on the process lifecycle. Each onStart (app to foreground) cancels the
 * background countdown, reconnects any unconnected sockets and restarts or creates the session's
 * data loaders. Each onStop posts a stopped event and starts a 30-second countdown. Its companion
 * exposes the instance, string lookup and version comparisons against the installed version name.
 */
package com.taldaria.wazirx.app

import unnamed.ServiceLocator
import android.app.Application
import com.google.gson.Gson
import android.content.pm.PackageManager
import android.os.CountDownTimer
import androidx.core.graphics.Insets
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.ProcessLifecycleOwner
import com.moengage.core.DataCenter
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.taldaria.wazirx.R
import unnamed.AppContextProvider
import unnamed.AppDeviceLambda
import unnamed.AppStartupTask
import unnamed.AppStateStore
import unnamed.AppVisibilityEvents
import unnamed.BackgroundTimer
import unnamed.BalanceFetcher
import unnamed.CancelableLoader
import unnamed.StreamSocketState
import unnamed.CoroutineLauncher
import unnamed.ErrorMessageSupplier
import unnamed.FavoritesFetcher
import unnamed.InitSignal
import unnamed.InitState
import unnamed.LaunchType
import unnamed.RangeUtils
import unnamed.LockType
import unnamed.LogLevel
import unnamed.LogLevelCodes
import unnamed.LogTagProvider
import unnamed.MessageSupplier
import unnamed.MigrationStep
import unnamed.OrdersFetcher
import unnamed.PositionsFetcher
import unnamed.PreferenceStore
import unnamed.AppPreferenceStore
import unnamed.PushLogging
import unnamed.PushSdk
import unnamed.PushSdkImpl
import unnamed.PushSdkInitTask
import unnamed.PushSdkStartup
import unnamed.LogDispatcher
import unnamed.LogPrinter
import unnamed.SdkNotInitializedException
import unnamed.SwitchedSupplier
import unnamed.StartupTask
import unnamed.ThreadLauncher
import unnamed.TickerFetcher
import unnamed.UncaughtHandler
import unnamed.VersionComparator
import unnamed.WalletFetcher
import unnamed.WebSocketManager

class WazirApp : Application(), LifecycleEventObserver, DefaultLifecycleObserver {

    /**
     * Holds the handler that was in place before onCreate replaced it, so it stays reachable;
     * being lateinit, reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var defaultExceptionHandler: Thread.UncaughtExceptionHandler

    /**
     * Zero means not computed yet; getDensityBucket replaces it with a bucket from 1 to 4.
     */
    private var cachedDensityBucket = 0

    var appStateStore: AppStateStore? = null

    /**
     * Kept so that onStart can cancel the countdown that the last onStop started; null until the
     * first onStop.
     */
    private var backgroundTimer: CountDownTimer? = null

    /** The system bar insets last applied to a screen (null before the first one is laid out). */
    var windowInsets: Insets? = null

    /**
     * The supplier runs on the first read of value and its result is kept; Kotlin's default lazy
     * mode synchronizes that first computation.
     */
    val deferredInitializer: Lazy<Any> = lazy(AppDeviceLambda(this, 0))

    /**
     * Runs during construction, before onCreate, so the companion accessors work for anything that
     * Application setup calls; reading them earlier throws, because the backing field is lateinit.
     */
    init {
        instance = this
    }

    val helperLazy: Lazy<Any> = lazy(AppDeviceLambda(this, 1))

    /**
     * Casts whatever helperLazy produced, so it throws ClassCastException if that supplier returns
     * something other than a Gson.
     */
    fun getHelper(): Gson = helperLazy.value as Gson

    val deferredTracker: Lazy<Any> = lazy(SwitchedSupplier(this, 15))

    /** The app's JSON reader and writer. */
    val gson: Gson = Gson()

    /**
     * This accessor and the four below all hand back the one gson instance, so configuration is
     * shared through every name.
     */
    fun gson(): Gson = gson

    fun storage(): Gson = gson

    val jsonParser: Gson get() = gson

    fun getParser(): Gson = gson

    fun getJsonSerializer(): Gson = gson


    companion object {
        @JvmStatic
        fun isBelowCurrentVersion(version: String?): Boolean {
            return version != null && VersionComparator.compare(
                AppContextProvider.getApplication().getVersionName(),
                version
            ) > 0
        }

        @JvmStatic
        fun isAboveCurrentVersion(version: String?): Boolean {
            return version != null && VersionComparator.compare(
                AppContextProvider.getApplication().getVersionName(),
                version
            ) < 0
        }

        /**
         * Backing field for instance; it is assigned in the init block, so it is set once per
         * process.
         */
        private lateinit var app: WazirApp

        /** The running application; set first thing in construction. */
        @get:JvmName("instanceValue")
        @set:JvmName("setInstanceValue")
        var instance: WazirApp
            get() = app
            set(value) {
                app = value
            }

        /**
         * Same object as instance, exposed as a static method for Java callers; application()
         * below is another alias for it.
         */
        @JvmStatic
        fun getInstance(): WazirApp = app

        @JvmStatic
        fun application(): WazirApp = app

        /** A string resource of the app, read from the running application. */
        fun getString(resId: Int): String = app.getString(resId)
    }

    override fun onCreate() {
        super<Application>.onCreate()
        // Must be read before the next line installs UncaughtHandler, or the previous handler
        // would be lost.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler(this, 0))

        // Touched before setupPasscode, which reads launchType from this same default instance.
        RangeUtils.getDefaultInstance()
        ServiceLocator.getSessionManager().runPostUpdateSetup(false)
        setupPasscode()
        // Applied after the post-update setup and before any screen is created, so the session's
        // theme choice is in effect for the first window.
        setTheme(ServiceLocator.getSessionManager().themeResId)

        val pushSdk = PushSdk.getImplementation() as PushSdkImpl
        PushLogging.log(
            LogLevel.DEBUG,
            "Calling deprecated initWithContext(context: $this, appId: YOUR_ONESIGNAL_APP_ID)"
        )
        PushSdkStartup.prepare()
        // Checking and marking the state under initLock means only one caller can move the SDK to
        // IN_PROGRESS; a second call sees it as accessible and skips initialization.
        val alreadyInitialized = synchronized(pushSdk.initLock) {
            if (pushSdk.initState.isSDKAccessible()) {
                PushLogging.logWithThrowable(
                    LogLevel.DEBUG,
                    "initWithContext: SDK already initialized or in progress",
                    null
                )
                true
            } else {
                // Created in advance so that, if initializeCore throws, that exception can be
                // attached to it as a suppressed cause.
                pushSdk.initFailure = IllegalStateException("OneSignal initWithContext failed.")
                pushSdk.initState = InitState.IN_PROGRESS
                pushSdk.initSignal = InitSignal()
                false
            }
        }
        if (!alreadyInitialized) {
            try {
                // On failure the state becomes FAILED and the exception is rethrown, which aborts
                // onCreate before MoEngage is set up.
                pushSdk.initializeCore(this)
            } catch (e: Exception) {
                pushSdk.initFailure?.addSuppressed(e)
                pushSdk.setInitState(InitState.FAILED)
                throw e
            }
            // The rest of the push SDK start-up runs off the main thread through ThreadLauncher.
            ThreadLauncher.runOnThread(
                PushSdkInitTask(pushSdk, this, "YOUR_ONESIGNAL_APP_ID", null),
                true
            )
        }

        val dataCenterHost = DataCenter.DATA_CENTER_3
        // Builds the MoEngage configuration (logging, notification icons, FCM options) and
        // initializes the default instance from it.
        val sdkConfig = MoEngage.Builder(this, "YOUR_MOENGAGE_APP_ID", dataCenterHost)
        sdkConfig.configureLogs(LogConfig(5, false))
        val notificationConfig = NotificationConfig(
            R.drawable.ic_wrx_icon,
            R.mipmap.ic_launcher,
            -1,
            true,
            true,
            true
        )
        sdkConfig.configureNotificationMetaData(notificationConfig)
        val pushOptions = FcmConfig(false)
        sdkConfig.configureFcm(pushOptions)
        MoEngage.initialiseDefaultInstance(sdkConfig.build())

        val defaultInstance = MoEngage.getDefaultInstance()
        // Without a default instance, the code skips the startup coroutines and the lifecycle
        // observer, logs, and throws SdkNotInitializedException, which ends app creation.
        if (defaultInstance != null) {
            try {
                // A failure to enable the SDK is logged and does not stop start-up.
                MoEngage.enableSdk(this)
            } catch (e: Throwable) {
                LogDispatcher.logError(e, ErrorMessageSupplier(24), 4)
            }
            val processOwner = ProcessLifecycleOwner.get()
            // Two startup jobs run on the process-wide lifecycleScope: one on the IO dispatcher
            // and one on the main thread.
            CoroutineLauncher.launch(
                processOwner.lifecycleScope,
                Dispatchers.IO,
                null,
                StartupTask(2, null, 3),
                2
            )
            CoroutineLauncher.launch(
                processOwner.lifecycleScope,
                Dispatchers.Main,
                null,
                AppStartupTask(this, null, 14),
                2
            )
            // Observing ProcessLifecycleOwner means onStart and onStop below fire when the app as
            // a whole enters or leaves the foreground, not for each activity.
            processOwner.lifecycle.addObserver(this)
            return
        }
        val messageSupplier = MessageSupplier(" for default instance", 1)
        val tagSupplier = LogTagProvider(11)
        LogPrinter.print(LogLevelCodes.fromCode(5), null, tagSupplier, messageSupplier)
        throw SdkNotInitializedException("SDK not initialized for default instance")
    }

    /** Records (persistently) that the app crashed; set by the uncaught-exception handler. */
    fun setCrashFlag(crashed: Boolean) = AppPreferenceStore.putString("WazirX_App_Crashed", crashed.toString())

    /**
     * Returns an empty string when the package has no version name or cannot be found; the
     * companion's version comparisons use this value.
     */
    fun getVersionName(): String {
        return try {
            val pInfo =
                packageManager.getPackageInfo(packageName, 0)
            pInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Falls back to 1 if the package lookup fails.
     */
    fun getVersionCode(): Int {
        return try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            pInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            1
        }

    }

    // Buckets the screen density into 1..4, computed once and cached.
    fun getDensityBucket(): Int {
        // Example: density 0.75 gives 1, 1.0 gives 2 (it fails < 1.0 but passes < 2.0), 2.75 gives
        // 3, and 3.5 gives 4; after that the cached value is returned without reading resources
        // again.
        if (cachedDensityBucket == 0) {
            val density = resources.displayMetrics.density
            cachedDensityBucket = when {
                density < 1.0f -> 1
                density < 2.0f -> 2
                density < 3.0f -> 3
                else -> 4
            }
        }
        return cachedDensityBucket
    }

    /**
     * A fresh install marks the migration done straight away, so no lock type is set. Otherwise,
     * the first run with a non-blank passcode switches a missing, unknown or OFF lock type to
     * PASSCODE. The step is then marked completed, so it does not run again.
     */
    private fun setupPasscode() {
        if (RangeUtils.getDefaultInstance().launchType == LaunchType.FIRSTTIMEAFTERFRESHINSTALL) {
            MigrationStep.PASSCODE.setCompleted(true)
        }
        if (!MigrationStep.PASSCODE.isCompleted()) {
            val session = ServiceLocator.getSessionManager()

            if (!session.passcode.isNullOrBlank()) {
                // A stored value that matches no LockType value is treated like no value and
                // becomes OFF.
                val existingLockType = AppPreferenceStore.getString("WazirX_Selected_App_Lock_type")
                    ?.let { storedType ->
                        LockType.values().find { it.value == storedType }
                    }
                    ?: LockType.OFF

                if (existingLockType == LockType.OFF) {
                    AppPreferenceStore.setLockType(LockType.PASSCODE)
                }
            }

            MigrationStep.PASSCODE.setCompleted(true)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }


    override fun onDestroy(owner: LifecycleOwner) {
        System.out.print("onDestroy")
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        System.out.print("onStart")
        super.onStart(owner)
        AppVisibilityEvents.started.post(Unit)
        // Stops the countdown from the last onStop so it does not finish while the app is back in
        // the foreground.
        backgroundTimer?.cancel()

        // The manager singleton is created on demand; each later block looks it up again so that
        // it uses whatever instance is current.
        var controller = WebSocketManager.instance
        if (controller == null) {
            controller = WebSocketManager()
            WebSocketManager.instance = controller
        }
        val streamSocket = controller.streamSocket
        // Any state other than CONNECTED, or a missing socket, triggers a new connection attempt.
        if (streamSocket == null || streamSocket.connectionState != StreamSocketState.CONNECTED) {
            var reconnectController = WebSocketManager.instance
            if (reconnectController == null) {
                reconnectController = WebSocketManager()
                WebSocketManager.instance = reconnectController
            }
            reconnectController.connectInternal()
        }

        var controller2 = WebSocketManager.instance
        if (controller2 == null) {
            controller2 = WebSocketManager()
            WebSocketManager.instance = controller2
        }
        val futuresSocket = controller2.futuresSocket
        if (futuresSocket == null || futuresSocket.connectionState != StreamSocketState.CONNECTED) {
            var reconnectController = WebSocketManager.instance
            if (reconnectController == null) {
                reconnectController = WebSocketManager()
                WebSocketManager.instance = reconnectController
            }
            reconnectController.connectFutures()
        }

        val session = ServiceLocator.getSessionManager()
        // Favorites are only refreshed for a logged-in session; the wallet, orders and positions
        // loaders below run either way.
        if (ServiceLocator.getSessionManager().isLoggedIn()) {
            // Each loader follows the same pattern: an existing one is restarted, a missing one is
            // created and stored on the session, and then it is scheduled in both cases.
            val request6 = session.favoritesRequest
            if (request6 != null) {
                request6.restart()
            } else {
                val favoritesFetcher = FavoritesFetcher(session, 5)
                session.favoritesRequest = CancelableLoader(favoritesFetcher, 10)
            }

            val request7 = session.favoritesRequest
            if (request7 != null) {
                request7.schedule()
            }
        }

        val request3 = session.walletRequest
        if (request3 != null) {
            request3.restart()
        } else {
            val walletFetcher = WalletFetcher(session)
            val walletLoader = CancelableLoader(9)
            walletLoader.task = walletFetcher
            session.walletRequest = walletLoader
        }

        val request = session.walletRequest
        if (request != null) {
            request.schedule()
        }

        // The spot tickers ("!ticker@arr") keep the market store's prices live, signed in or not.
        session.walletsAssistant.restartPriceJob()

        // Balance and ticker loaders are only restarted or created when the session's futures flag
        // is on.
        if (session.isFuturesFlagEnabled()) {
            val request4 = session.balanceRequest
            if (request4 != null) {
                request4.restart()
            } else {
                val balanceFetcher = BalanceFetcher(session)
                val balanceLoader = CancelableLoader(4)
                balanceLoader.task = balanceFetcher
                session.balanceRequest = balanceLoader
            }

            val request5 = session.balanceRequest
            if (request5 != null) {
                request5.schedule()
            }
        }

        if (session.isFuturesFlagEnabled()) {
            val request4 = session.tickerRequest
            if (request4 != null) {
                request4.restart()
            } else {
                val tickerFetcher = TickerFetcher(session)
                val tickerLoader = CancelableLoader(2)
                tickerLoader.task = tickerFetcher
                session.tickerRequest = tickerLoader
            }

            val request5 = session.tickerRequest
            if (request5 != null) {
                request5.schedule()
            }
        }

        val request2 = session.ordersRequest
        if (request2 != null) {
            request2.restart()
        } else {
            val ordersFetcher = OrdersFetcher(session)
            val ordersLoader = CancelableLoader(1)
            ordersLoader.task = ordersFetcher
            session.ordersRequest = ordersLoader
        }

        val request5 = session.ordersRequest
        if (request5 != null) {
            request5.schedule()
        }

        val request6 = session.positionsRequest
        if (request6 != null) {
            request6.restart()
        } else {
            val positionsFetcher = PositionsFetcher(session)
            val positionsLoader = CancelableLoader(0)
            positionsLoader.task = positionsFetcher
            session.positionsRequest = positionsLoader
        }

        val request7 = session.positionsRequest
        if (request7 != null) {
            request7.schedule()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        System.out.print("onStop")
        super.onStop(owner)
        AppVisibilityEvents.stopped.post(Unit)
        // Counts down 30000 ms in 1000 ms ticks; the reference is replaced on every stop so the
        // next onStart cancels the newest one.
        backgroundTimer = BackgroundTimer(30000L, 1000L).start()
        ServiceLocator.getSessionManager()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }
}
