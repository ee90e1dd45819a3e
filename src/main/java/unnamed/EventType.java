/*
 * Maps event kinds to fixed numeric codes, 0 for unknown and 1 for session start, read through
 * getNumber; getEntries returns the entries object built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EventType implements EnumNumber {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    private static final b04 $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int number;

    private EventType(int number) {
        this.number = number;
    }

    @NotNull
    public static b04 getEntries() {
        return $ENTRIES;
    }

    @Override
    public int getNumber() {
        return this.number;
    }
}
