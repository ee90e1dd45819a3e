/*
 * Two channel kinds, with an entry list built once from values() so callers don't copy the array
 * each time.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ChannelType {
    GENERAL,
    FALLBACK;

    private static final EnumEntryList entries = EnumEntriesFactory.createEntries(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }
}
