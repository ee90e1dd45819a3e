/*
 * Receives the message store and notifies its lifecycle handlers that the captured message will
 * display, or logs a verbose note when nobody has subscribed.
 */
package unnamed

class InAppMessageDisplayLambda(
    val manager: CardModel
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val state = result as StoreState
        val store = state as InAppMessagesStore
        val message = manager
        val handlers = store.lifecycleHandlers
        if (!handlers.hasSubscribers()) {
            OneSignalLog.logMessageWithError(
                LogLevel.VERBOSE,
                "InAppMessagesManager.onMessageWillDisplay: inAppMessageLifecycleHandler is null",
                null
            )
        } else {
            handlers.fire(WillDisplayCallback(message))
        }
    }
}
