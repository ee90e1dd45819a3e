/*
 * Lists a worker's states, and getEntries returns the single EnumEntryList built once from
 * values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum WorkerState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
