/*
 * Two startup modes, with their entry list built once from values() when the class initializes.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum StartupMode {
    IMMEDIATE, APP_STARTUP;

    private static final EnumEntryList ENTRIES = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
