/*
 * Builds sync request records for one id from models hydrated from the stored identity, properties
 * and subscriptions. buildSyncRequests returns null when the stored identity carries a different
 * id. Otherwise it returns the identity request first, then a push subscription request if one
 * matches, and always a ResponseHolder last.
 */
package unnamed

class SubscriptionSyncBuilder: SyncRequestBuilder {
    private val identityModels: IdentityModelStore
    private val propertyModels: PropertiesHolder
    private val subscriptionModels: SubscriptionModelStore
    private val pushSubscriptionSource: ConfigNotificationModule

    constructor(
        identityModels: IdentityModelStore,
        propertyModels: PropertiesHolder,
        subscriptionModels: SubscriptionModelStore,
        pushSubscriptionSource: ConfigNotificationModule
    ) {
        this.identityModels = identityModels
        this.propertyModels = propertyModels
        this.subscriptionModels = subscriptionModels
        this.pushSubscriptionSource = pushSubscriptionSource
    }

    /**
     * Each stored model is hydrated into a new instance before its fields are read.
     */
    override fun buildSyncRequests(appId: String, onesignalId: String): java.util.ArrayList<Any>? {
        val identity = IdentityModel()
        identity.hydrate(this.identityModels.get(), null)
        val property = PropertiesModel()
        property.hydrate(this.propertyModels.get(), null)
        val subscriptions = java.util.ArrayList<SubscriptionModel>()
        val iterator = (this.subscriptionModels.getAll() as Collection<SubscriptionModel>).iterator()

        while(iterator.hasNext()) {
            val sub = iterator.next()
            val sm = SubscriptionModel()
            sm.hydrate(sub, null)
            subscriptions.add(sm)
        }

        // On a mismatch the result is null, not an empty list.
        if (identity.onesignalId != onesignalId) {
            return null
        } else {
            val records = java.util.ArrayList<Any>()
            records.add(IdentitySyncRequest(appId, onesignalId, identity.externalId))
            // The push subscription is matched by id against pushSubscriptionId from the
            // notification config source. With no match the result holds two records: identity and
            // ResponseHolder.
            val pushSub = subscriptions.firstOrNull {
                it.id == (this.pushSubscriptionSource.get() as FirebaseFeature).pushSubscriptionId
            }
            if (pushSub != null) {
                records.add(SubscriptionSyncRequest(appId, onesignalId, identity.externalId, pushSub.id, pushSub.type, pushSub.optedIn, pushSub.address, pushSub.status))
            }

            // ResponseHolder is always the final record.
            records.add(ResponseHolder(appId, onesignalId, identity.externalId))
            return records
        }
    }
}
