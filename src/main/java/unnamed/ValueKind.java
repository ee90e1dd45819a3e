/*
 * Enum of four value kinds, Float, Int, Color and Path. getEntries returns a list of them built
 * once when the class loads.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ValueKind {
    Float,
    Int,
    Color,
    Path;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
