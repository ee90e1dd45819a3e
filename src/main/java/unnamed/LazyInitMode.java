/*
 * Lists three lazy-initialization modes; their entry list is built once from values() when the
 * enum loads, and the same list is returned on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum LazyInitMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    private static final EnumEntryList ENTRIES = EnumEntriesFactory.entriesOf(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
