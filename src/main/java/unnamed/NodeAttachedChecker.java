/*
 * n() answers whether the node behind the holder is attached. The holder must be a uy7, or the
 * cast fails.
 */
package unnamed;

public final class NodeAttachedChecker implements cz8 {
    public static final lg5 DEFAULT_KEY = lg5.r;
    public final lj8 nodeHolder;

    public NodeAttachedChecker(lj8 lj8) {
        this.nodeHolder = lj8;
    }

    @Override
    public final boolean n() {
        return ((uy7) this.nodeHolder).getNode().isAttached();
    }
}
