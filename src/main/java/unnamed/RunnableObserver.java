/*
 * Adapts a Runnable to the TickerEventListener callbacks: the action runs when an item is added or
 * moved, and removal, update, clear and reset events are ignored.
 */
package unnamed;

import androidx.transition.Transition;

public final class RunnableObserver implements TickerEventListener {
    public final Runnable action;
    public RunnableObserver(Runnable action) {
        this.action = action;
    }
    @Override
    public final void onItemAdded(Transition s) {
        this.action.run();
    }
    @Override
    public final void onItemChanged(Transition s) {
        throw null;
    }
    @Override
    public final void onItemMoved(Transition s) {
        // A move is handled exactly like an addition, so each move runs the action once.
        onItemAdded(s);
    }
    @Override
    public final void onItemRemoved(Transition s) {
    }
    @Override
    public final void onItemUpdated(Transition s) {
    }
    @Override
    public final void onCleared() {
    }
    @Override
    public final void onReset() {
    }
}
