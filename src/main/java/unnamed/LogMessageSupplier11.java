/*
 * Supplies one fixed log-message string per instance, picked by messageId each time invoke is
 * called. Most strings name a component and method and end in a colon, so the caller can append
 * details. A few carry a complete message, such as an empty-cursor or missing-services note.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.analyticskit.android.internal.model.AnalyticsEventsDto;

public final class LogMessageSupplier11 implements Function0 {

    /**
     * Chosen at construction and never changed, so each instance always yields the same text.
     */
    public final int messageId;

    public LogMessageSupplier11(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 28 have their own cases. Any other id, negative or above 28, falls to the
        // default and returns the getFeatureUsageInfo prefix.
        switch (this.messageId) {
            case 0:
                return "InApp_11.0.0_ActionHandler ratingChangeAction() : ";
            case 1:
                return "PushBase_10.0.0_ActionHandler callAction() : Not a valid phone number";
            case 2:
                return "Core_ActivityIntentConsumer accept() : ";
            case 3:
                return "Core_ActivityIntentConsumer handleIntent() : ";
            case 4:
                return "Core_ActivityLifeCycleObserver notifyActivityStateChange() : ";
            case 5:
                return "Core_AdIdHelper getAdvertisementInfo() : Google Play Services not found.";
            case 6:
                return "Core_AdIdHelper getAdvertisementInfo() : ";
            case 7:
                // Id 7 is the only case that returns a computed value rather than a literal.
                return AnalyticsEventsDto.a();
            case 8:
                return "Core_AnalyticsLocalRepositoryImpl getDeviceAttributeByName() : ";
            case 9:
                return "Core_AnalyticsLocalRepositoryImpl getBatchEntities() : ";
            case 10:
                return "Core_AnalyticsLocalRepositoryImpl getUserSessionEntity(): ";
            case 11:
                return "Core_AnalyticsLocalRepositoryImpl updateBatch() : ";
            case 12:
                return "Core_AnalyticsLocalRepositoryImpl hasDataPoints() : ";
            case 13:
                return "Core_AnalyticsLocalRepositoryImpl hasCustomSyncPendingDeviceAttributes(): ";
            case 14:
                return "Core_AnalyticsLocalRepositoryImpl addEvent(): ";
            case 15:
                return "Core_AnalyticsLocalRepositoryImpl storeLastFailedBatchSyncData() : ";
            case 16:
                return "Core_AnalyticsLocalRepositoryImpl getDataPoints() : ";
            case 17:
                return "Core_AnalyticsLocalRepositoryImpl getDataPoints() : Empty Cursor";
            case 18:
                return "Core_AnalyticsLocalRepositoryImpl updateBatchNumber() : ";
            case 19:
                return "Core_AnalyticsLocalRepositoryImpl writeBatch() : ";
            case 20:
                return "Core_AnalyticsLocalRepositoryImpl deleteAllDeviceAttributes(): ";
            case 21:
                return "Core_AnalyticsLocalRepositoryImpl getSyncPendingDeviceAttributes(): ";
            case 22:
                return "Core_AnalyticsLocalRepositoryImpl getSyncPendingDeviceAttributes() : Empty Cursor";
            case 23:
                return "Core_AnalyticsLocalRepositoryImpl deleteInteractionData() : Deleting datapoints";
            case 24:
                return "Core_AnalyticsLocalRepositoryImpl addOrUpdateDeviceAttribute() : Updating device attribute";
            case 25:
                return "Core_AnalyticsLocalRepositoryImpl deleteInteractionData() : ";
            case 26:
                return "Core_AnalyticsLocalRepositoryImpl storeUserSession(): ";
            case 27:
                return "Core_AnalyticsLocalRepositoryImpl getUsageMetaDataSyncVersion(): ";
            case 28:
                return "Core_AnalyticsLocalRepositoryImpl updateSyncedDeviceAttributes(): ";
            default:
                return "Core_AnalyticsLocalRepositoryImpl getFeatureUsageInfo(): ";
        }
    }

    /**
     * The owner argument is not stored, so the instance behaves exactly like one built from
     * messageId alone.
     */
    public LogMessageSupplier11(Object owner, int messageId) {
        this.messageId = messageId;
    }
}
