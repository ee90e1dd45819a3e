/*
 * Base for snapshots that pin an id in a shared global pool while alive and are tracked through a
 * thread-local current snapshot. Construction pins an id under the global lock and keeps the pool
 * slot in index. removeFromPool releases that slot, and release$runtime_release also clears the id
 * from the open set, both under the same lock. Subclasses supply apply, dispose, abort, the
 * observers and nesting.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class SnapshotBase {
    public boolean valid;
    public BitMaskState record;
    public long id;
    public int index;

    public SnapshotBase(long id, BitMaskState record) {
        this.record = record;
        this.id = id;
        TickerFactory tickerFactory = SnapshotGlobals.globalState;
        int index;
        // An id of 0 pins nothing and leaves index at -1. this.id keeps the passed id even when
        // the pinned value below is replaced.
        if (id != 0L) {
            // Pin the lowest id still set in the record, or this snapshot's own id if none is set.
            BitMaskState invalid = getRecord();
            long lowerBound = invalid.lowerBound;
            long[] belowBound = invalid.belowBound;
            if (belowBound != null) {
                id = belowBound[0];
            } else {
                long lowBits = invalid.lowBits;
                int numberOfTrailingZeros;
                // Example: lowerBound 100 and lowBits 0b1000 give 3 trailing zeros, so id is 103.
                // If lowBits is 0 and highBits is 0b1, id becomes 100 + 64 + 0 = 164.
                if (lowBits != 0L) {
                    numberOfTrailingZeros = Long.numberOfTrailingZeros(lowBits);
                    id = numberOfTrailingZeros + lowerBound;
                } else {
                    long highBits = invalid.highBits;
                    if (highBits != 0L) {
                        lowerBound += 64L;
                        numberOfTrailingZeros = Long.numberOfTrailingZeros(highBits);
                        id = numberOfTrailingZeros + lowerBound;
                    }
                }
            }
            synchronized (SnapshotGlobals.lock) {
                index = SnapshotGlobals.pinnedIds.add(id);
            }
        } else {
            index = -1;
        }
        this.index = index;
    }

    public BitMaskState getRecord() {
        return this.record;
    }

    public void setRecord(BitMaskState record) {
        this.record = record;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public abstract void apply();

    public abstract void dispose();

    public abstract void abort();

    public abstract Function1 getReadObserver();

    public abstract boolean isReadOnly();

    public abstract void validateNotDisposed(ExtensionState extensionState);

    public int getNestingLevel() {
        return 0;
    }

    /**
     * Returns the thread's previous snapshot so the caller can restore it later with
     * registerCurrent.
     */
    public final SnapshotBase swapCurrent() {
        ThreadSnapshotHolder current = SnapshotGlobals.currentSnapshot;
        SnapshotBase previous = (SnapshotBase) current.get();
        current.set(this);
        return previous;
    }

    public final void removeFromPool() {
        int i = this.index;
        // Resetting index to -1 makes a second call do nothing instead of releasing the slot
        // twice.
        if (i >= 0) {
            SnapshotGlobals.releasePinning(i);
            this.index = -1;
        }
    }

    public void onDisposed() {
        removeFromPool();
    }

    public abstract Function1 getWriteObserver();

    public void setWriteCount(int i) {
        throw new IllegalStateException(
                "Updating write count is not supported for this snapshot");
    }

    public void markReused() {
        SnapshotGlobals.openSnapshots = SnapshotGlobals.openSnapshots.clear(getId());
    }

    public abstract SnapshotBase takeNestedSnapshot(Function1 function1);

    /**
     * Holding the lock keeps clearing the open id and releasing the pin atomic with respect to
     * other code that takes SnapshotGlobals.lock.
     */
    public final void release$runtime_release() {
        synchronized (SnapshotGlobals.lock) {
            markReused();
            onDisposed();
        }
    }

    public static void registerCurrent(SnapshotBase value) {
        SnapshotGlobals.currentSnapshot.set(value);
    }

    public abstract void recordModification();
}
