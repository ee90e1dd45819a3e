/*
 * Resolves a localized string from a card's nested config map by trying platform keys in a fixed
 * priority order.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class ConfigLookup {
    /**
     * Order matters: the first of these present in the entries wins, even if a later one has a
     * closer language match.
     */
    public static final List PRIORITY_KEYS = CollectionsKt.listOf("android", "app", "all");
    static {
        ConfigLookup configLookup = new ConfigLookup();
        INSTANCE = configLookup;
    }

    private ConfigLookup() {
    }

    /**
     * Example: entries hold "app" and "all", language "fr" absent from the "app" map, so the "app"
     * map's "default" value is returned; no matching key returns null.
     */
    public static String lookup(CardModel model, ConfigKey key) {
        Map entries = model.entries;
        // Any key that is not a LocalizedConfigKey throws ClassCastException here.
        String language = ((LocalizedConfigKey) key).getLanguageCode();
        Iterator iterator = PRIORITY_KEYS.iterator();
        while (iterator.hasNext()) {
            Object k = iterator.next();
            if (entries.containsKey(k)) {
                Object first = entries.get(k);
                Map map = (Map) first;
                String language2 = map.containsKey(language) ? language : "default";
                return (String) map.get(language2);
            }
        }
        return null;
    }

    public static final ConfigLookup INSTANCE;
}
