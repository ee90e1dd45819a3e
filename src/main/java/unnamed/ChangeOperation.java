/*
 * Three-way change kind (no-op, add or remove) whose entry list is built once at class load.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ChangeOperation {
    NO_OP,
    ADD,
    REMOVE;

    private static final EnumEntryList entries = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }
}
