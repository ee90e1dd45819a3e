/*
 * Four policies for handling existing work, with a cached entry list.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ExistingWorkPolicy {
    REPLACE,
    KEEP,
    APPEND,
    APPEND_OR_REPLACE;

    /**
     * Built once at class load, so getEntries returns the same list on each call.
     */
    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.entriesOf(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
