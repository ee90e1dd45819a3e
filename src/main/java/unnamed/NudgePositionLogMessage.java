/*
 * Builds in-app nudge log lines only when invoke runs, so the string is never assembled unless a
 * caller asks for it. The kind chosen at construction picks one of five prefixes. Kinds 0 and 1
 * describe updating the visible nudge position and adding a processing one. Kinds 2 to 4 describe
 * adding a processing nudge to the cache, removing it, or removing both processing and visible
 * entries. Each line then appends the position and the target string.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NudgePositionLogMessage implements Function0 {
    public final int kind;
    public final InAppPosition position;
    /**
     * Read as an activity name for kinds 0 and 1 and as a campaign ID for every other kind,
     * matching the label printed before it.
     */
    public final String target;

    public NudgePositionLogMessage(InAppPosition anchorPosition, String str, int i) {
        this.kind = i;
        this.position = anchorPosition;
        this.target = str;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        String str = this.target;
        InAppPosition anchorPosition = this.position;
        switch (i) {
            case 0:
                StringBuilder append2 = new StringBuilder("InApp_11.0.0_InAppModuleManager updateVisibleNudgePosition(): position: ");
                // StringBuilder.append(Object) uses the position's toString, or writes "null" when
                // there is no position.
                append2.append(anchorPosition);
                append2.append(" activity: ");
                append2.append(str);
                return append2.toString();
            case 1:
                StringBuilder append3 = new StringBuilder("InApp_11.0.0_InAppModuleManager addProcessingNudgePosition(): position: ");
                append3.append(anchorPosition);
                append3.append(" activity: ");
                append3.append(str);
                return append3.toString();
            case 2:
                StringBuilder append4 = new StringBuilder("InApp_11.0.0_Utils addProcessingNudgeToCache() : position: ");
                append4.append(anchorPosition);
                append4.append(" campaignId: ");
                append4.append(str);
                return append4.toString();
            case 3:
                StringBuilder append5 = new StringBuilder("InApp_11.0.0_Utils removeProcessingNudgeFromCache() : position: ");
                append5.append(anchorPosition);
                append5.append(" campaignId: ");
                append5.append(str);
                return append5.toString();
            // Kind 4 and any value outside 0 to 3 produce this removal message.
            default:
                StringBuilder append6 = new StringBuilder("InApp_11.0.0_Utils removeProcessingAndVisibleNudgeFromCache() : position: ");
                append6.append(anchorPosition);
                append6.append(" campaignId: ");
                append6.append(str);
                return append6.toString();
        }
    }
}
