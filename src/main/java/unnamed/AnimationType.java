/*
 * Declares the animation style constants and exposes them through an entry list built once from
 * values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum AnimationType {

    NONE,
    ELASTIC,
    FADE,
    CIRCULAR,
    OVERSHOOT;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
