/*
 * Five playback states with ordinals 0 to 4 in declaration order; entries is built once from
 * values(), and getEntries returns that same field.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PlaybackState {
    IDLE,
    CONFIGURED,
    STARTED,
    STOPPED,
    RELEASED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
