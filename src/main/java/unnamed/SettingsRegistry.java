/*
 * Settings registry holding an allowed-key set and an insertion-ordered map of entries; EMPTY is
 * built from the shared empty collection and headers.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

public final class SettingsRegistry {
    public static final SettingsRegistry EMPTY = new SettingsRegistry(EmptyCollections.INSTANCE, Objects.requireNonNull(EmptyHeaders.INSTANCE));
    public final Set allowedKeys;
    public final LinkedHashMap entriesByKey;

    public SettingsRegistry(EmptyCollections emptyCollections, EmptyHeaders emptyHeaders) {
        // Both arguments are null-checked; entriesByKey always starts as a new empty
        // LinkedHashMap.
        emptyCollections.getClass();
        emptyHeaders.getClass();
        this.allowedKeys = emptyCollections;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        EmptyCollections.INSTANCE.getClass();
        SettingsDefaults.INSTANCE.getClass();
        this.entriesByKey = linkedHashMap;
    }
}
