/*
 * A two-value bound selector, Min or Max, with its entries list built once and cached.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum MinMaxBound {
    Min,
    Max;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.entriesOf(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
