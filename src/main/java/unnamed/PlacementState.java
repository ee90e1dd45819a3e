/*
 * Three placement states, whose entries list is built once from values() when the class loads.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum PlacementState {
    IsPlacedInLookahead,
    IsPlacedInApproach,
    IsNotPlaced;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return PlacementState.$ENTRIES;
    }
}
