/*
 * Layout coordinates for a lookahead node. Each operation delegates to the node's coordinator and
 * corrects the result by offsetToRoot: this node's position measured through lookahead positions,
 * minus the same position measured through its coordinator. positionRelativeTo does the main work.
 * Between two such nodes it computes integer offsets through their common ancestor, or through
 * each node's lookahead root when that ancestor has no lookahead node. For any other coordinate
 * type it goes through this node's lookahead root. Offsets travel packed in a long, with x in the
 * high 32 bits and y in the low 32.
 */
package unnamed;

public final class NodeCoordinates implements PopupPlacement {
    public final RootState node;

    public NodeCoordinates(RootState layoutNode) {
        this.node = layoutNode;
    }

    @Override
    public final PopupPlacement getParentLayoutCoordinates() {
        if (!this.isAttached()) {
            Assertions2.fail("LayoutCoordinate operations are only valid when isAttached is true");
        }

        // The parent is reached through the outer coordinator of the node's layout node chain. A
        // missing parent, or a parent without a lookahead delegate, yields null.
        ActionHost actionHost = this.node.coordinator.layoutNode.nodeChain.outerCoordinator.parent;
        RootState parentDelegate = actionHost != null ? actionHost.lookaheadDelegate() : null;

        if (parentDelegate != null) {
            return parentDelegate.coordinates;
        } else {
            return null;
        }

    }

    @Override
    public final long localPositionOf(PopupPlacement sourceCoordinates, long relativeToSource) {
        return this.positionRelativeTo(sourceCoordinates, relativeToSource);
    }

    @Override
    public final long localToRoot(long relativeToLocal) {
        // The coordinator maps to its own root space, and adding offsetToRoot then shifts the
        // result into the lookahead-based frame.
        long local = this.node.coordinator.localToRoot(relativeToLocal);
        long rootOffset = this.offsetToRoot();


        return DurationResult.plus(local, rootOffset);
    }

    @Override
    public final long positionRelativeTo(PopupPlacement other, long offset) {
        if (other instanceof NodeCoordinates) {

            RootState otherLayout = ((NodeCoordinates) other).node;
            ActionHost otherBackingLayoutNode = otherLayout.coordinator;
            otherBackingLayoutNode.onCoordinatesUsed();
            // The fast path needs the common ancestor to have a lookahead delegate; otherwise the
            // code falls back to the lookahead roots below.
            ActionHost subBackingLayoutNode = this.node.coordinator.findCommonAncestor(otherBackingLayoutNode);
            RootState commonLayoutNode = subBackingLayoutNode.lookaheadDelegate();

            if (commonLayoutNode != null) {
                // Both positions are measured inside the common node. If other sits at (30,40),
                // this node at (10,15) and the offset rounds to (2,3), the result is (30+2-10,
                // 40+3-15) = (22,28), which is then converted to floats.
                long rowsOffset = otherLayout.positionIn(commonLayoutNode, false);
                long offsetFromOther = IntOffsetMath.plus(rowsOffset, OffsetRounding.round(offset));
                RootState sourceLayoutNode = this.node;
                long offsetFromSelf = sourceLayoutNode.positionIn(commonLayoutNode, false);
                long rolSubtractedOffset = IntOffsetMath.minus(offsetFromOther, offsetFromSelf);


                // Splits the packed integer offset into x (high half) and y (low half), converts
                // each int to a float and repacks the raw float bits the same way, turning an
                // integer offset into a float offset. The arithmetic shift and the int cast keep
                // negative values signed.
                long x = (rolSubtractedOffset >> 0x20);
                long floatRawIntBitsOfX = Float.floatToRawIntBits((int) x);

                long subX_Y = rolSubtractedOffset & 0xffffffffL;
                long f = Float.floatToRawIntBits((int) subX_Y);

                long var20 = floatRawIntBitsOfX << 0x20;
                return var20 | f & 0xffffffffL;
            }

            // With no shared lookahead node, each side is measured relative to its own lookahead
            // root, with that root's position added in. The difference is then passed to the
            // parent coordinators of the two roots to bridge between them.
            RootState otherRootState = LookaheadRoots.rootOf(otherLayout);
            long rowsOffset = otherLayout.positionIn(otherRootState, false);
            long otherRootOffset = IntOffsetMath.plus(rowsOffset, otherRootState.position);
            long roundedOffset = OffsetRounding.round(offset);

            long offsetFromOther = IntOffsetMath.plus(otherRootOffset, roundedOffset);

            RootState rootLayoutNode = LookaheadRoots.rootOf(this.node);
            long rowsOffsetForSource = this.node.positionIn(rootLayoutNode, false);
            long offsetFromSelfRelativeToRoot = rootLayoutNode.position;
            long offsetFromSelfToSource = IntOffsetMath.plus(rowsOffsetForSource, offsetFromSelfRelativeToRoot);

            long rolSubtractedOffset = IntOffsetMath.minus(offsetFromOther, offsetFromSelfToSource);

            long x = (rolSubtractedOffset >> 0x20);
            long floatRawIntBitsOfX = Float.floatToRawIntBits((int) x);
            long subX_Y = rolSubtractedOffset & 0xffffffffL;
            long floatRawIntBitsOfSubX_Y = Float.floatToRawIntBits((int) subX_Y);

            offset = floatRawIntBitsOfX << 0x20 | floatRawIntBitsOfSubX_Y & 0xffffffffL;

            ActionHost sourceLookaheadRootLayoutNode = rootLayoutNode.coordinator.parent;
            // getClass() throws NullPointerException here if either root's coordinator has no
            // parent.
            sourceLookaheadRootLayoutNode.getClass();
            ActionHost otherLookaheadRootLayoutNode = otherRootState.coordinator.parent;
            otherLookaheadRootLayoutNode.getClass();

            return sourceLookaheadRootLayoutNode.positionRelativeTo(otherLookaheadRootLayoutNode, offset);
        } else {

            // First maps the offset into this node's lookahead root, then subtracts that root's
            // position after converting it to floats. Finally it adds where the root coordinator's
            // parent lies relative to other.
            RootState rootLayoutNode = LookaheadRoots.rootOf(this.node);
            PopupPlacement lookaheadRootCoords = rootLayoutNode.coordinates;
            ActionHost lookaheadRootLayoutNode = rootLayoutNode.coordinator;
            offset = this.positionRelativeTo(lookaheadRootCoords, offset);
            long position = rootLayoutNode.position;

            long positionHalf = (position >> 0x20);
            positionHalf = Float.floatToRawIntBits((int) positionHalf);

            long subPositionHalf = position & 0xffffffffL;
            subPositionHalf = Float.floatToRawIntBits((int) subPositionHalf);
            long l2 = positionHalf << 0x20 | subPositionHalf & 0xffffffffL;

            offset = DurationResult.minus(offset, l2);
            if (!lookaheadRootLayoutNode.isAttached()) {
                Assertions2.fail("LayoutCoordinate operations are only valid when isAttached is true");
            }

            lookaheadRootLayoutNode.onCoordinatesUsed();

            ActionHost parent = lookaheadRootLayoutNode.parent;
            // A root coordinator with no parent stands in for itself.
            if (parent == null) {
                parent = lookaheadRootLayoutNode;
            }
            long opResultOfRelToRoot = parent.positionRelativeTo(other, 0L);
            return DurationResult.plus(offset, opResultOfRelToRoot);
        }
    }

    @Override
    public final ActionScope localBoundingBoxOf(PopupPlacement sourceCoordinates, boolean clipBounds) {
        return this.node.coordinator.localBoundingBoxOf(sourceCoordinates, clipBounds);
    }

    @Override
    public final long screenToLocal(long localOffset) {
        long rootOffset = this.offsetToRoot();


        // The lookahead correction is added before the coordinator mapping here, as in
        // windowToLocal and calculatePositionInRoot. localToRoot and localToWindow add it after
        // the mapping instead.
        long result = DurationResult.plus(localOffset, rootOffset);

        result = this.node.coordinator.screenToLocal(result);
        return result;
    }

    public final long offsetToRoot() {
        RootState rootLayoutNode = LookaheadRoots.rootOf(this.node);
        PopupPlacement rootCoordinates = rootLayoutNode.coordinates;
        ActionHost rootLookaheadLayoutNode = rootLayoutNode.coordinator;
        // Both values are measured from the same lookahead root, the first through lookahead
        // positions and the second through the coordinator. Their difference is how far the two
        // measurements disagree, which is zero when they match.
        long lookaheadOffset = this.positionRelativeTo(rootCoordinates, 0L);
        long coordinatorOffset = this.node.coordinator.positionRelativeTo(rootLookaheadLayoutNode, 0L);


        return DurationResult.minus(lookaheadOffset, coordinatorOffset);
    }

    @Override
    public final long windowToLocal(long relativeToWindow) {
        RootState sourceLayoutNode = this.node;
        long offsetToRoot = offsetToRoot();


        long offsetFromWindowToRoot = DurationResult.plus(relativeToWindow, offsetToRoot);
        return sourceLayoutNode.coordinator.windowToLocal(offsetFromWindowToRoot);
    }

    @Override
    public final boolean isAttached() {
        return this.node.coordinator.isAttached();
    }

    @Override
    public final void transformToRoot(float[] matrix) {
        ActionHost lookaheadLayoutNode = node.coordinator;
        lookaheadLayoutNode.transformToRoot(matrix);
    }

    @Override
    public final void transformToAncestor(PopupPlacement ancestor, float[] matrix) {
        node.coordinator.transformToAncestor(ancestor, matrix);
    }

    @Override
    public final long getSize() {
        MeasuredElement size = this.node;
        // Packs the width into the high 32 bits and the height into the low 32: width 100 and
        // height 50 give (100L << 32) | 50. Masking the height keeps a sign-extended int from
        // overwriting the width bits.
        return (long) size.width << 32 | size.height & 0xffffffffL;
    }

    @Override
    public final long calculatePositionInRoot(long relativeToLocal) {
        return this.node.coordinator.calculatePositionInRoot(DurationResult.plus(relativeToLocal, this.offsetToRoot()));
    }

    @Override
    public final long localToWindow(long relativeToLocal) {
        RootState sourceLayoutNode = this.node;
        long offsetToRoot = offsetToRoot();


        long nodePosition = sourceLayoutNode.coordinator.localToWindow(relativeToLocal);
        return DurationResult.plus(nodePosition, offsetToRoot);
    }

}
