/*
 * Lists token kinds, with JWT as the only constant, and exposes them as a Kotlin EnumEntries list
 * built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum TokenType {
    JWT;

    private static final EnumEntries $ENTRIES;

    static {
        TokenType[] entriesArray = values();
        $ENTRIES = EnumEntriesKt.enumEntries(entriesArray);
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
