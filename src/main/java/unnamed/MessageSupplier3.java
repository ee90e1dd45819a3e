/*
 * A lazy message supplier whose invoke returns one log message chosen by messageId, so the text is
 * produced only when a logger asks for it. Ids 0 to 28 map to messages about push server sync,
 * push source handling, push-to-in-app handling, redirection and remote config loading. Id 14
 * instead returns whatever RealtimeSettings.a() gives at call time. Every other id falls through
 * to the default sync message.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.RealtimeSettings;

public final class MessageSupplier3 implements Function0 {
    /**
     * Fixed at construction, and the only input that decides which message invoke returns.
     */
    public final int messageId;

    public MessageSupplier3(int messageId) {
        this.messageId = messageId;
    }

    /**
     * The owner argument is accepted but not stored, so both constructors produce identical
     * suppliers for the same id.
     */
    public MessageSupplier3(Object owner, int messageId) {
        this.messageId = messageId;
    }

    @Override
    public final Object invoke() {
        switch (this.messageId) {
            // Ids 0 and 1 are push processor server-sync messages; id 1 carries only the method
            // prefix ending in ": ".
            case 0:
                return "PushBase_10.0.0_PushProcessor serverSyncIfRequired() : Sync APIs if required.";
            case 1:
                return "PushBase_10.0.0_PushProcessor serverSyncIfRequired() : ";
            // Ids 2 to 5 are push source processor messages for choosing a campaign's source and
            // traffic.
            case 2:
                return "PushBase_10.0.0_PushSourceProcessor getSourceForCampaign() : ";
            case 3:
                return "PushBase_10.0.0_PushSourceProcessor getSourceForCampaign() : processing source from moe_action";
            case 4:
                return "PushBase_10.0.0_PushSourceProcessor getSourceForCampaign() : processing source for default action";
            case 5:
                return "PushBase_10.0.0_PushSourceProcessor getTrafficFromAction() : ";
            // Ids 6 to 8 cover push-to-in-app batch handling, including the empty-cache case and
            // the case where nothing is left after filtering.
            case 6:
                return "InApp_11.0.0_PushToInAppEventTriggerHandler handlePushToInAppCampaignBatch() : ";
            case 7:
                return "InApp_11.0.0_PushToInAppEventTriggerHandler handlePushToInAppCampaignBatch() : no Push-To-InApp campaigns in cache";
            case 8:
                return "InApp_11.0.0_PushToInAppEventTriggerHandler handlePushToInAppCampaignBatch() : no eligible Push-To-InApp remains after filtering";
            // Ids 9 to 13 come from the push-to-in-app handler; id 11 has no component prefix,
            // unlike its neighbours.
            case 9:
                return "InApp_11.0.0_PushToInAppHandler shownInApp() : ";
            case 10:
                return "InApp_11.0.0_PushToInAppHandler shownInApp(): Push Payload moe_cid_attr Attribute Not found ";
            case 11:
                return "shownInApp(): ";
            case 12:
                return "InApp_11.0.0_PushToInAppHandler getTestInAppDataFromPushPayload() : New TestInApp Meta";
            case 13:
                return "InApp_11.0.0_PushToInAppHandler getTestInAppDataFromPushPayload() : Legacy meta";
            // Unlike the other cases this is not a literal, so the returned object depends on
            // RealtimeSettings.a() each time invoke runs.
            case 14:
                return RealtimeSettings.a();
            // Ids 15 to 24 are redirection handler messages for click handling, back-stack
            // building and invalid actions.
            case 15:
                return "PushBase_10.0.0_RedirectionHandler onHandleRedirection() : Will redirect user";
            case 16:
                return "PushBase_10.0.0_RedirectionHandler handleNonDefaultClickAction() : synthesizing back-stack";
            case 17:
                return "PushBase_10.0.0_RedirectionHandler handleNonDefaultClickAction() : ";
            case 18:
                return "PushBase_10.0.0_RedirectionHandler onHandleRedirection() : Processing default notification click";
            case 19:
                return "PushBase_10.0.0_RedirectionHandler onHandleRedirection() : Will inflate deeplink";
            case 20:
                return "PushBase_10.0.0_RedirectionHandler onHandleRedirection() : building back-stack";
            case 21:
                return "PushBase_10.0.0_RedirectionHandler onHandleRedirection() : ";
            case 22:
                return "PushBase_10.0.0_RedirectionHandler handleNonDefaultClickAction() : Not a valid action";
            case 23:
                return "PushBase_10.0.0_RedirectionHandler handleNonDefaultClickAction() : Web View Disabled";
            case 24:
                return "PushBase_10.0.0_RedirectionHandler handleNonDefaultClickAction() : Not a valid action.";
            // Ids 25 to 28 are remote config load and sync messages; 28 reports a missing app id.
            case 25:
                return "Core_RemoteConfigHandler loadConfig() : Loading config from Disk.";
            case 26:
                return "Core_RemoteConfigHandler loadConfig() : ";
            case 27:
                return "Core_RemoteConfigHandler syncConfig() :";
            case 28:
                return "Core_RemoteConfigHandler syncConfig() : App id missing cannot make config api call.";
            // Reached for id 29 and for any id outside 0 to 28, including negatives, so every id
            // yields a message rather than an error.
            default:
                return "Core_RemoteConfigHandler syncConfig() : Will try to Syncing config";
        }
    }
}
