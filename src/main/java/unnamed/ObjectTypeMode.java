/*
 * Enum of three object-type modes whose entry list is built once from values() at class load and
 * returned by getEntries.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ObjectTypeMode {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC;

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
