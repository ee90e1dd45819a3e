/*
 * Two resize axes, Width and Height, also exposed as an entry list built once from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ResizeAxis {
    Width,
    Height;

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());
}
