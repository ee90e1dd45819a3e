package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * getEntries returns the list built once from values() when the class loads.
 */
public enum AnimationPhase {
    IDLE,
    SWEEP,
    CROSSFADE,
    DELAY;

    private static final EnumEntryList $ENTRIES;

    private AnimationPhase() {
    }

    static {
        EnumEntryList enumEntries = EnumEntriesFactory.create((Enum[]) AnimationPhase.values());
        $ENTRIES = enumEntries;
    }

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
