/*
 * Merges consecutive list-change notifications before they reach the wrapped ListChangeListener.
 * Inserts, removes and moves that touch or extend the pending range join one batch, held in the
 * batch fields. Any other call, and every change call, first flushes that batch, so the delegate
 * still sees events in their original order. Callers must call flush after their last change, or
 * the final batch is never delivered.
 */
package unnamed;

public final class BatchingListUpdater implements ListChangeListener {
    public final ListChangeListener delegate;
    /**
     * 0 means nothing is pending, 1 an insert, 2 a remove and 3 a move, matching the dispatch in
     * flush. While it is 0, the start, count and payload values are stale and ignored.
     */
    public int batchType = 0;
    public int batchStart = -1;
    public int batchCount = -1;
    public Object batchPayload = null;

    public BatchingListUpdater(ListChangeListener adapter) {
        this.delegate = adapter;
    }

    @Override
    public final void onChanged(int position, int count) {
        flush();
        this.delegate.onChanged(position, count);
    }

    @Override
    public final void onInserted(int position, int count) {
        // An insert merges when it lands inside the pending inserted range or right at its end.
        // Example: pending start 5 count 3, then an insert of 2 at 8, gives start 5 count 5.
        if (this.batchType == 1 && position >= this.batchStart && position <= this.batchStart + this.batchCount) {
            this.batchCount += count;
            this.batchStart = Math.min(position, this.batchStart);
            return;
        }
        flush();
        this.batchStart = position;
        this.batchCount = count;
        this.batchType = 1;
    }

    // Dispatches the pending batched operation to the delegate.
    public final void flush() {
        int i = this.batchType;
        if (i == 0) {
            return;
        }
        if (i == 1) {
            this.delegate.onInserted(this.batchStart, this.batchCount);
        } else if (i != 2) {
            if (i == 3) {
                this.delegate.onMoved(this.batchStart, this.batchCount, this.batchPayload);
            }
        } else {
            this.delegate.onRemoved(this.batchStart, this.batchCount);
        }
        this.batchPayload = null;
        this.batchType = 0;
    }

    @Override
    public final void onRemoved(int position, int count) {
        // A remove merges when the pending start lies within the newly removed span. Example:
        // pending start 4 count 2, then a remove of 2 at 2, gives start 2 count 4.
        if (this.batchType == 2 && this.batchStart >= position && this.batchStart <= position + count) {
            this.batchCount += count;
            this.batchStart = position;
            return;
        }
        flush();
        this.batchStart = position;
        this.batchCount = count;
        this.batchType = 2;
    }

    @Override
    public final void onMoved(int position, int count, Object payload) {
        // Moves merge only when the payload is the same instance (== comparison) and the ranges
        // overlap or touch. The merged range is the union of both ranges.
        if (this.batchType == 3 && position <= this.batchStart + this.batchCount && position + count >= this.batchStart && this.batchPayload == payload) {
            int previousEnd = this.batchStart + this.batchCount;
            this.batchStart = Math.min(position, this.batchStart);
            this.batchCount = Math.max(previousEnd, position + count) - this.batchStart;
            return;
        }
        flush();
        this.batchStart = position;
        this.batchCount = count;
        this.batchPayload = payload;
        this.batchType = 3;
    }
}
