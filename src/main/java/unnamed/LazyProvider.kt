/*
 * Acts as a zero-argument function whose result depends on caseIndex, with all branches working
 * from one Context. Cases 0 to 7 build context-bound objects or datastore files, and cases 8 and 9
 * return the cache directory. Case 10 runs app-open work and case 11 runs app-close work; both log
 * each step and send lifecycle events through CallbackDispatcher. Case 11 also shares
 * ActivityTracker.executor to schedule a periodic sync, case 12 enables StartupInitializer, and
 * any other index returns a pixel size.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView
import zendesk.ui.android.conversation.imagecell.ImageCellView
import zendesk.ui.android.internal.ImageLoaderFactory

/**
 * caseIndex is fixed at construction, so each instance always gives the same kind of result, built
 * anew on each invoke.
 */
class LazyProvider(
        val context: Context, val caseIndex: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex)
        {
            0 -> PreferencesHolder(context)
            1 ->  ConversationsListScreenView.w(context)
            // The parent directory is created before the file is returned, so whatever later
            // writes the datastore finds it in place.
            2 -> datastoreFile(context, "firebaseSessions/sessionConfigsDataStore.data")
                .also { PushHelper2.ensureParentDirectory(it) }
            3 ->  datastoreFile(context, "firebaseSessions/sessionDataStore.data")
                .also { PushHelper2.ensureParentDirectory(it) }
            4 ->  ImageCellView.j(context)
            5 ->  ImageCellView.m(context)
            6 ->  ImageLoaderFactory.a(context)
            7 ->  ImageLoaderFactory.b(context)
            8 -> allowedConfigs.let {
                // The result of mkdirs is ignored, so an existing directory is returned as is; a
                // null cacheDir logs a warning and gives null.
                context.cacheDir?.apply { mkdirs() } ?: null.also { PrimitiveReader.warn("cacheDir == null") }
            }
            9 -> allowedConfigs.let {
                context.cacheDir?.apply { mkdirs() } ?: null.also { PrimitiveReader.warn("cacheDir == null") }
            }
            10 -> {
                val logLevel  = LogLevels.of(5)
                val failureLevel = LogLevels.of(1)
                // The open work runs only when Debugging.isEnabled is false, whereas the close
                // work in case 11 runs only when it is true.
                if (!Debugging.isEnabled) {
                    LogPrinter.print(logLevel, null, LogTagProvider(11)) { "onAppOpen()" }

                    // Each step has its own try, so a failing activity tracker does not stop
                    // module setup, event dispatch or the first-open check.
                    try {
                        LogPrinter.print(logLevel, null, LogTagProvider(11)) { "initialiseActivityTracker()" }
                        ActivityTracker.start()
                        ActivityTracker.tracker.register(context)
                    } catch (e: Throwable) {
                        LogPrinter.print(failureLevel, e, LogTagProvider(11)) { "initialiseActivityTracker()" }
                    }
                    try {

                        // toList iterates over a copy of the pending list. Each initializer is
                        // caught on its own, so one that throws does not stop the rest.
                        StartupInitializer.pendingInitializers.toList().forEach {
                            try {
                                it.initialize(context)
                            } catch (e: Throwable) {
                                LogPrinter.print(failureLevel, e, LogTagProvider(11)) { "initializeModules failed" }
                            }
                        }
                    } catch (e: Throwable) {
                        LogPrinter.print(failureLevel, e, LogTagProvider(11)) { "initializeModules failed" }
                    }
                    LogPrinter.print(logLevel, null, LogTagProvider(11)) { "notifyAppOpen()" }
                    // The same foreground event is both dispatched at once and enqueued.
                    val event = AppLifecycleEvent(LifecycleEventType.APP_FOREGROUND, true, EventPayload())
                    CallbackDispatcher.dispatcher.dispatch(event)
                    CallbackDispatcher.enqueue(event)
                    try {
                        CoreLogger.log { "Core first launch check" }
                        SharedPrefsProvider.factory.value
                        val preferences = SharedPrefsProvider.of(context).preferences as SharedPreferences?
                        if (preferences?.getBoolean("core_is_first_app_open", true) ?: true) {
                            CoreLogger.log { "Core first app open" }
                            SharedPrefsProvider.of(context).putBoolean("core_is_first_app_open", false)
                        }
                    } catch (e: Throwable) {
                        LogPrinter.print(failureLevel, e, LogTagProvider(11)) { "checkForFirstAppOpen failed" }
                    }
                    LogPrinter.print(logLevel, null, LogTagProvider(11)) { "onAppOpen() end" }
                }
                // Returns Unit so the branch still yields a value for the Any? result.
                Unit
            }
            11 -> {
                val level = LogLevels.of(5)
                if (Debugging.isEnabled) {
                    LogPrinter.print(level, null, LogTagProvider(11)) { "onAppClose()" }
                    LogPrinter.print(level, null, LogTagProvider(11)) { "scheduleDataSync()" }

                    try {
                        LogPrinter.print(level, null, LogTagProvider(11)) { "scheduleUserSegmentsSync()" }
                        val instances = FlushRegistry.instances
                        // Periodic sync only runs when every instance has it enabled
                        if (instances.isNotEmpty() && instances.values.all { it.config.syncConfig().isEnabled && it.getSettings().sync.isEnabled }) {
                            val syncTask = TaskRunnable(context, 3)
                            // The same value is both the initial delay and the repeat interval in
                            // seconds; for example, 60 runs the first sync after a minute and then
                            // every minute.
                            val delaySeconds = FlushRegistry.instances.maxTimestamp()

                            LogPrinter.print(level, null, LogTagProvider(11)) { "scheduleUserSegmentsSync every $delaySeconds second(s)" }
                            val currentExecutor = ActivityTracker.executor
                            if (currentExecutor == null || currentExecutor.isShutdown) {
                                val threadName = ThreadNames.build("Core-DataSync", null)
                                val threadFactory = NamedThreadFactory(threadName, 0)
                                // The when is on a constant, so it always takes
                                // newScheduledThreadPool, which makes the cast below succeed.
                                val executorService = when (ExecutorType.SCHEDULED_POOL) {
                                    ExecutorType.UNRESTRICTED_POOL_SIZE -> Executors.newCachedThreadPool(threadFactory)
                                    ExecutorType.RESTRICTED_POOL_SIZE -> Executors.newFixedThreadPool(1, threadFactory)
                                    ExecutorType.SCHEDULED_POOL -> Executors.newScheduledThreadPool(1, threadFactory)
                                }
                                ActivityTracker.executor = executorService as ScheduledExecutorService
                                // Only a new executor gets the periodic sync; one still running
                                // already has it, so later closes add no duplicate.
                                ActivityTracker.executor?.scheduleWithFixedDelay(
                                        syncTask,
                                        delaySeconds,
                                        delaySeconds,
                                        TimeUnit.SECONDS,
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        LogPrinter.print(LogLevels.of(1), e, LogTagProvider(11)) { "scheduleUserSegmentsSync()" }
                    }

                    // The fallback sync runs whether the periodic schedule was set, skipped or
                    // failed.
                    ActivityTracker.tracker.sync(context,"SYNC_TYPE_APP_BACKGROUND_FALLBACK_SYNC")

                    LogPrinter.print(level, null, LogTagProvider(11)) { "notifyAppClose()" }
                    val event = AppLifecycleEvent(LifecycleEventType.APP_BACKGROUND, true, EventPayload())
                    CallbackDispatcher.dispatcher.dispatch(event)
                    CallbackDispatcher.enqueue(event)
                    LogPrinter.print(level, null, LogTagProvider(11)) { "onAppClose() end" }
                }
                Unit
            }
            12 -> {
                // Case 12 returns Unit after enabling, like cases 10 and 11.
                StartupInitializer.enable(context)
                Unit
            }
            else -> {
                // Other indices convert 12 dp to pixels and truncate; for example, density 2.75
                // gives 33.
                val displayMetrics = context.resources.displayMetrics
                val spacing = (12f * displayMetrics.density).toInt()
                spacing
            }
        }
    }

}
