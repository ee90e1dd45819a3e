/*
 * Two-value orientation enum whose entries list is built once from values() and then shared.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum Orientation {
    HORIZONTAL,
    VERTICAL;

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }

    private static final EnumEntryList entries;

    static {
        entries = EnumEntriesFactory.create(values());
    }
}
