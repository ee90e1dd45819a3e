/*
 * Recomposition states. Their declaration order fixes the ordinals and the order of entries.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum RecompositionState {
    Invalid,
    Cancelled,
    InitialPending,
    RecomposePending,
    Recomposing,
    ApplyPending,
    Applied;

    /**
     * Built once from values() and shared by every caller of getEntries.
     */
    private static final EnumEntryList entries = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntryList getEntries() { return entries; }
}
