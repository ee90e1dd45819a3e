package unnamed;

import org.jetbrains.annotations.NotNull;

public enum PlacementState {
    IsPlacedInLookahead,
    IsPlacedInApproach,
    IsNotPlaced;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.enumEntries(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return PlacementState.$ENTRIES;
    }
}
