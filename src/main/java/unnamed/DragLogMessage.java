/*
 * Builds one debug log line about a widget's drag, snap, expand or minimize step, and assembles
 * the text only when invoke runs.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Builds the debug log message selected by {@code index} for the given widget.
 */
public final class DragLogMessage implements Function0 {
    public final int index;
    public final WidgetPositionState owner;

    public DragLogMessage(WidgetPositionState owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        WidgetPositionState owner = this.owner;
        // Indexes 0 to 6 each pick a fixed message, and every other index, 7 included, falls
        // through to the onExpandEnd text. Each line starts with the owner's logTag and reads its
        // fields at call time, so the values show the widget's state when invoked, not when this
        // object was built.
        switch (index) {
            case 0:
                return owner.logTag + " persistDragAreaPosition(): skipping cache for campaignId=" + owner.campaignId + ", single-orientation payload=" + owner.targetIds;
            case 1:
                return owner.logTag + " cancelSnapAnimation(): snapping cancelled for campaignId=" + owner.campaignId;
            case 2:
                // Same shape as the other cases, with the campaign id placed between the two
                // literal parts.
                return CurrencyFormatter.concatThreeStrings(new StringBuilder().append(owner.logTag).append(" bringToFront(): campaignId="), owner.campaignId, " brought above siblings");
            case 3:
                return owner.logTag + " clearDragSessionCache(): campaignId=" + owner.campaignId + ", finalPos=(" + owner.getX() + "," + owner.getY() + ")";
            case 4:
                return owner.logTag + " isLayoutReadyForDragPositioning(): expected FrameLayout.LayoutParams, campaignId=" + owner.campaignId;
            case 5:
                return owner.logTag + " activateDragPositioning(): layout not ready, size=" + owner.getWidth() + "x" + owner.getHeight() + ", campaignId=" + owner.campaignId;
            case 6:
                return owner.logTag + " onMinimizeEnd(): campaignId=" + owner.campaignId + ", hadDragPositionBeforeExpand=" + owner.hidden + ", dragActive=" + owner.dragging + ", rect=" + owner.currentRect();
        }
        return owner.logTag + " onExpandEnd(): campaignId=" + owner.campaignId + ", rect=" + owner.currentRect();
    }
}
