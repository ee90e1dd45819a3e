/*
 * Enumerates four sources a result can come from, and getEntries returns a list of the constants
 * built once when the class loads.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum CacheSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
