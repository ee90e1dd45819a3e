/*
 * Casts the state to the in-app message store, throwing on any other type, then passes the
 * registered lifecycle handlers a callback built from the message. When no handler is registered,
 * it only writes a verbose log.
 */
package unnamed

internal class InAppMessageDismissLambda(
    private val message: CardModel,
) : Function1<StoreState, Unit> {

    override fun invoke(state: StoreState) {
        val store = state as InAppMessagesStore
        val lifecycleHandlers = store.lifecycleHandlers
        if (!lifecycleHandlers.isRegistered()) {
            SdkLogger.log(
                SdkLogLevel.VERBOSE,
                "InAppMessagesManager.onMessageWillDismiss: inAppMessageLifecycleHandler is null",
                null
            )
        } else {
            lifecycleHandlers.dispatch(ThrowingLambda4(message))
        }
    }
}
