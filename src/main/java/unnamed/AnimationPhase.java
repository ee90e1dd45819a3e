/*
 * Lists four animation phases and builds their entry list once at class load, so getEntries hands
 * back the same cached object on each call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum AnimationPhase {
    IDLE,
    SWEEP,
    CROSSFADE,
    DELAY;

    private static final EnumEntries $ENTRIES;

    private AnimationPhase() {
    }

    static {
        EnumEntries enumEntries = EnumEntriesFactory.create((Enum[]) AnimationPhase.values());
        $ENTRIES = enumEntries;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
