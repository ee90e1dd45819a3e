/*
 * Builds one of the in-app view handler's log lines on demand, for the campaign given at
 * construction. The kind picks the line. The view manager argument is not kept.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InAppViewHandlerLogSupplier implements Function0
{
    public InAppViewHandlerLogSupplier(InAppViewManager viewManager, Campaign2 campaign, int i)
    {
        this.kind = i;
        this.campaign = campaign;
    }

    public final int kind;
    public final Campaign2 campaign;

    @Override
    public final Object invoke()
    {
        int i = kind;
        Campaign2 campaign = this.campaign;
        // Any kind other than 0 to 3 gives the auto-dismiss message.
        switch (i)
        {
            case 0:
                // campaign.id is read when invoke runs, so a null campaign throws only at that
                // point.
                return "InApp_11.0.0_ViewHandler addInAppToViewHierarchy() : Attaching campaign: " + campaign.id;
            case 1:
                return "InApp_11.0.0_ViewHandler addInAppToViewHierarchy(): another campaign visible, cannot show campaign " + campaign.id;
            case 2:
                return "InApp_11.0.0_ViewHandler addInAppToViewHierarchy(): orientation changed since evaluation, cannot show campaign " + campaign.id;
            case 3:
                return CurrencyFormatter.appendTwoStrings(new StringBuilder("InApp_11.0.0_ViewHandler addInAppToViewHierarchy() : Cannot show campaign: "), campaign.id, " , Max nudges display limit has reached.");
            default:
                // For id "c1" with interval 5 this reads "... adding auto dismiss for c1 with
                // interval 5".
                return "InApp_11.0.0_ViewHandler autoDismissInAppIfRequired() : adding auto dismiss for " + campaign.id + " with interval " + campaign.interval;
        }
    }
}
