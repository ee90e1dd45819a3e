/*
 * Node that runs its update callback under ObserverNodes.observeReads, both when attached and when
 * an update is scheduled. Its modifier source, enabled flag and shape are fixed at construction.
 */
package unnamed;

public final class ScheduledBorderNode extends sc3 implements LocalConsumerNode, ReadObservingNode {
    public final ModifierSource modifier;
    public final boolean enabled;
    public final float minHeight;
    public final ShapeSpec shape;
    public NodeRef nodeRef;

    public ScheduledBorderNode(ModifierSource modifier, boolean enabled, ShapeSpec shape) {
        super();
        this.modifier = modifier;
        this.enabled = enabled;
        // minHeight is always set to NaN, since no constructor takes a height.
        this.minHeight = Float.NaN;
        this.shape = shape;
    }

    // Re-runs the update callback while observing the state it reads.
    @Override
    public final void scheduleUpdate() {
        ObserverNodes.observeReads(this, new NodeUpdateCallback(this, 0));
    }

    @Override
    public final void onAttach() {
        // Attaching runs the same observed callback as scheduleUpdate, so state reads are tracked
        // from the moment the node is attached.
        ObserverNodes.observeReads(this, new NodeUpdateCallback(this, 0));
    }
}
