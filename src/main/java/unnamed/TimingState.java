/*
 * Four timing states, available through values() and through an entry list built once from
 * values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum TimingState {
    IGNORED,
    SCHEDULED,
    DEFERRED,
    IMMINENT;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
