/*
 * Looks up layout bounds for a modifier node and formats a mode number as a label.
 */
package unnamed;

public abstract class OperatingModeKt {
    public static final ActionScope measureNode(ModifierNode node, boolean flag, boolean flag1) {
        // A detached node returns the empty result without asking for a coordinator.
        if (!node.getNode().isAttached())
            return ActionScope.EMPTY;
        // When flag is set, the coordinator's own bounds in the root are returned; otherwise the
        // bounds are measured from the located root, with flag1 passed through.
        if (!flag) {
            LayoutCoordinator coordinator = LayoutNodeUtils.requireCoordinator(node, 8);
            return CoordinateLookup.findRoot(coordinator).boundsOf(coordinator, flag1);
        }
        return LayoutNodeUtils.requireCoordinator(node, 8).boundsInRoot();
    }

    public static String describeMode(int mode) {
        StringBuilder sb = new StringBuilder();
        sb.append("OperatingMode(mode=");
        // describeMode(2) returns OperatingMode(mode=2).
        sb.append(mode);
        sb.append(')');
        return sb.toString();
    }
}
