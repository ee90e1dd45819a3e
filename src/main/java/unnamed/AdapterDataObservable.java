/*
 * Broadcasts adapter data-change events to every p2a observer in the inherited mObservers list,
 * with each notify method mapped to one observer callback (a, d, b, c, e, f). Every loop walks
 * from the last index down to 0, so an observer that removes itself during dispatch does not shift
 * any observer still to be visited.
 */
package unnamed;

import android.database.Observable;

public final class AdapterDataObservable extends Observable {
    public final boolean hasObservers() {
        // True when at least one observer is registered.
        return !this.mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Reverse order means observers registered later hear each event first.
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((p2a) this.mObservers.get(size)).a();
        }
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((p2a) this.mObservers.get(size)).d(positionStart, itemCount);
        }
    }

    /**
     * The payload is passed through untouched, so null is forwarded as is.
     */
    public final void notifyItemRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((p2a) this.mObservers.get(size)).b(positionStart, itemCount, payload);
        }
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((p2a) this.mObservers.get(size)).c(positionStart, itemCount);
        }
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((p2a) this.mObservers.get(size)).e(positionStart, itemCount);
        }
    }

    public final void notifyInvalidated() {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((p2a) this.mObservers.get(size)).f();
        }
    }
}
