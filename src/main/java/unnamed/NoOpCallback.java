package unnamed;

/**
 * Reports nothing selected and no selection info for any position. Adds nothing to IntCallback.
 */
public final class NoOpCallback extends IntCallback implements SelectionSource {
    @Override
    public final boolean isSelected(int position) {
        return false;
    }

    @Override
    public final SelectionInfo getSelectionInfo(int position) {
        return null;
    }
}
