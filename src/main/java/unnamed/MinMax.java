/*
 * Two-value enum whose entry list is built once from values() and returned by every getEntries
 * call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum MinMax {
    Min,
    Max;

    private static final EnumEntryList ENTRIES = EnumEntriesFactory.entriesOf(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
