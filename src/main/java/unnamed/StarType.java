/*
 * One-constant enum whose entry list is built once at class load and returned unchanged by
 * getEntries.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum StarType {
    STAR;

    private static final EnumEntryList $ENTRIES;

    private StarType() {
    }

    static {
        EnumEntryList enumEntries = EnumEntriesFactory.create((Enum[]) StarType.values());
        $ENTRIES = enumEntries;
    }

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

}
