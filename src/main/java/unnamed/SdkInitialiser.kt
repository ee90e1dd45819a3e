/*
 * Creates, registers and boots per-workspace SDK instances, and schedules their background data
 * sync. initialise builds an SdkInstance under the shared lock, adds it to FlushRegistry and
 * queues an initialisation job and an application task on the instance's task handler.
 * initialiseInstance, loadModules and setupSdk each take a context and an instance and run wrapped
 * steps: remote config, modules, crash handler, storage migration, environment check and network
 * key. The foreground and close hooks read every registered instance and feed scheduleSync and
 * schedulePeriodicSync. Those build a SyncRequest that enqueueSyncWork turns into unique
 * WorkManager work keyed by sync type.
 */
package unnamed

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Base64
import com.moengage.core.internal.data.reports.work.DataSyncWorker
import java.util.Locale
import java.util.ServiceLoader
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets

/**
 * The lock passed in guards initialise and onAppForeground, and get() hands the same object out as
 * this provider's value.
 */
class SdkInitialiser(@JvmField val lock: Any) : ValueProvider {

    /**
     * The mode argument is ignored; each instance built this way gets its own fresh lock object.
     */
    constructor(mode: Int) : this(Any())

    override fun get(): Any = lock

    /**
     * Returns the new instance only when FlushRegistry accepts it as new, and null when an equal
     * instance is already registered, so callers must handle null on a repeat call. A blank app id
     * throws IllegalStateException before anything is registered.
     */
    fun initialise(config: AppConfig, application: Application): SdkInstance? {
        // Holding the lock makes the blank checks, config mutation and registry insert one step
        // against concurrent initialise and onAppForeground calls on this object.
        synchronized(lock) {
            val applicationContext = application.applicationContext
            val appId = config.appId
            GlobalState.isDebugBuild = AppUtils.isDebugBuild(applicationContext)

            if (config.appId.isBlank()) {
                throw IllegalStateException("Workspace-Id is empty, MoEngage SDK cannot be initialised.")
            }

            val isTestEnvironment = AppUtils.isTestEnvironment(config.environmentConfig.environment)

            if (appId.isBlank()) {
                throw IllegalStateException("App-id cannot be blank.")
            }

            // Example: app id "abc" in a test environment leaves config.appId as "abc_DEBUG",
            // while InstanceMeta below receives the unsuffixed "abc". The config is changed even
            // when the registry later rejects the instance.
            config.appId = if (isTestEnvironment) appId + "_DEBUG" else appId

            val sdkInstance = SdkInstance(InstanceMeta(appId, isTestEnvironment), config)

            // Work is queued only for an instance that was actually added, so a duplicate
            // registers nothing and starts no jobs.
            if (FlushRegistry.addInstance(sdkInstance)) {
                StartupInitializer.registerApplication(application)

                // The initialisation job and the application task run on the instance's own task
                // handler, not on this calling thread, so initialise returns before they finish.
                sdkInstance.taskHandler.submitJob(
                    SdkJob("INITIALISATION", true, ContextTask(this, applicationContext, sdkInstance, application, 12)),
                )

                sdkInstance.taskHandler.executeRunnable(ApplicationTask(this, sdkInstance, application, 14))

                try {
                    sdkInstance.logger.print(3) { "initialise() : Initialising MoEngage SDK." }
                    sdkInstance.logger.print(3) { "initialise() : Sdk instance: ${sdkInstance.instanceMeta.instanceId}" }
                    sdkInstance.logger.print(3) { "initialise() : Initialisation tasks submitted." }
                } catch (e: Throwable) {
                    sdkInstance.logger.print(1, e) { "initialise() : " }
                }

                return sdkInstance
            }

            Logger.log(LogLevel.fromCode(5), null, TagSupplier(11)) {
                "initialise() : Instance has already been initialised: ${sdkInstance.instanceMeta.instanceId}"
            }
        }

        // Reached only after the already-initialised branch has logged.
        return null
    }

    /**
     * Triggered when the application is about to get closed or put in the background
     */
    fun onAppClose(context: Context) {
        // Not synchronized: it can run alongside initialise, and it only enqueues one app-close
        // sync job per instance currently in the registry. With no instances registered it queues
        // nothing.
        Logger.log(LogLevel.fromCode(5), null, TagSupplier(11)) {
            "MoEngageActivityLifecycleCallback() : onAppClose App is Closed ${System.currentTimeMillis()} "
        }
        val instances = FlushRegistry.instances
        for (sdkInstance in instances.values) {
            sdkInstance.taskHandler.executeJob(
                SdkJob("TAG_APP_CLOSE_SYNC", true, ContextInstanceTask(context, sdkInstance, 5)),
            )
        }
    }

    fun onAppForeground(context: Context) {
        synchronized(lock) {
            Logger.log(LogLevel.fromCode(5), null, TagSupplier(11)) {
                "MoEngageActivityLifecycleCallback() : onAppForeground() ${System.currentTimeMillis()}"
            }
            val instances = FlushRegistry.instances
            // A single instance whose remote sync config asks for sync on app close is enough to
            // choose the close path for every instance.
            val syncOnAppClose = instances.values.any { it.remoteConfig.syncConfig.syncOnAppClose }

            if (syncOnAppClose) {
                // The close path queues the per-instance jobs; otherwise a delayed one-time
                // background sync is scheduled instead.
                onAppClose(context)
            } else {
                scheduleSync(context, "SYNC_TYPE_APP_BACKGROUND_SYNC")
            }

            // Periodic sync is requested on both paths, and schedulePeriodicSync may still decline
            // it.
            schedulePeriodicSync(context, "SYNC_TYPE_PERIODIC_BACKGROUND_SYNC")
        }
    }

    /**
     * Steps run in a fixed order, each in its own try, so a failure is logged and the later steps
     * still run. The SDK_INITIALISED event tracking is not wrapped, so a throw there ends the
     * method before the support modules start and the pending logs are flushed.
     */
    fun initialiseInstance(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.print(3) { "initialiseInstance() : Initialising sdk instance." }

        try {
            sdkInstance.logger.print { "initialiseInstance() : Loading the required components." }
            // Loads the cached remote config; the debugger check below can still replace its log
            // config before it is applied.
            var remoteConfig = RepositoryFactory(22).loadRemoteConfig(context, sdkInstance)
            val debuggerConfig =
                (SdkRegistry.getRepository(context, sdkInstance).providers.debuggerStore as DebuggerStore).getDebuggerConfig()
            val currentTimeMillis = System.currentTimeMillis()

            // An enabled, unexpired debugger session overrides the remote log level
            if (debuggerConfig.isEnabled && debuggerConfig.expiryTime > currentTimeMillis) {
                sdkInstance.logger.print { "Loading cached remote config before initialisation to improve startup" }
                val logLevel = debuggerConfig.logLevel
                // Only the log section of the remote config is replaced, using the level saved by
                // the debugger session.
                remoteConfig = RemoteConfig.copyWithLogConfig(remoteConfig, RemoteLogConfig(logLevel, true))
            } else {
                sdkInstance.logger.print { "Reseting debugger config as cache had expired." }
                val repository = SdkRegistry.getRepository(context, sdkInstance)
                val logConfig = remoteConfig.logConfig
                // Example: expiry 1000 against a current time of 2000 takes this branch and saves
                // the remote log level and flag with expiry -1, which is below any current time,
                // so later launches keep taking this branch until a new session is saved.
                val resetConfig = DebuggerConfig(logConfig.level, -1L, logConfig.isEnabled)
                (repository.providers.debuggerStore as DebuggerStore).saveDebuggerConfig(resetConfig)
            }

            // The instance's remote config must be set before the suspension check and the
            // logConfig test below, because both read sdkInstance.remoteConfig.
            sdkInstance.updateRemoteConfig(remoteConfig)
            StateCheckerRegistry.getStateChecker(sdkInstance).check(context, SdkStatus.ACCOUNT_SUSPENDED)

            if (sdkInstance.remoteConfig.logConfig.isEnabled) {
                FeatureNotifier.notifyFeature(context, sdkInstance, SdkFeature.REMOTE_CONFIG)
            }

            // An enabled debugger also lifts the local init log config to level 5, on top of the
            // remote override above.
            if ((SdkRegistry.getRepository(context, sdkInstance).providers.debuggerStore as DebuggerStore).isDebuggerEnabled()) {
                sdkInstance.initConfig.updateLogConfig(LogConfig(5, true))
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) { "initialiseInstance() : Loading the required components." }
        }

        try {
            CoreCache.appInstallTime = AppUtils.getAppInstallTime(context)
            sdkInstance.logger.print { "App install time updated." }
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) { "Failed to update app install time." }
        }

        val integrationPartner = sdkInstance.initConfig.integrationPartner

        // Campaign cache management is skipped only for the SEGMENT and M_PARTICLE partners; a
        // null partner or any other value runs it.
        if (integrationPartner == null || (integrationPartner != IntegrationPartner.SEGMENT && integrationPartner != IntegrationPartner.M_PARTICLE)) {
            try {
                sdkInstance.logger.print { "Managing Campaign cache." }
                SdkRegistry.getCacheManager(sdkInstance).manageCache(sdkInstance.remoteConfig.cacheConfig, context)
            } catch (e: Throwable) {
                sdkInstance.logger.print(1, e) { "Failed to manage campaign cache." }
            }
        }

        try {
            sdkInstance.logger.print { "Tracking initialisation config source." }
            val reportsHandler = ReportsHandlerProvider.getReportsHandler(context, sdkInstance)
            val source = sdkInstance.initConfig.configSource.name.lowercase(Locale.ROOT)
            val attributes = mapOf(Pair("initialisationConfigSource", source))
            // The config source enum name is lowercased with Locale.ROOT so the reported value
            // does not change with the device locale.
            reportsHandler.sdkInstance.taskHandler.submitRunnable(DispatchRunnable(22, reportsHandler, attributes))
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) { "Tracking initialisation config source." }
        }

        sdkInstance.logger.print { "Tracking SDK initialised event." }

        val eventTracker = EventTrackerProvider.getTracker(sdkInstance)
        val eventData = EventData()
        // The workspaceId attribute is read from the tracker's own instance metadata, not from the
        // config's app id, so it carries no "_DEBUG" suffix.
        val workspaceId = eventTracker.sdkInstance.instanceMeta.instanceId
        eventData.attributes.put("workspaceId", workspaceId)
        eventTracker.trackEvent(InternalEvent(SdkEvent.SDK_INITIALISED, false, eventData))

        try {
            sdkInstance.logger.print { "Initialising support modules." }
            // The controller's support modules are marked initialised before the main-thread
            // dispatch runs, so code that checks this flag sees it set before that dispatch
            // executes.
            SdkRegistry.getController(sdkInstance).supportModules.isInitialised = true
            AppUtils.executeOnMainThread(LambdaDispatch(24, sdkInstance, this))
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) { "Failed to initialise support modules" }
        }

        try {
            Logger.log(LogLevel.fromCode(5), null, TagSupplier(11)) { "Flushing the default instance logs." }
            // Logs held since startup are flushed under StartupInitializer.logsLock, the same lock
            // that guards pendingLogs, so the flush does not race with other users of that buffer.
            synchronized(StartupInitializer.logsLock) { StartupInitializer.pendingLogs.flush() }
        } catch (e: Throwable) {
            Logger.log(LogLevel.fromCode(1), e, TagSupplier(11)) { "Flushing the default instance logs." }
        }
    }

    /**
     * Discovers IntegrationModule implementations through ServiceLoader using that interface's
     * class loader. Each module's setup and info are added in turn.
     */
    fun loadModules(context: Context, sdkInstance: SdkInstance) {
        try {
            sdkInstance.logger.print { "loadModules() : " }
            val loader = ServiceLoader.load(IntegrationModule::class.java, IntegrationModule::class.java.classLoader)
            for (module in loader) {
                // The per-module try lets one failing module be logged and skipped while the rest
                // still load; the outer catch covers errors thrown while iterating the loader
                // itself.
                try {
                    module.setup(context, sdkInstance)
                    CoreCache.modulesInfo.addAll(module.getModuleInfo())
                } catch (e: Throwable) {
                    sdkInstance.logger.print(1, e) { "loadModules() : Failed to set up module $module" }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) { "loadModules() : " }
        }
    }

    /**
     * Applies process-wide setup and storage state for one instance: crash handler, stale job
     * cleanup, storage encryption migration, pending states, environment check, network key and
     * app version reporting.
     */
    fun setupSdk(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.print(3) { "setupSdk() : Setting up the sdk." }
        val crashHandlerLock = CrashHandlerRegistry.instance
        val verboseLevel = LogLevel.fromCode(5)
        val errorLevel = LogLevel.fromCode(1)

        try {
            Logger.log(verboseLevel, null, TagSupplier(11)) { "Configuring crash handler." }
            // The default uncaught exception handler is process-wide, so the registry flag checked
            // under its lock keeps it from being wrapped again when a second instance is set up.
            synchronized(crashHandlerLock) {
                if (!CrashHandlerRegistry.isRegistered) {
                    Logger.log(verboseLevel, null, TagSupplier(11)) { "Registering uncaught exception handler." }
                    val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                    // The handler is given the previous default handler.
                    Thread.setDefaultUncaughtExceptionHandler(
                        CrashExceptionHandler(
                            context,
                            defaultUncaughtExceptionHandler,
                        ),
                    )
                    CrashHandlerRegistry.isRegistered = true
                }
            }
        } catch (e: Throwable) {
            Logger.log(errorLevel, e, TagSupplier(11)) { "Configuring crash handler." }
        }

        try {
            Logger.log(verboseLevel, null, TagSupplier(11)) { "Cancelling jobs scheduled by the sdk." }
            val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
            // Only pending jobs whose service package starts with the SDK's own prefix are
            // cancelled; jobs of the host app and other libraries stay scheduled.
            for (jobInfo in jobScheduler.allPendingJobs) {
                val packageName = jobInfo.service.packageName
                if (packageName.startsWith("com.moengage")) {
                    jobScheduler.cancel(jobInfo.id)
                }
            }
        } catch (e: Throwable) {
            Logger.log(errorLevel, e, TagSupplier(11)) { "Cancelling jobs scheduled by the sdk." }
        }

        val applicationContext = context.applicationContext
        val campaignMapper = CampaignMapper(applicationContext, sdkInstance, 0)

        try {
            sdkInstance.logger.print { "Running storage migration task" }
            val instanceId = sdkInstance.instanceMeta.instanceId

            PrefsProvider.instance.value
            val encryptionStates = StorageEncryptionState.values()
            val encryptionPreferences = PrefsProvider.getPreferences(applicationContext)
            val encryptionStateKey = "is_storage_encryption_enabled".plus(instanceId)
            val ordinal = StorageEncryptionState.NON_ENCRYPTED.ordinal
            // A missing preferences object or a missing key both fall back to the NON_ENCRYPTED
            // ordinal. A stored int outside the enum range throws, and the catch below then skips
            // the migration.
            val encryptionSharedPreferences = encryptionPreferences.sharedPreferences as SharedPreferences?
            val lastEncryptionStatus =
                encryptionStates[encryptionSharedPreferences?.getInt(encryptionStateKey, ordinal) ?: ordinal]

            val statePreferences = PrefsProvider.getPreferences(applicationContext)
            val prefStateKey = "core_moengage_pref_state".plus(instanceId)
            val stateSharedPreferences = statePreferences.sharedPreferences as SharedPreferences?
            val string = stateSharedPreferences?.getString(prefStateKey, null)
            // An unknown stored type name makes valueOf throw, which also ends the migration in
            // the catch.
            var lastEncryptionType = string?.let { StorageEncryptionType.valueOf(it) }

            val wasEncrypted = lastEncryptionStatus == StorageEncryptionState.ENCRYPTED

            // Without a stored type, the type is inferred from the state: ENCRYPTED implies
            // ENCRYPTED_V1, otherwise NON_ENCRYPTED.
            if (lastEncryptionType == null) {
                lastEncryptionType = if (wasEncrypted) StorageEncryptionType.ENCRYPTED_V1 else StorageEncryptionType.NON_ENCRYPTED
            }

            val isEncryptionEnabled = sdkInstance.initConfig.storageSecurityConfig.encryption.isEnabled

            sdkInstance.logger.print {
                "runMigration() last-encryption: $lastEncryptionStatus,\n   last_encryption_type: $lastEncryptionType,\n   current_encryption_status: $isEncryptionEnabled"
            }

            // Example: last state ENCRYPTED with no stored type and encryption now enabled skips
            // the first two branches and takes the third with ENCRYPTED_V1, so the data is moved
            // to the newer version.
            if (!isEncryptionEnabled && lastEncryptionStatus == StorageEncryptionState.ENCRYPTED) {
                sdkInstance.logger.print {
                    "runMigration() encrypted-to-plain"
                }
                campaignMapper.migrateEncryptedToPlain(applicationContext, sdkInstance, lastEncryptionType)
            } else if (isEncryptionEnabled && lastEncryptionStatus == StorageEncryptionState.NON_ENCRYPTED) {
                sdkInstance.logger.print {
                    "runMigration() plain-to-encrypted"
                }
                campaignMapper.migratePlainToEncrypted(applicationContext, sdkInstance)
            } else if (isEncryptionEnabled && lastEncryptionStatus == StorageEncryptionState.ENCRYPTED && lastEncryptionType != StorageEncryptionType.ENCRYPTED_V2) {
                sdkInstance.logger.print {
                    "runMigration() migrate-encryption"
                }
                CampaignMapper(applicationContext, sdkInstance, 7).migrateEncryptionVersion(lastEncryptionType)
            }

            // Runs after any branch, so the stored state always matches the current config:
            // ENCRYPTED with ENCRYPTED_V2, or NON_ENCRYPTED twice. Later launches then take no
            // branch until the config changes.
            campaignMapper.saveEncryptionState(
                if (sdkInstance.initConfig.storageSecurityConfig.encryption.isEnabled) StorageEncryptionState.ENCRYPTED else StorageEncryptionState.NON_ENCRYPTED,
                if (sdkInstance.initConfig.storageSecurityConfig.encryption.isEnabled) StorageEncryptionType.ENCRYPTED_V2 else StorageEncryptionType.NON_ENCRYPTED,
            )

            sdkInstance.logger.print { "Migration completed successfully" }
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) { "Migration Failed." }
        }

        val stateChecker = StateCheckerRegistry.getStateChecker(sdkInstance)
        val pendingStates = stateChecker.pendingStates
        stateChecker.sdkInstance.logger.print { "Processing pending sdk states." }
        // States queued before this point are checked now against the context.
        for (state in pendingStates) {
            stateChecker.check(context, state)
        }
        FeatureNotifier.notifyFeature(context, sdkInstance, SdkFeature.SDK_DEBUGGER)

        val environmentHandler = CallbackAdapter(16)
        try {
            val logger = sdkInstance.logger
            val initConfig = sdkInstance.initConfig
            logger.print { "Checking Environment" }
            val repository = SdkRegistry.getRepository(context, sdkInstance)
            // The saved environment is read before the current one is written, so the comparison
            // below uses the value from the previous launch.
            val savedValue = ((repository.providers.preferenceStore as PreferenceStore).keyValueStore as SharedPrefStore)
                .prefs.getString("core_moengage_environment", null)
            val environment: EnvironmentEnum? = savedValue?.let { EnvironmentEnum.valueOf(it) }

            sdkInstance.logger.print { "Saved environment: $environment" }
            val currentEnvironment = initConfig.environmentConfig.environment
            val preferenceStore = repository.providers.preferenceStore as PreferenceStore

            (preferenceStore.keyValueStore as SharedPrefStore).prefs.putString("core_moengage_environment", currentEnvironment.name)

            // A missing saved value means nothing to compare, so no data is cleared on first
            // launch.
            if (environment == null) {
                sdkInstance.logger.print { "First launch, tracking environment" }
            } else {
                // Moving between DEFAULT and the environment the build type implies is not a real switch
                val configuredEnvironment = initConfig.environmentConfig.environment
                val isDebugBuild = AppUtils.isDebugBuild(context)

                // Example: saved DEFAULT with LIVE configured on a release build fails the second
                // clause, so no switch happens. Saved TEST with LIVE configured passes every
                // clause, so the event is tracked and the data is cleared. Saved DEFAULT with LIVE
                // on a debug build is also treated as a switch.
                if (environment != configuredEnvironment &&
                    (environment != EnvironmentEnum.DEFAULT || configuredEnvironment != EnvironmentEnum.LIVE || isDebugBuild) &&
                    (environment != EnvironmentEnum.LIVE || configuredEnvironment != EnvironmentEnum.DEFAULT || isDebugBuild) &&
                    (environment != EnvironmentEnum.DEFAULT || configuredEnvironment != EnvironmentEnum.TEST || !isDebugBuild) &&
                    (environment != EnvironmentEnum.TEST || configuredEnvironment != EnvironmentEnum.DEFAULT || !isDebugBuild)
                ) {
                    sdkInstance.logger.print { "Environment switch, clearing data" }
                    sdkInstance.logger.print { "Tracking environment switch event." }
                    val eventTracker = EventTrackerProvider.getTracker(sdkInstance)
                    eventTracker.trackEvent(InternalEvent(SdkEvent.SDK_ENVIRONMENT_SWITCHED, false, EventData()))
                    // The switch event is tracked before the data is cleared.
                    environmentHandler.clearDataForEnvironmentSwitch(context, sdkInstance)
                    sdkInstance.logger.print { "Data cleared after environment switch." }
                } else {
                    sdkInstance.logger.print { "Environment not changed" }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) { "Failed to update environment." }
        }

        val networkEncryptionConfig = sdkInstance.initConfig.networkConfig.dataEncryptionConfig

        if (networkEncryptionConfig.isEncryptionEnabled) {
            val encodedKey: String
            // The key follows the instance's test flag set in initialise, not the build type.
            if (sdkInstance.instanceMeta.isTestEnvironment) {
                encodedKey = networkEncryptionConfig.testKey
            } else {
                encodedKey = networkEncryptionConfig.liveKey
            }
            val repository = SdkRegistry.getRepository(context, sdkInstance)
            val preferenceStore = repository.providers.preferenceStore as PreferenceStore
            val storeInstance = preferenceStore.sdkInstance as SdkInstance
            try {
                val charset = Charsets.UTF_8
                val bytes = encodedKey.toByteArray(charset)
                // Flag 0 is Base64.DEFAULT. The decoded bytes are read back as UTF-8 and stored in
                // plain preferences; malformed Base64 throws and is logged by the catch.
                val decoded = Base64.decode(bytes, 0)
                val decodedKey = String(decoded, charset)
                (preferenceStore.keyValueStore as SharedPrefStore).prefs.putString("network_data_encryption_key", decodedKey)
                val networkConfig = storeInstance.initConfig.networkConfig
                // After the key is stored, the network encryption config is replaced with empty
                // key strings while encryption stays enabled.
                networkConfig.dataEncryptionConfig = NetworkDataSecurityConfig("", "", true)
            } catch (e: Throwable) {
                storeInstance.logger.print(1, e) { "AbstractStorageProvider: setNetworkDataEncryptionKey() :" }
            }
        }

        val reportsHandler = ReportsHandlerProvider.getReportsHandler(context, sdkInstance)
        val versionCode = CoreCache.getAppMeta(context).versionCode
        // The app version code is handed to the reports handler's task handler.
        reportsHandler.sdkInstance.taskHandler.submitRunnable(ArgPair(reportsHandler, versionCode, 13))
    }

    /**
     * Schedules only when every registered instance has periodic sync enabled; all() is true on an
     * empty registry, which leaves the interval at 0.
     */
    fun schedulePeriodicSync(context: Context, syncType: String) {
        val verboseLevel = LogLevel.fromCode(5)
        Logger.log(verboseLevel, null, TagSupplier(11)) { "MoEngageWorkManager.schedulePeriodicSync() batchType : $syncType" }
        val instances = FlushRegistry.instances
        val isPeriodicSyncEnabled = instances.values.all { sdkInstance -> sdkInstance.initConfig.dataSync.isPeriodicSyncEnabled }

        if (isPeriodicSyncEnabled) {
            val allInstances = FlushRegistry.instances
            // Takes the largest interval across instances. Example: 900 and 3600 give 3600. The
            // background-mode type reads the background-mode interval, and every other type reads
            // the periodic interval.
            var syncInterval = 0L
            for (sdkInstance in allInstances.values) {
                if (syncType == "SYNC_TYPE_BACKGROUND_MODE_PERIODIC_SYNC") {
                    syncInterval = Math.max(
                        syncInterval,
                        sdkInstance.remoteConfig.syncConfig.backgroundModeSyncInterval
                    )
                } else {
                    syncInterval = Math.max(
                        syncInterval,
                        sdkInstance.remoteConfig.syncConfig.periodicSyncInterval
                    )
                }
            }

            Logger.log(verboseLevel, null, TagSupplier(11)) { "MoEngageWorkManager.schedulePeriodicSync() batchInterval : $syncInterval" }
            val interval = syncInterval
            Logger.log(verboseLevel, null, TagSupplier(11)) { "MoEngageWorkManager.schedulePeriodicSync() : $syncType is Turned on." }
            val reason = BackgroundReason.APP_BACKGROUND_PERIODIC_FLUSH
            enqueueSyncWork(context, SyncRequest(interval, syncType, reason))
        }
    }

    /**
     * Only the two background sync types build a request; any other type is ignored and nothing is
     * enqueued.
     */
    fun scheduleSync(context: Context, syncType: String) {
        Logger.log(LogLevel.fromCode(5), null, TagSupplier(11)) { "MoEngageWorkManager.scheduleSync() request : $syncType" }
        val syncRequest: SyncRequest?
        if (syncType == "SYNC_TYPE_APP_BACKGROUND_SYNC") {
            val instances = FlushRegistry.instances
            // Starts at 3 so the delay never goes below 3. Example: instance delays 0 and 10 give
            // 10, and all delays under 3 give 3.
            var delay = 3L
            for (sdkInstance in instances.values) {
                delay = Math.max(delay, sdkInstance.remoteConfig.syncConfig.backgroundSyncDelay)
            }
            syncRequest = SyncRequest(delay, "SYNC_TYPE_APP_BACKGROUND_SYNC", BackgroundReason.APP_BACKGROUND)
        } else {
            if (syncType != "SYNC_TYPE_APP_BACKGROUND_FALLBACK_SYNC") {
                syncRequest = null
            } else {
                // The fallback sync uses a fixed delay of 1200 instead of reading the instances'
                // remote config.
                syncRequest = SyncRequest(1200L, "SYNC_TYPE_APP_BACKGROUND_FALLBACK_SYNC", BackgroundReason.APP_BACKGROUND_FALLBACK)
            }
        }

        if (syncRequest != null) {
            enqueueSyncWork(context, syncRequest)
        }
    }

    /**
     * Enqueues one DataSyncWorker run for the request. Any error while building or enqueueing it
     * is logged and not rethrown.
     */
    fun enqueueSyncWork(context: Context, syncRequest: SyncRequest) {
        try {
            Logger.log(LogLevel.fromCode(5), null, TagSupplier(11)) {
                "MoEngageWorkManager.enqueueOneTimeSyncWork() : Will enqueue sync worker request: $syncRequest"
            }
            val dataBuilder = ty2(0)
            val inputValues = dataBuilder.a
            val syncType = syncRequest.syncType
            val extras = syncRequest.extras
            // The worker input carries the sync type and the trigger point enum name; non-empty
            // extras are handed to the data builder as well.
            inputValues.put("sync_type", syncType)
            inputValues.put("trigger_point", syncRequest.triggerPoint.name)
            if (!extras.isEmpty()) {
                dataBuilder.d(extras)
            }
            // The sync type is also added to the request builder's d set.
            val requestBuilder = e57(DataSyncWorker::class.java)
            (requestBuilder.d as MutableSet<String>).add(syncType)

            val contentUriTriggers = LinkedHashSet<Constraints.ContentUriTrigger>()
            val networkType = NetworkType.CONNECTED

            val networkRequest = NetworkRequestCompat(null)
            // Content URI triggers are used only on API 24 and later. The set is empty either way,
            // so no trigger is attached.
            val triggers = if (Build.VERSION.SDK_INT >= 24) {
                contentUriTriggers.toSet()
            } else {
                emptySet()
            }

            // Requires a connected network; the other boolean flags are false and both duration
            // slots are -1.
            val constraints = Constraints(
                networkRequest,
                networkType,
                false,
                false,
                false,
                false,
                -1L,
                -1L,
                triggers
            )

            (requestBuilder.c as WorkSpec).constraints = constraints
            // The delay is passed with TimeUnit.SECONDS, so the values from scheduleSync, such as
            // 3 or 1200, are seconds.
            requestBuilder.A(syncRequest.delay, TimeUnit.SECONDS)

            val inputData = dataBuilder.b()

            (requestBuilder.c as WorkSpec).input = inputData

            val workRequest = requestBuilder.l()
            val existingWorkPolicy = ExistingWorkPolicy.REPLACE
            // The sync type doubles as the unique work name, and REPLACE makes a new request of
            // the same type cancel and supersede one still pending.
            WorkManager.getInstance(context).enqueueUniqueWork(syncType, existingWorkPolicy, workRequest)
        } catch (e: Throwable) {
            Logger.log(LogLevel.fromCode(1), e, TagSupplier(11)) { "MoEngageWorkManager.enqueueOneTimeSyncWork() : Exception" }
        }
    }

}
