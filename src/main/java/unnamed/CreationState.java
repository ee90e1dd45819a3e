/*
 * Three creation states in the order PENDING, CREATING, CREATED, with an entries list built once
 * from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum CreationState {
    PENDING,
    CREATING,
    CREATED;

    private static final EnumEntryList ENTRIES = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
