/*
 * Two SDK features; getEntries returns an entry list built once from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum SdkFeature {
    REMOTE_CONFIG,

    SDK_DEBUGGER;

    @NotNull
    public static EnumEntryList getEntries() {
        return SdkFeature.$ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
