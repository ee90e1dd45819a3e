/*
 * A node that delegates to a callback node created with a callback bound to itself, and keeps the
 * most recently visited action host in a state holder created with null.
 */
package unnamed;

public final class StateHolderViewModel extends DelegatingNode implements CompositionAwareNode, VisitedNode {
    public ViewOwner stateHolder;
    public final SizeState state;

    public StateHolderViewModel(ViewOwner viewOwner) {
        this.stateHolder = viewOwner;
        StatePolicy policy = StatePolicy.DEFAULT;
        state = new SizeState(null, policy);
        NodeCallback callback = new NodeCallback(this, 6);
        NodeMarker marker = NodeMarkers.DEFAULT;
        delegate(new CallbackNode(null, null, callback));
    }

    @Override
    public final void visit(ActionHost actionHost) {
        // Each visit replaces the previously stored host.
        state.setValue(actionHost);
    }
}
