/*
 * Handles a displayed in-app message against the store. It queues a displayed action when the
 * dispatcher is ready and logs otherwise. Then, for a non-silent message whose id is new, it
 * records the id and persists an impression if the config lookup yields a value.
 */
package unnamed

class InAppMessageDisplayedLambda(val inAppMessage: CardModel) : Function1<Any?, Unit> {
    override fun invoke(store: Any?) {
        val s = (store as StoreState) as InAppMessagesStore
        val handler = s.dispatcher

        if (handler.isReady()) {
            handler.enqueue(InAppMessageDisplayedAction(inAppMessage))
        } else {
            Logger7.log(
                LogLevel.VERBOSE,
                "InAppMessagesManager.onMessageWasDisplayed: inAppMessageLifecycleHandler is null",
                null
            )
        }
        val silent = inAppMessage.silent
        val messageId = inAppMessage.messageId
        // Adding to seenIds first means each message id triggers at most one impression per store.
        if ((!silent) && (!s.seenIds.contains(messageId))) {
            s.seenIds.add(messageId)
            val configKey = s.configKey
            val v1 = ConfigLookup.lookup(inAppMessage, configKey)
            if (v1 != null) {
                TrackingUtils.invokeWith(ImpressionPersistTask(s, v1, inAppMessage, null), true)
            }
        }
    }
}
