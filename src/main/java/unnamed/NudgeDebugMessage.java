/*
 * Builds a log line on demand: invoke formats the nudge id and three state flags, so the string is
 * assembled only when the function is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NudgeDebugMessage implements Function0 {
   public final IncomingEvent nudge;
   public final boolean isCampaignVisible;
   public final boolean isEligible;
   public final boolean isNudgePositionProcessing;

   public NudgeDebugMessage(InAppCampaignManager viewBuilder, IncomingEvent nudge, boolean isNudgePositionProcessing, boolean isCampaignVisible, boolean isEligible) {
      super();
      this.nudge = nudge;
      this.isNudgePositionProcessing = isNudgePositionProcessing;
      this.isCampaignVisible = isCampaignVisible;
      this.isEligible = isEligible;
   }

   @Override
   public final Object invoke() {
      // Reads nudge.campaign at call time, so the id reflects the campaign as it is then, not at
      // construction.
      return "InApp_11.0.0_ViewBuilder showNudgeInApp() :  " + this.nudge.campaign.nudgeId + " isNudgePositionProcessing: " + this.isNudgePositionProcessing + " isCampaignVisible: " + this.isCampaignVisible + " is eligible? " + this.isEligible;
   }
}
