/*
 * Computes where a context menu opens from an anchor kept in a shared state holder, shifted by a
 * fixed offset. The anchor must already be placed in that holder before either offset is asked
 * for, and the popup offset is built from the anchor offset.
 */
package unnamed;

public final class AnchorPositionProvider implements ContextMenuPositionSource {
    public final StateHolderViewModel anchorState;
    public final long offset;

    public AnchorPositionProvider(StateHolderViewModel stateHolderViewModel, long j) {
        this.anchorState = stateHolderViewModel;
        this.offset = j;
    }

    @Override
    public final TextContextMenuData getPositionProvider() {
        return ContextMenuDataFactory.fromAnchor(this.anchorState);
    }

    @Override
    public final long calculateAnchorOffset(PopupPlacement popupPlacement) {
        // Reads the holder on every call, so the latest anchor is used rather than one captured at
        // construction.
        PopupPlacement anchor = (PopupPlacement) this.anchorState.stateHolder.getValue();
        if (anchor != null) {
            return popupPlacement.positionOf(anchor, this.offset);
        }
        // With no anchor placed yet, an illegal state is reported and the failure helper is
        // called; the 0 is reached only if neither of those throws.
        ErrorReporter.illegalState("Tried to open context menu before the anchor was placed.");
        ExtractorLoader.fail();
        return 0L;
    }

    @Override
    public final ActionScope calculatePopupOffset(PopupPlacement popupPlacement) {
        return RectFactory.create(calculateAnchorOffset(popupPlacement), 0L);
    }
}
