/*
 * Delivery channels for sharing; entries is a list of all three constants, built once.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ShareChannel {
    EMAIL,
    SMS,
    PUSH;
    private static final EnumEntryList entries = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }
}
