/*
 * Builds one of 29 diagnostic log messages on demand, chosen by kind. Each message combines a
 * fixed component and method prefix with the single string value. The text is produced only when
 * the logger calls invoke, so messages that are never printed are never assembled. Kinds 0 to 27
 * each have their own text, and every other value uses the default.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier15 implements Function0 {
    public final int kind;
    public final String value;

    /**
     * kind picks the message; any value outside 0 to 27 falls through to the default text.
     */
    public LogMessageSupplier15(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        String str = this.value;
        switch (i) {
            case 0:
                return TextConcat.concat3("Core_Properties processObjectAttribute() : Passed datatype for ", str, " isn't supported.");
            case 1:
                return StringUtils2.concat("PushBase_10.0.0_PushProcessor serverSyncIfRequired() : Request type: ", str);
            case 2:
                return StringUtils2.concat("Core_RemoteConfigHandler loadConfig() : Stored Config: ", str);
            case 3:
                // String.concat throws NullPointerException for a null value, while StringBuilder
                // writes "null", so the kinds built with concat need a non-null value. Example:
                // kind 3 with "X" gives "Core_ReportsManager backgroundSync() : SyncType: X".
                return "Core_ReportsManager backgroundSync() : SyncType: ".concat(str);
            case 4:
                return StringUtils2.concat("Core_ScreenNameTrackingHelper getActivities(): fetching activities for package ", str);
            case 5:
                return StringUtils2.concat("PushBase_10.0.0_StatsTracker addAttributesToProperties() : Error processing key: ", str);
            case 6:
                return "Core_StorageUtils clearEncryptedSharedPreferences(): deleting shared preferences : ".concat(str);
            case 7:
                return "Core_SyncHandler scheduleAppCloseSync() : Sync Type - ".concat(str);
            case 8:
                return "Core_SyncHandler scheduleBackgroundSyncIfRequired() : SyncType: ".concat(str);
            case 9:
                return "Core_SyncHandler scheduleBackgroundSync() : Scheduling background sync, type: ".concat(str);
            case 10:
                return StringUtils2.concat("InApp_11.0.0_TestInAppEventHelper trackInAppShownEvent(): Track InApp Shown Event - ", str);
            case 11:
                return "FCM_9.0.0_TokenRegistrationHandler processPushToken() : Token: ".concat(str);
            case 12:
                // Kinds 12 to 16 share one prefix and differ only in the suffix, which says where
                // the campaign id was found or what was done with it.
                StringBuilder sb2 = new StringBuilder();
                sb2.append("InApp_11.0.0_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : ");
                sb2.append(str);
                sb2.append(" fetched from cache");
                return sb2.toString();
            case 13:
                StringBuilder sb3 = new StringBuilder();
                sb3.append("InApp_11.0.0_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : ");
                sb3.append(str);
                sb3.append(" not available in cache, trying to fetch from storage");
                return sb3.toString();
            case 14:
                StringBuilder sb4 = new StringBuilder();
                sb4.append("InApp_11.0.0_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : ");
                sb4.append(str);
                sb4.append(" fetched from storage");
                return sb4.toString();
            case 15:
                StringBuilder sb5 = new StringBuilder();
                sb5.append("InApp_11.0.0_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : ");
                sb5.append(str);
                sb5.append(" not found");
                return sb5.toString();
            case 16:
                StringBuilder sb6 = new StringBuilder();
                sb6.append("InApp_11.0.0_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : adding ");
                sb6.append(str);
                sb6.append(" to list");
                return sb6.toString();
            case 17:
                StringBuilder sb7 = new StringBuilder();
                sb7.append("CAMPAIGNS_CORE_2.0.0_UniversalLinkClickHandler processIntent(): extracted params ");
                // Wraps the value as campaignInfo inside a "UniversalLinkParams(...)" text.
                sb7.append("UniversalLinkParams(campaignInfo=" + str + ")");
                return sb7.toString();
            case 18:
                return "CAMPAIGNS_CORE_2.0.0_UniversalLinkClickHandler getUniversalLinkParams(): param available, campaignInfo = ".concat(str);
            case 19:
                return StringUtils2.concat("Core_UserAttributeHandler processUserUniqueId(): New User is identified with Id: ", str);
            case 20:
                return StringUtils2.concat("Core_UserLocalRepositoryImpl isAttributePresentInCache() : Checking if Attribute is present in cache: ", str);
            case 21:
                return StringUtils2.concat("Core_UserLocalRepositoryImpl getAttributeByName() : Attribute name: ", str);
            case 22:
                // The value is passed twice, around the fixed text, so it serves as both the
                // leading tag and the notification tag.
                return Utils.concatThree(str, " postNotification(): Posting Notification With Tag: ", str);
            case 23:
                return StringUtils2.concat("InApp_11.0.0_Utils removeProcessingNudgeFromCache() : no activity found for campaignId: ", str);
            case 24:
                return StringUtils2.concat("InApp_11.0.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : removing ", str);
            case 25:
                return StringUtils2.concat("InApp_11.0.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : view removed for ", str);
            case 26:
                return "InApp_11.0.0_ViewHandler clearAutoDismissCacheForActivity() : will clear all auto dismiss runnable for ".concat(str);
            case 27:
                return StringUtils2.concat("InApp_11.0.0_ViewHandler clearAutoDismissCacheForActivity() : removing auto dismiss runnable for Campaign-id: ", str);
            default:
                // The default covers kind 28 and every other value outside 0 to 27.
                return StringUtils2.concat("InApp_11.0.0_ViewHandler removeAutoDismissRunnable() : Campaign-id:", str);
        }
    }

    /**
     * The extra object argument is ignored; only the string and kind are kept.
     */
    public LogMessageSupplier15(String str, int i, Object obj) {
        this.kind = i;
        this.value = str;
    }
}
