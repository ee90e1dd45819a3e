/*
 * Callback interface for list-style change notifications. Item events each carry a Transition,
 * while the clear and reset events take no argument.
 */
package unnamed;

import androidx.transition.Transition;

public interface TickerEventListener {
    void onItemAdded(Transition lifecycleEvent);
    void onCleared();
    void onItemChanged(Transition lifecycleEvent);
    void onItemRemoved(Transition lifecycleEvent);
    void onItemMoved(Transition lifecycleEvent);
    void onReset();
    void onItemUpdated(Transition lifecycleEvent);
}
