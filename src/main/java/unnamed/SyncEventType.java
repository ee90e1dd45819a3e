/*
 * Enum with the single constant EVENT_SYNC. getEntries returns a list of its values built once
 * when the class loads.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum SyncEventType {
    EVENT_SYNC;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
