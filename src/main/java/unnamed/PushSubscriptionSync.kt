/*
 * Keeps the stored push subscription id in line with the message source. A sync is needed only
 * while no id is stored and a PUSH message exists, and syncing stores that message's id. The list
 * is searched once, lazily.
 */
package unnamed

class PushSubscriptionSync(
    private val subscriptionProvider: ConfigNotificationModule,
    private val messageSource: MessageSource
) : SubscriptionSync() {

    private val pushMessage = lazy {
        messageSource.getMessages().firstOrNull { it.getType() === ShareChannel.PUSH }
    }

    override fun needsSubscriptionId(): Boolean {
        val firebaseFeature = subscriptionProvider.getFirebaseFeature()
        return firebaseFeature.getPushSubscriptionId() == null && pushMessage.value != null
    }

    override fun syncSubscriptionId() {
        val firebaseFeature = subscriptionProvider.getFirebaseFeature()
        val message = pushMessage.value
        firebaseFeature.setPushSubscriptionId(message?.getId())
    }
}
