/*
 * Enumerates four layout stages, lookahead and regular measurement and placement, with an entries
 * list cached from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum MeasurementStage {
    LookaheadMeasurement,
    LookaheadPlacement,
    Measurement,
    Placement;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.createEntries(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
