/*
 * Layout modifier node that measures its one child, places it through a lambda built with itself,
 * and adds a shape to semantics when clipping is on. To learn the shape and clip flag it either
 * reads the values the layout node has cached or runs its block on a single layer object shared
 * through ValidationFactory.sharedLayer. That layer is refilled before each reuse. Intrinsic sizes
 * are handed to StringUtils2.
 */
package unnamed;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class BlockGraphicsLayerModifier extends ModifierNode implements MeasuringNode, SemanticsProvidingNode {
    /**
     * Function run against the shared layer in applySemantics, only when the layout node has no
     * cached layer; it is public and can be swapped.
     */
    public Function1 block;

    public BlockGraphicsLayerModifier(Function1 function1) {
        this.block = function1;
    }

    @Override
    public final void applySemantics(SemanticsConfig semanticsConfig) {
        // Looks up the owning layout node; its isLayerCached flag decides whether block runs at
        // all.
        ActionHost layoutNode = LayoutNodeUtils.requireLayoutNode(this, 2);
        n3b shape;
        boolean z;

        if (layoutNode.isLayerCached) {
            shape = layoutNode.cachedShape;
            z = layoutNode.cachedClip;
        } else {
            // On first use the shared layer is created; later calls run b() on the existing
            // instance instead of allocating a new one.
            bea layerBlock = ValidationFactory.sharedLayer;
            if (layerBlock == null) {
                bea graphicsLayer2 = new bea();
                ValidationFactory.sharedLayer = graphicsLayer2;
            } else {
                layerBlock.b();
            }
            // Re-read the shared layer: it may have just been created above
            bea graphicsLayer = ValidationFactory.sharedLayer;
            graphicsLayer.getClass();
            // The layer receives this node's density and size before block runs, because the same
            // object was last filled for whichever node used it before.
            graphicsLayer.m = layoutNode.density.x;
            graphicsLayer.l = CrashHandler.toSize(layoutNode.size);
            // The current snapshot's read observer is saved and the snapshot unwrapped before
            // block runs; the finally hands all three to SharedHelpers.applyObserver, so that step
            // happens even when block throws.
            StateSnapshot snapshot = SharedHelpers.currentSnapshot();
            Function1 function1 = null;
            if (snapshot != null) {
                function1 = snapshot.readObserver();
            }
            StateSnapshot previousSnapshot = SharedHelpers.unwrapTransparentSnapshot(snapshot);
            try {
                block.invoke(graphicsLayer);
            } finally {
                SharedHelpers.applyObserver(snapshot, previousSnapshot, function1);
            }
            // Shape and clip flag are read back only after block has had the chance to set them on
            // the layer.
            shape = graphicsLayer.j;
            z = graphicsLayer.k;
        }
        // Without clipping nothing is added to the config; with clipping the shape is stored under
        // lva.Q.
        if (!z) {
            return;
        }

        SdkComponent[] sdkComponentArr = SemanticsPropertyRefs.delegatedProperties;
        SemanticsEntry semanticsEntry = lva.Q;
        SdkComponent SdkComponent = SemanticsPropertyRefs.delegatedProperties[30];
        semanticsConfig.set(semanticsEntry, shape);
    }

    /**
     * Descendant semantics are neither cleared nor merged, and no auto-invalidation or forced
     * remeasure is requested by this node.
     */
    @Override
    public final boolean clearsDescendantSemantics() {
        return false;
    }

    @Override
    public final boolean mergesDescendantSemantics() {
        return false;
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    /**
     * All four intrinsic size queries go to StringUtils2 together with this node.
     */
    @Override
    public final int maxIntrinsicHeight(th6 intrinsicMeasureScope, sh6 intrinsicMeasurable, int i) {
        return StringUtils2.maxIntrinsicHeight(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final int maxIntrinsicWidth(th6 intrinsicMeasureScope, sh6 intrinsicMeasurable, int i) {
        return StringUtils2.maxIntrinsicWidth(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final MeasureOutcome measure_3p2s80s(Density2 density, MeasurableItem measurable, long j) {
        // The child is measured with the incoming constraints j, the layout takes its centerY and
        // centerX values as they are, and placement runs in the IndexedLambda built from the
        // placeable and this node.
        PackedBoundsLayout placeable = measurable.measureWith(j);
        return CommonUtils2.layout(density, placeable.centerY, placeable.centerX, new IndexedLambda(5, placeable, this));
    }

    @Override
    public final int minIntrinsicHeight(th6 intrinsicMeasureScope, sh6 intrinsicMeasurable, int i) {
        return StringUtils2.minIntrinsicHeight(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final int minIntrinsicWidth(th6 intrinsicMeasureScope, sh6 intrinsicMeasurable, int i) {
        return StringUtils2.minIntrinsicWidth(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final String toString() {
        return "BlockGraphicsLayerModifier(block=" + block + ")";
    }

    @Override
    public final boolean forcesRemeasure() {
        return false;
    }
}
