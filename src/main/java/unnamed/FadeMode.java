/*
 * Two fade modes, none and fade, with an entry list built once from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum FadeMode {
    NONE,
    FADE;

    private static final EnumEntryList entries = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }
}
