package unnamed;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * Three modes; getEntries returns them in declaration order.
 */
public enum WindowBackgroundMode {
    UNCHANGED,
    TRANSLUCENT,
    OPAQUE;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
