/*
 * Handles universal-link clicks: it reads the moeq query parameter, records failed click attempts
 * in a local table and schedules retries. saveClickAttempt updates a click's attempt count and
 * recent HTTP codes, writes them to ULINK_DATA_POINTS, then schedules a ClickSyncRunnable on
 * retryExecutor after a random delay. triggerClickTrackSync runs a sync at once through the core
 * task handler. shutdown stops retryExecutor and triggers that sync.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

class UniversalLinkTracker(val core: AdRequest) {
    companion object {
        /**
         * Kept in the companion, so every tracker shares one cache.
         */
        val cache = ClickStore(10)
    }

    var retryExecutor: ScheduledExecutorService? = null

    fun extractMoeq(uri: Uri?): String? {
        core.logger.log { "UniversalLinkTracker extractMoeq()" }
        // A blank value counts as absent, so a link with moeq= returns null.
        val moeq = uri?.getQueryParameter("moeq")?.takeIf { it.isNotBlank() }
        if (moeq != null) {
            core.logger.log { "UniversalLinkTracker moeq found: $moeq" }
            return moeq
        }
        core.logger.log { "UniversalLinkTracker moeq not found" }
        return null
    }

    fun shutdown(context: Context) {
        try {
            core.logger.log { "UniversalLinkTracker shutdown()" }
            // A shut-down executor is replaced on the next saveClickAttempt, so retries can resume
            // later.
            retryExecutor?.shutdown()
            triggerClickTrackSync(context)
        } catch (e: Throwable) {
            core.logger.log(1, e) { "UniversalLinkTracker shutdown() failed" }
        }
    }

    fun saveClickAttempt(
            context: Context,
            click: ClickRecord,
            httpCode: Int,
    ) {
        core.logger.log { "UniversalLinkTracker saveClickAttempt() $click $httpCode" }
        // save attempt data

        val storage = RepositoryFactory.create(context, core)
        val maxAttempts = 1000
        // At 1000 attempts the click is passed to trackClick and the method returns, with no
        // update or retry.
        if ((click.attempts?.count ?: 0) >= maxAttempts) {
            core.logger.log { "UniversalLinkTracker max attempts reached" }
            storage.trackClick(click.id)
            return
        }
        core.logger.log { "UniversalLinkTracker attempts: ${click.attempts}" }

        var attemptCount = click.attempts?.count ?: 0
        val previousHttpCodes =
                click.attempts?.list?.toMutableList() ?: mutableListOf<JsonElement>()
        val maxAttemptsToKeepInDb = 5
        // At most five codes are kept. With exactly five, the oldest is dropped even when the new
        // code is already present, which leaves four.
        if (previousHttpCodes.size == maxAttemptsToKeepInDb) previousHttpCodes.removeAt(0)
        // Duplicate codes are not added, but the count still goes up; for example, [500, 503] with
        // 500 stays [500, 503].
        if (!previousHttpCodes.contains(JsonPrimitive(httpCode))) previousHttpCodes.add(JsonPrimitive(httpCode))
        val newClickAttempt =
                ClickAttempts(
                        count = ++attemptCount,
                        list = JsonArray(previousHttpCodes.toList()),
                )
        core.logger.log { "UniversalLinkTracker new attempts: $newClickAttempt" }
        // Only attempts changes; every other field is copied from the incoming click.
        val updatedClick =
                ClickRecord(
                        id = click.id,
                        url = click.url,
                        timestamp = click.timestamp,
                        attempts = newClickAttempt,
                        event = click.event,
                )
        storage.core.logger.log { "updateClick() $updatedClick" }
        val clickEntity = ClickMapper.toEntity(updatedClick)
        val localRepository = storage.localRepository
        val repositoryCore = localRepository.core
        // The inner catch logs a failed update through LogPrinter. The outer catch covers failures
        // while reaching the adapter, so neither kind stops the sync scheduling below.
        try {
            repositoryCore.logger.log { "updateClick()" }
            val dbAdapter = localRepository.dataAccessor.dbAdapter
            val values = ContentValues()
            values.put("campaign_info", clickEntity.campaignInfo)
            values.put("event_timestamp", clickEntity.eventTimestamp)
            values.put("debug_meta", clickEntity.debugMeta)
            values.put("meta", clickEntity.meta)
            val selectionArgs = arrayOf(clickEntity.id.toString())
            val database = dbAdapter.database
            try {
                (database.helper as DatabaseHelper).writableDatabase.update("ULINK_DATA_POINTS", values, "_id = ?", selectionArgs)
            } catch (e: Throwable) {
                LogPrinter.printError(e, { "update() failed" })
            }
        } catch (e: Throwable) {
            repositoryCore.logger.log(1, e) { "updateClick()" }
        }

        // schedule sync

        try {
            core.logger.log { "UniversalLinkTracker scheduling sync" }
            // When Debugging.isEnabled is false, the attempt is saved but no retry is scheduled.
            if (!Debugging.isEnabled) {
                core.logger.log { "UniversalLinkTracker sync disabled" }
                return
            }
            val executor = retryExecutor
            if (executor == null || executor.isShutdown) {
                val threadName = ThreadNames.build("CampaignsCore-UniversalLinkClickRetrySync", core.instanceMeta.instanceId)
                val threadFactory = NamedThreadFactory(threadName, 0)
                // The constant when always yields a scheduled pool, which makes the cast valid.
                val executorService = when (ExecutorType.SCHEDULED_POOL) {
                    ExecutorType.UNRESTRICTED_POOL_SIZE -> Executors.newCachedThreadPool(threadFactory)
                    ExecutorType.RESTRICTED_POOL_SIZE -> Executors.newFixedThreadPool(1, threadFactory)
                    ExecutorType.SCHEDULED_POOL -> Executors.newScheduledThreadPool(1, threadFactory)
                }
                retryExecutor = executorService as ScheduledExecutorService
            }
            // Picks a delay from 180 to 300 seconds inclusive, so retries do not all start at the
            // same moment.
            val delay = (180L..300L).random()
            core.logger.log { "UniversalLinkTracker delay $delay" }
            retryExecutor?.schedule(ClickSyncRunnable(this, context, 0), delay, TimeUnit.SECONDS)
        } catch (e: Throwable) {
            core.logger.log(1, e) { "UniversalLinkTracker scheduling sync failed" }
        }
    }

    fun triggerClickTrackSync(context: Context) {
        try {
            core.logger.log { "UniversalLinkTracker triggerClickTrackSync()" }
            // This runs through the core task handler rather than retryExecutor, so it still works
            // after shutdown has stopped that executor.
            core.taskHandler.execute(
                    TaskData(
                            tag = "TAG_CAMPAIGNS_CORE_CLICK_TRACK_SYNC",
                            isAsync = true,
                            task = ClickSyncRunnable(this, context, 1),
                    )
            )
        } catch (e: Throwable) {
            core.logger.log(1, e) { "UniversalLinkTracker triggerClickTrackSync() failed" }
        }
    }
}
