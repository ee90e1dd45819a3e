/*
 * Two table kinds, with an entries list built once from values() in the static initializer and
 * returned by getEntries.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum DatabaseTableType
{
    FEATURE_COMBINATION_TABLE,
    CAPTURE_SESSION_TABLES;
    
    private static final EnumEntryList entries;
    
    @NotNull
    public static EnumEntryList getEntries() {
        return DatabaseTableType.entries;
    }
    
    static {
        entries = EnumEntriesFactory.of(DatabaseTableType.values());
    }
}
