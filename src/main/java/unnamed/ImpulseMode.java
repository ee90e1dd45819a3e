/*
 * Two-constant enum whose entry list is built once from values() at class load and returned by
 * getEntries.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ImpulseMode {
    Lsq2,
    Impulse;

    @NotNull
    private static final EnumEntryList $ENTRIES;

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = EnumEntriesFactory.fromValues(values());
    }
}
