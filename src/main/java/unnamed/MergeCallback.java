/*
 * Abstract hooks that a ListenableFuture2 consults. Predicates decide whether pairs can merge, one
 * method creates a tracker, and callbacks report waiter nodes changing or being locked.
 */
package unnamed;

public abstract class MergeCallback {
    public abstract boolean canMergeDiffs(ListenableFuture2 listenableFuture, ListenerNode first, ListenerNode second);

    public abstract boolean canMergeNodes(ListenableFuture2 listenableFuture, WaiterNode first, WaiterNode second);

    public abstract boolean canMergeValues(ListenableFuture2 listenableFuture, Object obj, Object obj2);

    public abstract ActionScope createTracker();

    public abstract void onNodeChanged(WaiterNode node, WaiterNode next);

    public abstract void onNodeLocked(WaiterNode node, Thread thread);
}
