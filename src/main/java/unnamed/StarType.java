package unnamed;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * Single constant. getEntries returns the list built once from values() when the class loads.
 */
public enum StarType {
    STAR;

    private static final EnumEntries $ENTRIES;

    private StarType() {
    }

    static {
        EnumEntries enumEntries = EnumEntriesFactory.create((Enum[]) StarType.values());
        $ENTRIES = enumEntries;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
