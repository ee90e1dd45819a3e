/*
 * Four states of a load: loading, enabled, disabled and error, with a cached entry list.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum LoadState {
    LOADING,
    ENABLED,
    DISABLED,
    ERROR;

    private static final EnumEntryList entries = EnumEntriesFactory.entriesOf(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }
}
