package unnamed

// Sends the impression to the backend and persists the impressioned set; on a backend error the id is dropped again
internal fun InAppMessagesStore.persistImpressionTask(messageId: String, rule: IamRule): suspend () -> Unit = {
    try {
        val openerAppId = featureConfig.awaitAsReplica.appId
        val playerId = dispatcher.notifications.awaitAsReplica.safeId
        impressionApi.persistImpression(openerAppId, playerId, messageId, rule.messageId)
        prefs.store.put(impressions, "OneSignal", "PREFS_OS_IMPRESSIONED_IAMS")
    } catch (e: CodedException) {
        impressions.remove(rule.messageId)
    }
}
