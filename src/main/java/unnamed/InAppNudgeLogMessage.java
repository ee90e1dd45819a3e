/*
 * Builds in-app log text only when invoke is called, from a position and a boolean fixed at
 * construction. switchId 0 reports whether a nudge is being processed at that position. Any other
 * value reports whether a visible nudge at that position conflicts.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InAppNudgeLogMessage implements Function0 {
    public final int switchId;
    public final boolean flag;
    public final InAppPosition position;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.switchId;
        boolean z = this.flag;
        InAppPosition anchorPosition2 = this.position;
        switch (i) {
            case 0:
                return "InApp_11.0.0_InAppModuleManager isNudgePositionProcessing(): position: " + anchorPosition2 + ": isNudgeProcessing: " + z;
            default:
                return "InApp_11.0.0_InAppModuleManager hasVisibleNudgePositionConflict(): position: " + anchorPosition2 + " hasConflict: " + z;
        }
    }

    public InAppNudgeLogMessage(InAppPosition position, boolean flag, int i) {
        this.switchId = i;
        this.position = position;
        this.flag = flag;
    }
}
