/*
 * An enum of nine retention windows, each with an int value equal to its ordinal: days 0 to 6,
 * then the last hour as 7 and the last session as 8.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum RetentionWindow {
    DAY_0(0),
    DAY_1(1),
    DAY_2(2),
    DAY_3(3),
    DAY_4(4),
    DAY_5(5),
    DAY_6(6),
    LAST_HOUR(7),
    LAST_SESSION(8);

    private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());
    @NotNull
    public static final RetentionWindowCompanion Companion = new RetentionWindowCompanion();
    private final int value;

    RetentionWindow(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
