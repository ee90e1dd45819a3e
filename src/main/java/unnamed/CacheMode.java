/*
 * Two cache modes; getEntries returns the entry list built once from values() when the class
 * loads.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum CacheMode {
    MEMORY,
    NONE;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
