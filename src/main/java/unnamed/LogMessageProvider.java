/*
 * Supplies fixed log texts lazily: each instance holds a caseId, and invoke returns the matching
 * constant string only when the logger calls it. Most texts are a module-and-method prefix ending
 * in a colon and a space; a few are complete messages.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogMessageProvider implements Function0 {
    /**
     * Selects the text: 0 to 28 map to individual cases, and any other value returns the default
     * clearing message.
     */
    public final int caseId;

    public LogMessageProvider(Object obj, int i) {
        this.caseId = i;
    }

    /**
     * Returns a constant for every caseId and never throws; for example, caseId 12 yields the
     * getCampaignById() prefix, and caseId 40 yields the default text.
     */
    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                return "InApp_11.0.0_LocalRepositoryImpl campaignsEligibleForDeletion() : ";
            case 1:
                return "InApp_11.0.0_LocalRepositoryImpl getTriggerCampaigns() : ";
            case 2:
                return "CAMPAIGNS_CORE_2.0.0_LocalRepositoryImpl saveUserIdentifierUpdateTime(): ";
            case 3:
                return "InApp_11.0.0_LocalRepositoryImpl getStoredCampaigns() : ";
            // Cases 4, 20, 22, 23 and the default carry a full sentence after the method name
            // instead of a bare prefix.
            case 4:
                return "InApp_11.0.0_LocalRepositoryImpl writeStats(): will write in-app stats to storage.";
            case 5:
                return "InApp_11.0.0_LocalRepositoryImpl getSessionTriggeredCampaigns() : ";
            case 6:
                return "PushBase_10.0.0_LocalRepositoryImpl doesCampaignExists() : ";
            case 7:
                return "InApp_11.0.0_LocalRepositoryImpl getGeneralCampaigns() : ";
            case 8:
                return "InApp_11.0.0_LocalRepositoryImpl selfHandledCampaigns() : ";
            case 9:
                return "InApp_11.0.0_LocalRepositoryImpl addTestInAppEvent(): ";
            case 10:
                return "InApp_11.0.0_LocalRepositoryImpl getPushPermissionRequestCount() : ";
            case 11:
                return "InApp_11.0.0_LocalRepositoryImpl getAllCampaigns() : ";
            case 12:
                return "InApp_11.0.0_LocalRepositoryImpl getCampaignById() : ";
            case 13:
                return "CAMPAIGNS_CORE_2.0.0_LocalRepositoryImpl clearIdentifiersData(): ";
            case 14:
                return "TriggerEvaluator_3.0.0_LocalRepositoryImpl deleteAllCampaignsForModule() : ";
            case 15:
                return "CAMPAIGNS_CORE_2.0.0_LocalRepositoryImpl clearData(): ";
            // Cases 4 and 16 both name writeStats(); 16 is the bare prefix and 4 is the full
            // message, so choose by caseId, not by method name.
            case 16:
                return "InApp_11.0.0_LocalRepositoryImpl writeStats() : ";
            case 17:
                return "PushBase_10.0.0_LocalRepositoryImpl isLatestNotification() : ";
            case 18:
                return "TriggerEvaluator_3.0.0_LocalRepositoryImpl getAllCampaignIdsForModule() : ";
            case 19:
                return "CAMPAIGNS_CORE_2.0.0_LocalRepositoryImpl deleteUniversalLinkClick(): ";
            case 20:
                return "InApp_11.0.0_LocalRepositoryImpl deleteInteractionData() : Deleting datapoints";
            case 21:
                return "PushBase_10.0.0_LocalRepositoryImpl storeCampaignId() : ";
            case 22:
                return "InApp_11.0.0_LocalRepositoryImpl deleteTestInAppEvents() : Deleting TestInApp Data Point Failed";
            case 23:
                return "PushBase_10.0.0_LocalRepositoryImpl updateNotificationClick() : Cannot update click, received time not present";
            case 24:
                return "TriggerEvaluator_3.0.0_LocalRepositoryImpl saveCampaignForModule() : ";
            case 25:
                return "CAMPAIGNS_CORE_2.0.0_LocalRepositoryImpl savePreviousUserIdentifiers(): ";
            // Cases 20 and 26 share deleteInteractionData(), and cases 23 and 27 share
            // updateNotificationClick(); in each pair the lower caseId has the full message.
            case 26:
                return "InApp_11.0.0_LocalRepositoryImpl deleteInteractionData() : ";
            case 27:
                return "PushBase_10.0.0_LocalRepositoryImpl updateNotificationClick() : ";
            case 28:
                return "CAMPAIGNS_CORE_2.0.0_LocalRepositoryImpl getUniversalLinkClick(): ";
            default:
                return "InApp_11.0.0_LocalRepositoryImpl clearTestInAppSession(): Clearing Test InApp Data";
        }
    }
}
