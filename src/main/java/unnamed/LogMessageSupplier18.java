/*
 * Builds one of three campaign log messages, chosen by kind, only when invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier18 implements Function0 {
    public final int kind;
    public final s26 campaign;
    public final p04 statusCode;

    public LogMessageSupplier18(Object source, s26 campaign, p04 statusCode, int kind) {
        this.kind = kind;
        this.campaign = campaign;
        this.statusCode = statusCode;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 append statusCode by string conversion, printing "null" for a null one;
        // any other kind calls statusCode.name(), which needs it non-null. All three read
        // campaign.d.a.
        switch(this.kind) {
            case 0: return "InApp_11.0.0_DeliveryLogger logPriorityStageFailure() : Campaign-id: " + this.campaign.d.a + ", status code: " + this.statusCode;
            case 1: return "InApp_11.0.0_DeliveryLogger logEvaluationStageFailures() : Campaign-id: " + this.campaign.d.a + ", status code: " + this.statusCode;
            default: return "InApp_11.0.0_Evaluator getEligibleCampaignFromList() : Cannot show campaign: " + this.campaign.d.a + " reason: " + this.statusCode.name();
        }
    }
}
