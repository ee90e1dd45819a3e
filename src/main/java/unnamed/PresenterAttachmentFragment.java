/*
 * Modifier node that keeps itself in its presenter's node collection while attached. The presenter
 * must be set before attach.
 */
package unnamed;

public final class PresenterAttachmentFragment extends ModifierNode implements RequesterNode {
    public RequesterHandle presenter;

    @Override
    public final void onAttach() {
        super.onAttach();
        this.presenter.nodes.add(this);
    }

    @Override
    public final void onDetach() {
        // Removal comes before the base detach, mirroring the add that comes after the base
        // attach.
        this.presenter.nodes.remove(this);
        super.onDetach();
    }
}
