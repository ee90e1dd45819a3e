/*
 * Two event kinds, SCHEDULED_JOB and EVENT_PERFORMED, with an entries list built once from
 * values() at class load.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum JobEventType {
    SCHEDULED_JOB,
    EVENT_PERFORMED;

    private static final EnumEntryList ENTRIES = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
