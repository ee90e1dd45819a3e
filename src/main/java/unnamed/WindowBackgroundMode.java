/*
 * Three window-background modes. getEntries returns an entry list built once from values(), in
 * declaration order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum WindowBackgroundMode {
    UNCHANGED,
    TRANSLUCENT,
    OPAQUE;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
