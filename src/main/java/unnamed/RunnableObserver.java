package unnamed;

/**
 * Runs the action when an item is added or moved. Removals, updates, clears and resets are
 * ignored.
 */
public final class RunnableObserver implements TickerEventListener {
    public final Runnable action;
    public RunnableObserver(Runnable action) {
        this.action = action;
    }
    @Override
    public final void onItemAdded(LifecycleEvent s) {
        this.action.run();
    }
    @Override
    public final void onItemChanged(LifecycleEvent s) {
        throw null;
    }
    @Override
    public final void onItemMoved(LifecycleEvent s) {
        onItemAdded(s);
    }
    @Override
    public final void onItemRemoved(LifecycleEvent s) {
    }
    @Override
    public final void onItemUpdated(LifecycleEvent s) {
    }
    @Override
    public final void onCleared() {
    }
    @Override
    public final void onReset() {
    }
}
