/*
 * Lazily builds one LogResult from a config map and reuses it. Its SDK client then flushes the
 * exporter or creates log records tagged with session, device and thread attributes.
 */
package unnamed

import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class SessionLogger(private val config: SessionConfigSource, private val sessionState: SessionState) {
    private var cachedResult: LogResult? = null
    private val lock = Any()

    abstract fun createResult(dynamicConfig: Map<String, Any?>): LogResult

    /**
     * The map is loaded on every call, outside the lock because loading suspends, but only the
     * first call to enter the lock uses it. If createResult throws, nothing is cached and the next
     * call retries.
     */
    suspend fun loadResult(): LogResult {
        val dynamicConfig = config.loadMap()

        return synchronized(lock) {
            cachedResult ?: createResult(dynamicConfig).also { cachedResult = it }
        }
    }

    open suspend fun awaitResult(): FlushResult {
        val sdk = loadResult().client.sdk
        // Blocks the current thread for up to 10 seconds waiting on the flush, then resumes with
        // the result whether or not the flush finished.
        return suspendCoroutine { continuation ->
            val flushResult = sdk.components.exporter.flush()
            flushResult.join(10L, TimeUnit.SECONDS)
            continuation.resume(flushResult)
        }
    }

    open suspend fun buildLogEvent(): Provider3 {
        return loadResult().client.sdk.getBuilder("loggerBuilder").build().create().apply {
            // Each record gets a fresh insertion-ordered map, wrapped read-only. Null identity
            // values are left out, while app state, uptime and thread name are always set.
            val attributes = Collections.unmodifiableMap(LinkedHashMap<String, String>().apply {
                put("log.record.uid", UUID.randomUUID().toString())

                sessionState.deviceInfo.run {
                    resolvedAppId.value
                        ?.let { put("ossdk.app_id", it) }
                    cachedIdentity.value
                        ?.let { put("ossdk.onesignal_id", it) }
                    identityFromObject.value
                        ?.let { put("ossdk.push_subscription_id", it) }
                    appState()
                        .let { put("app.state", it) }
                    processUptime()
                        .toString()
                        .also { put("process.uptime", it) }
                    Thread.currentThread().name.let { put("thread.name", it) }

                    // Feature flags are optional; any failure leaves them out.
                    val enabledFlags: List<String> = try {
                        featureFlags().flags.entries
                            .asSequence()
                            .filter { it.value }
                            .map { it.key }
                            .toList()
                    } catch (e: Throwable) {
                        emptyList()
                    }
                    if (enabledFlags.isNotEmpty()) {
                        // Enabled flags are sorted so the value is stable: with flags b and a on
                        // and c off, the value is a,b.
                        put("ossdk.feature_flags", enabledFlags.sorted().joinToString(","))
                    }
                }
            })

            attributes.forEach { (key, value) ->
                this.put(key, value)
            }
        }
    }

    companion object
}
