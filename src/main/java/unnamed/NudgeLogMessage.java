/*
 * Supplies a log message lazily as a Function0, so the string is built only when invoke runs. kind
 * picks one of eight fixed templates, and the nudge position is appended to it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NudgeLogMessage implements Function0 {
    /**
     * Selects the template: values 0 to 6 map to specific messages, and any other value gives the
     * last one.
     */
    public final int kind;
    public final NudgePosition position;

    public NudgeLogMessage(NudgePosition position, int kind) {
        this.kind = kind;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        NudgePosition position = this.position;
        switch (kind) {
            case 0:
                // String.valueOf makes a null position read as "null" instead of throwing from
                // concat.
                return "InApp_11.0.0_InAppController showNudgeIfPossible() : Position: ".concat(String.valueOf(position));
            case 1:
                return "InApp_11.0.0_InAppController processPendingNudgeCalls() :  will process for position: ".concat(String.valueOf(position));
            case 2:
                return "InApp_11.0.0_InAppModuleManager removeProcessingNudgePosition() : Removing from position: ".concat(String.valueOf(position));
            case 3:
                return "InApp_11.0.0_InAppModuleManager removeVisibleNudgePosition() : Removing from position: ".concat(String.valueOf(position));
            case 4:
                return "InApp_11.0.0_NudgeBuilder transformMarginForInAppPosition() : Position: ".concat(String.valueOf(position));
            case 5:
                return "InApp_11.0.0_TestInAppEventHelper trackShowNudgeEvent(): ".concat(String.valueOf(position));
            case 6:
                return "InApp_11.0.0_ViewEngineUtils getLayoutGravityFromPosition(): will try to provide gravity for position: ".concat(String.valueOf(position));
            default:
                return "InApp_11.0.0_ViewEngineUtils getLayoutGravityFromPositionForHtmlNudge(): will try to provide gravity for position: ".concat(String.valueOf(position));
        }
    }

    /**
     * Leaves kind and position in the same state as the two-argument constructor, but here the
     * position comes second.
     */
    public NudgeLogMessage(Object owner, NudgePosition position, int kind) {
        this.kind = kind;
        this.position = position;
    }
}
