/*
 * Builds in-app diagnostic log lines lazily. Each instance captures a view handler, a campaign and
 * a kind, and the text for that kind is formatted only when invoke runs. The kind chooses which
 * stage is reported, from building and trying to show a campaign to the checks on whether it may
 * be shown, and every line ends with the campaign's id.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CampaignLogMessage implements Function0 {
    /**
     * 0 is building, 1 a show attempt, 2 no activity instance, 3 another campaign visible and 4
     * the start of evaluation; 5 and any other value give the success line.
     */
    public final int kind;
    public final InAppViewManager handler;
    public final Campaign2 campaign;

    public CampaignLogMessage(InAppViewManager handler, Campaign2 campaign, int i) {
        this.kind = i;
        this.handler = handler;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        String str;
        Campaign2 campaign;
        InAppViewManager inAppViewManager;
        switch (this.kind) {
            case 0:
                inAppViewManager = this.handler;
                // Calling getClass on the handler throws NullPointerException when it is null, so
                // a missing handler fails here even though its value is not otherwise used.
                inAppViewManager.getClass();
                campaign = this.campaign;
                str = "InApp_11.0.0_ViewHandler buildAndShowInApp() : Building campaign, campaignId: " + campaign.campaignId;
                return str;
            case 1:
                inAppViewManager = this.handler;
                inAppViewManager.getClass();
                campaign = this.campaign;
                str = "InApp_11.0.0_ViewHandler showInApp() : Will try to show in-app. Campaign id: " + campaign.campaignId;
                return str;
            case 2:
                inAppViewManager = this.handler;
                inAppViewManager.getClass();
                campaign = this.campaign;
                str = "InApp_11.0.0_ViewHandler showInApp() : MoEngage activity instance not found. Will not show in-app. Campaign-id: " + campaign.campaignId;
                return str;
            case 3:
                inAppViewManager = this.handler;
                inAppViewManager.getClass();
                campaign = this.campaign;
                str = "InApp_11.0.0_ViewHandler canShowInApp(): Another campaign visible,cannot show campaign " + campaign.campaignId;
                return str;
            case 4:
                inAppViewManager = this.handler;
                inAppViewManager.getClass();
                campaign = this.campaign;
                str = "InApp_11.0.0_ViewHandler canShowInApp(): will evaluate for campaign " + campaign.campaignId;
                return str;
            default:
                inAppViewManager = this.handler;
                inAppViewManager.getClass();
                campaign = this.campaign;
                str = "InApp_11.0.0_ViewHandler canShowInApp(): success for campaign " + campaign.campaignId;
                return str;
        }
    }
}
