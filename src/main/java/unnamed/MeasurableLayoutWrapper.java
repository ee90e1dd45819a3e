/*
 * Lookahead-pass measurable for a layout node, built on RootState around an ActionHost. The
 * intrinsic size queries fetch the node's intrinsics policy and run its measure policy against the
 * owning node's outer coordinator and child measurables. measure records the constraints, marks
 * every child as unused by its parent, then stores the policy's result. getAlignmentLine lays out
 * the children for lookahead and reads the requested line from the alignment-lines cache.
 */
package unnamed;
import androidx.compose.ui.layout.MeasurePolicy;

public final class MeasurableLayoutWrapper extends RootState {

    @Override
    public int minIntrinsicHeight(int width) {
        // The policy's owner is the node whose children are measured; all four intrinsic methods
        // share this lookup and differ only in the policy method they call.
        KeyList modifierNode = host.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measurePolicy = modifierNode.getMeasurePolicy();
        IndexedValueHolder node = (IndexedValueHolder) modifierNode.owner;
        return measurePolicy.minIntrinsicHeight(node.nodes.outerCoordinator, node.getChildMeasurables(), width);
    }

    @Override
    public int maxIntrinsicHeight(int width) {
        KeyList modifierNode = host.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measurePolicy = modifierNode.getMeasurePolicy();
        IndexedValueHolder node = (IndexedValueHolder) modifierNode.owner;
        return measurePolicy.maxIntrinsicHeight(node.nodes.outerCoordinator, node.getChildMeasurables(), width);
    }

    @Override
    public int getAlignmentLine(Cache2 alignmentLine) {
        // getClass() makes a missing lookahead delegate fail at once with NullPointerException.
        LookaheadMeasureState passDelegate = host.layoutNode.layoutDelegate.lookaheadDelegate;
        passDelegate.getClass();
        LayoutPropertyCache layoutPropertyCache = passDelegate.alignmentLines;
        // Outside an alignment query, this records why lines need recomputing. During lookahead
        // measuring, the cache is flagged for invalidation and, if it is already dirty, lookahead
        // layout is marked pending for alignment. In any other stage only the parent is asked to
        // invalidate.
        if (!passDelegate.duringAlignmentLinesQuery) {
            NodeLayoutState layoutState = passDelegate.layoutState;
            if (layoutState.stage == LayoutStage.LookaheadMeasuring) {
                layoutPropertyCache.needsInvalidate = true;
                if (layoutPropertyCache.dirty) {
                    layoutState.lookaheadLayoutPending = true;
                    layoutState.lookaheadLayoutPendingForAlignment = true;
                }
            } else {
                layoutPropertyCache.needsParentInvalidate = true;
            }
        }
        // placingForAlignment is true only while layoutChildren runs and is reset right after;
        // both steps are skipped when the inner coordinator has no lookahead state.
        DepositViewModel viewModel = passDelegate.getInnerCoordinator().lookaheadState;
        if (viewModel != null) {
            viewModel.placingForAlignment = true;
        }
        passDelegate.layoutChildren();
        DepositViewModel viewModel2 = passDelegate.getInnerCoordinator().lookaheadState;
        if (viewModel2 != null) {
            viewModel2.placingForAlignment = false;
        }
        Integer num = (Integer) layoutPropertyCache.values.get(alignmentLine);
        // A line the children did not report becomes Integer.MIN_VALUE, and that value is cached
        // too; for example, an absent line yields -2147483648.
        int intValue = num != null ? num.intValue() : Integer.MIN_VALUE;
        cachedAlignmentLines.set(intValue, alignmentLine);
        return intValue;
    }

    @Override
    public int minIntrinsicWidth(int height) {
        KeyList modifierNode = host.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measurePolicy = modifierNode.getMeasurePolicy();
        IndexedValueHolder node = (IndexedValueHolder) modifierNode.owner;
        return measurePolicy.minIntrinsicWidth(node.nodes.outerCoordinator, node.getChildMeasurables(), height);
    }

    @Override
    public int maxIntrinsicWidth(int height) {
        KeyList modifierNode = host.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measurePolicy = modifierNode.getMeasurePolicy();
        IndexedValueHolder node = (IndexedValueHolder) modifierNode.owner;
        return measurePolicy.maxIntrinsicWidth(node.nodes.outerCoordinator, node.getChildMeasurables(), height);
    }

    @Override
    public PackedBoundsLayout measure(long constraints) {
        setConstraints(constraints);
        ActionHost wrapperDelegateLayout = host;
        ActionList actionList = wrapperDelegateLayout.layoutNode.getChildren();
        Object[] items = actionList.items;
        int i = 0;
        int remaining = actionList.size;
        // Counts down from size while indexing up, so only the first size slots of the backing
        // array are visited, never spare capacity.
        while (remaining > 0) {
            LookaheadMeasureState childState = ((IndexedValueHolder) items[i]).layoutDelegate.lookaheadDelegate;
            // Every child starts this pass marked NotUsed before the policy measures.
            childState.measuredByParent = ParentUsage.NotUsed;
            i++;
            remaining--;
        }
        IndexedValueHolder node = wrapperDelegateLayout.layoutNode;
        // This wrapper is passed as the measure scope; setMeasureResult stores what the policy
        // returns, and the wrapper itself is returned.
        RootState.setMeasureResult(this, node.measurePolicy.measure_3p2s80s(this, node.getChildMeasurables(), constraints));
        return this;
    }

    @Override
    public void invalidateLayout() {
        LookaheadMeasureState passDelegate = host.layoutNode.layoutDelegate.lookaheadDelegate;
        // Fails with NullPointerException when the node has no lookahead delegate; otherwise it
        // delegates to onPlaced.
        passDelegate.getClass();
        passDelegate.onPlaced();
    }

    public MeasurableLayoutWrapper(ActionHost wrapperDelegateLayout2) {
        super(wrapperDelegateLayout2);
    }
}
