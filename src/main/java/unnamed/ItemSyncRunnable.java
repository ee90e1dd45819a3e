/*
 * Runs a sync step for TradeHistoryFragment2: prepare always runs first, and on API 30 and above
 * each pending item is compared with the stored timestamps by id. Items that are new or newer are
 * queued on the owner, and the queue is flushed once after the loop.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;

import java.util.List;

public final class ItemSyncRunnable implements Runnable {
    public final TradeHistoryFragment2 owner;
    public final List pendingItems;

    public ItemSyncRunnable(TradeHistoryFragment2 owner, List list) {
        this.owner = owner;
        this.pendingItems = list;
    }

    @Override
    public final void run() {
        TradeHistoryFragment2 merchantOrbitActivity = this.owner;
        merchantOrbitActivity.prepare();
        if (Build.VERSION.SDK_INT >= 30) {
            SparseIdList vol = ((ComponentContext) merchantOrbitActivity.component).e;
            // The component must be initialized before its timestamps are read.
            ComponentContext.requireInitialized(vol);
            SparseArray sparseArray = vol.getTimestampsById();
            List<PendingTradeItem> collection = this.pendingItems;
            // Example: a stored timestamp of 100 skips an item with 100 and queues one with 101;
            // an id with no stored entry is always queued.
            for (PendingTradeItem others2 : collection) {
                int i = others2.id;
                // Skip items whose stored timestamp is already at least as recent.
                if (sparseArray.contains(i) && ((Long) sparseArray.get(i)).longValue() >= others2.timestamp) {
                    continue;
                } else {
                    merchantOrbitActivity.getPendingQueue().add(others2);
                }
            }
            merchantOrbitActivity.flushPendingQueue();
        }
    }
}
