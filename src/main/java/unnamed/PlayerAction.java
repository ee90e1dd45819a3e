/*
 * Six player controls; ENTRIES wraps values() once at class load, and getEntries returns that same
 * object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum PlayerAction {
    MUTE,
    UNMUTE,
    PLAY,
    PAUSE,
    MINIMIZE,
    MAXIMIZE;

    private static final EnumEntryList ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
