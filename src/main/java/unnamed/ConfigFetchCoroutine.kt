package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that awaits one of the two deferred calls of the repository's api;
 * [variant] 0 picks [loadAsync][RemoteRepository.api], any other value the send call.
 */
class ConfigFetchCoroutine(
    val `$this`: RemoteRepository,
    appId: Map<*, *>, requestData: RequestData,
    sdkInstance: InstanceContext,
    val variant: Int
) : suspend (CoroutineScope) -> Any? {
    /**
     * Constructor arguments are kept as properties so invoke can read them on each call.
     */
    val `$appId` = appId
    val `$requestData` = requestData
    val `$sdkInstance` = sdkInstance

    /**
     * The scope argument is ignored. Only variant picks which call is awaited, and the result is
     * returned as Any?.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (variant) {
            0 -> `$this`.api.loadAsync(`$appId`, `$requestData`, `$sdkInstance`).await()
            else -> `$this`.api.sendAsync(`$appId`, `$requestData`, `$sdkInstance`).await()
        }
}
