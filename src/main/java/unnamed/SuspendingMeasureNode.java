/*
 * Modifier node that runs a measuring task in a coroutine scope and maps results into its host's
 * coordinates. onFocusChanged sets needsRefresh, which measureIfAttached requires before computing
 * anything.
 */
package unnamed;

import kotlin.Unit;

public final class SuspendingMeasureNode extends ModifierNode implements ChildResponder, LayoutAwareNode {
    public ParentScope scope;
    public boolean needsRefresh;

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onFocusChanged(PopupPlacement popupPlacement) {
        // Only sets the flag; this class does not clear it.
        needsRefresh = true;
    }

    @Override
    public final void onTimeChanged(long j) {
    }

    /**
     * Returns null unless the node is attached, needsRefresh is set, the receiver is valid and
     * block yields a non-null ActionScope; that result is then shifted by the top-left of the
     * receiver's bounds within the host.
     */
    public static final ActionScope measureIfAttached(SuspendingMeasureNode suspendingMeasureNode, ActionHost receiver, BoundsProvider block) {
        if (suspendingMeasureNode.isAttached() && suspendingMeasureNode.needsRefresh) {
            ActionHost delegateOrThis = LayoutNodeUtils.requireHost(suspendingMeasureNode);
            if (!receiver.isValid()) {
                receiver = null;
            }
            if (receiver != null) {
                ActionScope invoke = (ActionScope) block.invoke();
                if (invoke != null) {
                    return invoke.offsetBy(delegateOrThis.boundsOf(receiver, false).topLeft());
                }
            }
        }
        return null;
    }

    @Override
    public final Object measureInternal(ActionHost receiver, BoundsProvider block, ContinuationImpl continuation) {
        ResolvingDispatcher2 dispatcher = new ResolvingDispatcher2(this, receiver, block, 7);
        // Runs MeasureTask within coroutineScope, which waits for its children; a suspension
        // marker is passed up, otherwise Unit is returned.
        Object object = CoroutineScopeFactory.coroutineScope(new MeasureTask(this, receiver, block, dispatcher, null), continuation);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
