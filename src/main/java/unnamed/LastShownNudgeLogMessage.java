/*
 * Builds a log message on demand about the last shown nudge for an activity. Kind 0 yields the
 * added message and any other kind the removed one. The string is built on each invoke, so
 * activityName and nudge are read at that moment.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LastShownNudgeLogMessage implements Function0 {
    public final int kind;
    public final String activityName;
    public final AdPayload nudge;

    public LastShownNudgeLogMessage(String str, AdPayload adPayload, int i) {
        this.kind = i;
        this.activityName = str;
        this.nudge = adPayload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "InApp_11.0.0_InAppGlobalCache addLastShownNudge() : Added Last Shown Nudge to cache, Activity: " + this.activityName + " , Nudge: " + this.nudge;
            default:
                return "InApp_11.0.0_InAppGlobalCache removeLastShownNudge() : Removed Last Shown Nudge from cache, Activity: " + this.activityName + " , Nudge: " + this.nudge;
        }
    }
}
