/*
 * Four-state fix outcome enum; its entries list is built once from values() and returned by
 * getEntries.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum FixStatus {
    Unknown,
    Fixed,
    NotApplicable,
    NotFixed;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.createEntries(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
