package unnamed;

/**
 * Callbacks for single-item changes, plus whole-list clear and reset.
 */
public interface TickerEventListener {
    void onItemAdded(LifecycleEvent lifecycleEvent);
    void onCleared();
    void onItemChanged(LifecycleEvent lifecycleEvent);
    void onItemRemoved(LifecycleEvent lifecycleEvent);
    void onItemMoved(LifecycleEvent lifecycleEvent);
    void onReset();
    void onItemUpdated(LifecycleEvent lifecycleEvent);
}
