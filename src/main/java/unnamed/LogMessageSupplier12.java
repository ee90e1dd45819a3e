/*
 * Builds one log message about a set, chosen by kind, so the string is formed only when invoked.
 * Each kind pairs a fixed prefix with either the set itself or its size.
 */
package unnamed;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier12 implements Function0 {

    public final int kind;
    public final Set items;

    /**
     * The one-argument constructor fixes kind 3, which is the visible-nudge count message.
     */
    public LogMessageSupplier12(Set set) {
        this.kind = 3;
        this.items = set;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 1 and 3 print only set.size(), and the others print the set's toString. Any kind
        // outside 0 to 6 falls to the last message.
        int i = this.kind;
        Set set = this.items;
        switch (i) {
            case 0:
                return "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation() : path built " + set;
            case 1:
                return "TriggerEvaluator_3.0.0_CampaignPathManager getLastNodesForPath() : pathNode size = " + set.size();
            case 2:
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildTriggerCondition() : paths = " + set;
            case 3:
                return "InApp_11.0.0_InAppModuleManager isNudgePositionProcessing(): visible nudges: " + set.size();
            case 4:
                return "Core_ScreenNameTrackingHelper trackScreenNames(): Eligible activity to be tracked " + set;
            case 5:
                return "Core_ScreenNameTrackingHelper trackScreenNames(): tracked activity " + set;
            case 6:
                return "InApp_11.0.0_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : " + set;
            default:
                return "InApp_11.0.0_TriggeredInAppHandler getTriggerCampaignsForCampaignIdsInSortedOrder() : " + set;
        }
    }

    /**
     * The delegate argument is not stored; only the set and the kind are kept.
     */
    public LogMessageSupplier12(Object delegate, Set set, int i) {
        this.kind = i;
        this.items = set;
    }
}
