/*
 * Requests in-app messages for the current identity, sending an empty id when IdChecks calls the
 * stored onesignalId a placeholder, and passes any non-null awaited result to processMessages.
 */
package unnamed

internal suspend fun InAppMessagesStore.OneSignalSyncLambda(): Unit {
    val tagsSender: TagsSender = this.tagsSender as TagsSender
    val identityStore = tagsSender.identityStore
    val onesignalId: String = (identityStore.getModel() as IdentityMoonPhase).onesignalId
    val resolvedId: String = if (IdChecks.isPlaceholder(onesignalId)) "" else (identityStore.getModel() as IdentityMoonPhase).onesignalId
    val deferred = (inAppBackend as InAppBackendService).requestAsync(StringValue(resolvedId))
    (deferred as DeferredResultImpl).awaitResult()?.also { config ->
        processMessages(config)
    }
}
