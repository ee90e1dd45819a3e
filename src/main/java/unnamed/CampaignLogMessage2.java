/*
 * Produces one of three fixed log lines as a lazily invoked Kotlin function, each ending with the
 * push campaign's id. messageType 0 builds the checking message, 1 the already-shown message, and
 * any other value the not-shown-yet message. pushResult.campaignId is cast to String, so an id
 * that is not a String throws ClassCastException when invoke runs.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CampaignLogMessage2 implements Function0 {

    public final PushResult campaignData;
    public final int messageType;

    public CampaignLogMessage2(PushOptOutHandler pushOptOutHandler, PushResult pushResult, int i) {
        this.messageType = i;
        this.campaignData = pushResult;
    }

    @Override
    public final Object invoke() {
        PushResult pushResult = this.campaignData;
        switch (this.messageType) {
            case 0:
                return "PushBase_10.0.0_ConditionValidator isCampaignAlreadyShown() : Checking if campaign is shown, campaign-id: "
                        .concat((String) pushResult.campaignId);
            case 1:
                return "PushBase_10.0.0_ConditionValidator isCampaignAlreadyShown() : Campaign already shown, ignoring. campaign-id: "
                        .concat((String) pushResult.campaignId);
            default:
                return "PushBase_10.0.0_ConditionValidator isCampaignAlreadyShown() : Campaign is not shown yet, will try to show, campaign-id: "
                        .concat((String) pushResult.campaignId);
        }
    }
}
