/*
 * Builds trigger-evaluation, in-app and core log messages around a LinkedHashMap, choosing the
 * message by the case index. Most cases join a fixed prefix to the map's toString form, such as
 * {id=1}. Because a LinkedHashMap keeps insertion order, the logged entries appear in the order
 * they were put in. Case 6 instead encodes the map as JSON.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class TraceMessageSupplier implements Function0 {
    public final int caseIndex;
    public final LinkedHashMap payload;

    /**
     * The first argument is ignored, which makes this the same as the two-argument constructor.
     */
    public TraceMessageSupplier(Object unused, LinkedHashMap linkedHashMap, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.payload = linkedHashMap;
    }

    public TraceMessageSupplier(LinkedHashMap linkedHashMap, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.payload = linkedHashMap;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return "TriggerEvaluator_3.0.0_CampaignHandler onEventPerformed() : successfully evaluated campaign - " + this.payload;
            case 1:
                return "TriggerEvaluator_3.0.0_CampaignHandler onEventPerformed() : Trigger Evaluation failed evaluated campaign - " + this.payload;
            case 2:
                return "InApp_11.0.0_FrequencyCappingDataUtils resetSessionFrequencyCappingStats(): updatedDeviceFcData: " + this.payload;
            case 3:
                return "InApp_11.0.0_InAppController showTriggerInAppIfPossible() : " + this.payload;
            case 4:
                return "InApp_11.0.0_InAppGlobalCache getAllVisibleInAppForInstance() : visible campaigns " + this.payload;
            case 5:
                return "Core_Notifier onUserIdentitySet() : Identifiers: " + this.payload;
            case 6:
                JsonFormat json = JsonFormat.DEFAULT;
                StringSerializer serializer = StringSerializer.INSTANCE;
                // Keys and values are both serialized with StringSerializer, so the map is encoded
                // as a JSON object of strings.
                MapAdapter mapAdapter = new MapAdapter(serializer, serializer, 1);
                // The JSON text is stored under "identifiers" in a LogData, which is then passed
                // to kotlin.collections.a.c.
                return kotlin.collections.a.c(new LogData("identifiers", json.encodeToString(mapAdapter, this.payload)));
            case 7:
                return "InApp_11.0.0_UserSessionChangeHandler updateFCDeviceLevelDataOnSessionChange(): updatedData: " + this.payload;
            default:
                return "InApp_11.0.0_ViewBuilder showTriggeredInApp() : campaign ids: " + this.payload;
        }
    }
}
