/*
 * Snapshot state record for a derived value: it caches the computed value, the dependencies read
 * while computing it with their read counts, and a hash that summarises those dependencies.
 * isValid decides whether the cached value can be reused in a snapshot. It first compares the
 * snapshot id and nesting level stored at the last check, and only when those differ does it
 * recompute computeHash and compare it with validHash. computeHash walks the open-addressing
 * dependency table, plus the tables of nested derived states, and tells every registered observer
 * before and after the walk. version, writeCount and table are accessed under Snapshots.lock in
 * these methods.
 */
package unnamed;

public final class ObservedStateRecord extends StateRecord {
    /**
     * Sentinel meaning no value has been computed yet; isValid treats a record holding it as
     * invalid whatever its hash.
     */
    public static final Object NO_VALUE = new Object();

    /**
     * Dependency table whose keys are tracked states and whose values are read counts; only
     * entries with a count of 1 affect the hash.
     */
    public IntValueMap table;
    public Object value;
    /**
     * Snapshot id and nesting level at the last successful check; when both match the snapshot,
     * isValid skips hashing.
     */
    public long version;
    public int writeCount;
    /**
     * Hash of the dependencies when the value was stored, compared with computeHash when the
     * snapshot does not match.
     */
    public int validHash;

    public ObservedStateRecord(long snapshotId) {
        super(snapshotId);
        OpenAddressMap map = IntValueMaps.EMPTY;
        map.getClass();
        this.table = map;
        this.value = NO_VALUE;
    }

    @Override
    public final void assign(StateRecord stateRecord) {
        // The argument must be another ObservedStateRecord or the cast throws; version and
        // writeCount are not copied, so this record keeps its own and may be checked by hash next
        // time.
        stateRecord.getClass();
        ObservedStateRecord observed = (ObservedStateRecord) stateRecord;
        this.table = observed.table;
        this.value = observed.value;
        this.validHash = observed.validHash;
    }

    @Override
    public final StateRecord create(long snapshotId) {
        return new ObservedStateRecord(snapshotId);
    }

    public final boolean isValid(ShaderHolder holder, SnapshotBase snapshot) {
        boolean accessFailed;
        synchronized (Snapshots.lock) {
            // Example: version 5 and writeCount 0 checked against a snapshot with id 5 and nesting
            // level 0 give no mismatch, so validity rests only on a value being present.
            accessFailed = (this.version != snapshot.getId() || this.writeCount != snapshot.getNestingLevel());
        }
        boolean valid = (this.value != NO_VALUE)
                && (!accessFailed || this.validHash == computeHash(holder, snapshot));
        if (valid && accessFailed) {
            // A successful hash check stores the new snapshot id and nesting level, so the next
            // call in the same snapshot skips hashing.
            synchronized (Snapshots.lock) {
                this.version = snapshot.getId();
                this.writeCount = snapshot.getNestingLevel();
            }
            return valid;
        }
        return valid;
    }

    public final int computeHash(ShaderHolder holder, SnapshotBase snapshot) {
        IntValueMap map;
        synchronized (Snapshots.lock) {
            map = this.table;
        }
        // An empty table returns the seed 7 at once, without notifying observers.
        if (map.size == 0) {
            return 7;
        }
        ActionList tracking = StateUtils.observers();
        Object[] trackingItems = tracking.items;
        int trackingCount = tracking.size;
        // Each observer is told start before the scan; the finally block below calls done on each
        // one even if the scan throws.
        for (int i = 0; i < trackingCount; i++) {
            ((DerivedStateObserver) trackingItems[i]).start();
        }
        try {
            Object[] keys = map.keys;
            int[] values = map.values;
            long[] states = map.metadata;
            // Each metadata long holds eight control bytes, one per slot of a group; lastGroup is
            // the index of the last group, and a negative value means there is nothing to scan.
            int lastGroup = states.length - 2;
            int hash = 7;
            if (lastGroup < 0) {
                return 7;
            }
            // Scans the table in groups of eight control bytes; a byte below 0x80 marks an occupied slot.
            int group = 0;
            while (true) {
                long slotState = states[group];
                if ((~slotState << 7 & slotState & -9187201950435737472L) != -9187201950435737472L) {
                    // Gives 8 slots for every group before lastGroup and 7 for lastGroup itself.
                    // With lastGroup 1, group 0 gives ~(-1) >>> 31 = 0, so 8; group 1 gives ~0 >>>
                    // 31 = 1, so 7.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {
                        if ((slotState & 0xFF) < 128L) {
                            // The slot index in keys and values is group times eight plus the
                            // position in the group; for example, group 1 slot 3 maps to 11.
                            int arrayIndex = (group << 3) + slotIndex;
                            Object clock = keys[arrayIndex];
                            int readCount = values[arrayIndex];
                            TrackedState snapshotClock = (TrackedState) clock;
                            // Only dependencies read exactly once are hashed; all others are
                            // skipped.
                            if (readCount == 1) {
                                StateRecord record;
                                if (snapshotClock instanceof ShaderHolder) {
                                    ShaderHolder shaderHolder = (ShaderHolder) snapshotClock;
                                    // A nested derived dependency is resolved to its current
                                    // record for this snapshot, and the identity hashes of that
                                    // record's own dependency keys are folded in first, so a
                                    // change in its dependency set changes this hash.
                                    ObservedStateRecord targetRecord = (ObservedStateRecord) Snapshots.readRecord(shaderHolder.firstStateRecord, snapshot);
                                    ObservedStateRecord resolved = shaderHolder.resolveRecord(targetRecord, snapshot, false, shaderHolder.computation);
                                    record = resolved;
                                    IntValueMap entries = resolved.table;
                                    Object[] entryKeys = entries.keys;
                                    long[] entryStates = entries.metadata;
                                    int entryLastGroup = entryStates.length - 2;
                                    if (entryLastGroup >= 0) {
                                        int entryGroup = 0;
                                        while (true) {
                                            long entryState = entryStates[entryGroup];
                                            if ((~entryState << 7 & entryState & -9187201950435737472L) != -9187201950435737472L) {
                                                int entryCount = 8 - (~(entryGroup - entryLastGroup) >>> 31);
                                                for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                                                    if ((entryState & 0xFF) < 128L) {
                                                        int dependencyClock = System.identityHashCode((TrackedState) entryKeys[(entryGroup << 3) + entryIndex]);
                                                        hash = (hash * 31) + dependencyClock;
                                                    }
                                                    entryState >>= 8;
                                                }
                                                if (entryCount != 8) {
                                                    break;
                                                }
                                            }
                                            if (entryGroup == entryLastGroup) {
                                                break;
                                            }
                                            entryGroup++;
                                        }
                                    }
                                } else {
                                    record = Snapshots.readRecord(snapshotClock.firstRecord(), snapshot);
                                }
                                // Every counted dependency then adds its record's identity hash
                                // and its snapshotId folded to int by XORing the high and low
                                // halves, each step as hash times 31 plus the value; a dependency
                                // that now resolves to another record or snapshot id therefore
                                // normally changes the result.
                                int identityHash = System.identityHashCode(record);
                                hash = (hash * 31) + identityHash;
                                long workSourceHash = record.snapshotId;
                                int workHash = (int) (workSourceHash ^ (workSourceHash >>> 32));
                                hash = (hash * 31) + workHash;
                            }
                        }
                        slotState >>= 8;
                    }
                    // A group with fewer than eight slots is the last one, so the scan stops here.
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
            return hash;
        } finally {
            // items and size are read again here to reach the same observers that were told to
            // start.
            Object[] completeItems = tracking.items;
            int completeCount = tracking.size;
            for (int i = 0; i < completeCount; i++) {
                ((DerivedStateObserver) completeItems[i]).done();
            }
        }
    }
}
