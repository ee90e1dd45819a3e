/*
 * Compose helpers: one renders an item slot inside a restart group that can skip when nothing
 * changed, and the other wraps a bound as a state source.
 */
package unnamed;

public abstract class ComposeHelpersKt {
    public static final void renderContentSlot(IndexedItemAdapter adapter, Object owner, int index, Object item, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1439843069);
        // Each argument adds a changed or an unchanged flag to the caller's bits. If all four are
        // unchanged and the caller sets no force bit, masking with 0x493 gives 1170 and the body
        // may be skipped.
        int dirty = (composerImpl.changed(adapter) ? 4 : 2) | changed | (composerImpl.changed(owner) ? 32 : 16)
                | (composerImpl.changed(index) ? 256 : 128) | (composerImpl.changed(item) ? 2048 : 1024);

        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ((ComposerOwner) owner).renderItem(item, TextLineUtils.rememberKeyedState(980966366, new ContentLambda(index, adapter, item), composerImpl), composerImpl, 48);
        } else {
            composerImpl.skipToGroupEnd();
        }

        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The scope block is given the same arguments, so a later recomposition can rerun this
            // slot.
            scope.block = new UpdateScopeBlock(adapter, owner, index, item, changed);
        }
    }

    public static final StateSource asStateFlow(MinMaxBound bound) {
        return new StateAdapter(bound, Defaults2.INSTANCE);
    }
}
