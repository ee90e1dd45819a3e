/*
 * Base for in-app message prompts identified by getKey, with a public prompted flag and a
 * getResult that takes a continuation. toString renders the key and flag. The nested enum lists
 * permission outcomes and exposes them through an entry list built once from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class InAppMessagePrompt {
    public boolean prompted;

    public abstract String getKey();
    public abstract Enum getResult(ContinuationImpl continuation);

    @Override
    public final String toString() {
        return StringBuilders.appendFlagAndBuild(new StringBuilder("OSInAppMessagePrompt{key=")
                .append(getKey())
                .append(" prompted="), this.prompted, '}');
    }

    public enum PermissionResult {
        PERMISSION_GRANTED,
        PERMISSION_DENIED,
        LOCATION_PERMISSIONS_MISSING_MANIFEST,
        ERROR;

        @NotNull
        public static EnumEntryList getEntries() {
            return ENTRIES;
        }

        private static final EnumEntryList ENTRIES = EnumEntriesFactory.entriesOf(values());
    }
}
