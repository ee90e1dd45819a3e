/*
 * Produces a fixed log-message prefix chosen by the variant given at construction, so each call to
 * invoke returns the same string for the same variant. Each string names a module tag and a
 * repository method, and some add a detail such as a batch size or an empty-cursor note.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LocalRepositoryLogMessage implements Function0 {
    /**
     * Chooses the message in invoke; values 0 to 28 have their own string, and any other value,
     * whether negative or above 28, falls to the default branch.
     */
    public final int variant;

    /**
     * owner is accepted but neither stored nor read, so an instance depends only on i.
     */
    public LocalRepositoryLogMessage(Object owner, int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        // Cases are not grouped by module, so related messages sit far apart: 11 and 17 both name
        // getTestInAppDataPoints, and 28 and the default both name deleteTestInAppData.
        switch (this.variant) {
            case 0:
                return "InApp_11.0.0_LocalRepositoryImpl clearTestInAppSession(): ";
            case 1:
                return "PushBase_10.0.0_LocalRepositoryImpl doesCampaignExistInInbox() : ";
            case 2:
                return "CAMPAIGNS_CORE_2.0.0_LocalRepositoryImpl deleteUniversalLinkClicks(): ";
            case 3:
                return "InApp_11.0.0_LocalRepositoryImpl deleteExpiredCampaigns() : ";
            // Cases 4 and 9 name the same method and differ only in the spacing before the colon.
            case 4:
                return "InApp_11.0.0_LocalRepositoryImpl markAllCampaignsInActive(): ";
            case 5:
                return "PushBase_10.0.0_LocalRepositoryImpl updatePushPermissionRequestCount() : ";
            case 6:
                return "TriggerEvaluator_3.0.0_LocalRepositoryImpl getActiveCampaignsForModule() : ";
            case 7:
                return "PushBase_10.0.0_LocalRepositoryImpl getTemplatePayload() : ";
            case 8:
                return "CAMPAIGNS_CORE_2.0.0_LocalRepositoryImpl addUniversalLinkClick(): ";
            case 9:
                return "InApp_11.0.0_LocalRepositoryImpl markAllCampaignsInActive() : ";
            case 10:
                return "CAMPAIGNS_CORE_2.0.0_LocalRepositoryImpl removeUserIdentifierUpdateTime(): ";
            case 11:
                return "InApp_11.0.0_LocalRepositoryImpl getTestInAppDataPoints(): Batch Size 100";
            case 12:
                return "PushBase_10.0.0_LocalRepositoryImpl getTemplatePayloadCursor() : ";
            case 13:
                return "TriggerEvaluator_3.0.0_LocalRepositoryImpl isCampaignPathExist() : ";
            case 14:
                return "CAMPAIGNS_CORE_2.0.0_LocalRepositoryImpl removePreviousUserIdentifiers(): ";
            // Case 15 is the one message that ends in a result note, Empty Cursor, rather than a
            // trailing separator.
            case 15:
                return "InApp_11.0.0_LocalRepositoryImpl getDataPoints() : Empty Cursor";
            case 16:
                return "PushBase_10.0.0_LocalRepositoryImpl clearData() : ";
            case 17:
                return "InApp_11.0.0_LocalRepositoryImpl getTestInAppDataPoints() : ";
            case 18:
                return "TriggerEvaluator_3.0.0_LocalRepositoryImpl deleteCampaign() : ";
            case 19:
                return "InApp_11.0.0_LocalRepositoryImpl deleteExpiredCampaignsFromDb() :";
            case 20:
                return "InApp_11.0.0_LocalRepositoryImpl addOrUpdateInApp() : ";
            case 21:
                return "InApp_11.0.0_LocalRepositoryImpl getAllCampaignIds() : ";
            case 22:
                return "InApp_11.0.0_LocalRepositoryImpl deleteStatById() : ";
            case 23:
                return "PushBase_10.0.0_LocalRepositoryImpl storeCampaign() : ";
            case 24:
                return "TriggerEvaluator_3.0.0_LocalRepositoryImpl updateExpiryTimeForCampaign() : ";
            case 25:
                return "InApp_11.0.0_LocalRepositoryImpl getBatchedData() : ";
            case 26:
                return "InApp_11.0.0_LocalRepositoryImpl getStats() : ";
            case 27:
                return "InApp_11.0.0_LocalRepositoryImpl deleteAllCampaigns(): ";
            case 28:
                return "InApp_11.0.0_LocalRepositoryImpl deleteTestInAppData(): Deleting Test InApp Data";
            // Returns the deleteTestInAppData prefix without the detail text that case 28 adds.
            default:
                return "InApp_11.0.0_LocalRepositoryImpl deleteTestInAppData(): ";
        }
    }
}
