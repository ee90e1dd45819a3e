/*
 * Builds an or1 for each rs3 key in the given set from a jo0 over the config and key, keeping only
 * entries whose map a has keys. rendererFor serves keys with b() from that prebuilt map. For any
 * other key it builds an entry on demand, but only when slf.a matches the key against the kept
 * keys, and stores the result in lazyRenderers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public final class RenderCache {

    public static final RenderCache EMPTY = new RenderCache(gx3.a_3, 1, yv3.a);

    public final gx3 config;
    public final int maxSize;

    public final LinkedHashMap<rs3, or1> renderers;

    public final LinkedHashMap<rs3, or1> lazyRenderers;

    public final Set<rs3> keys;

    public RenderCache(gx3 config, int maxSize, Set set) {
        this.config = config;
        this.maxSize = maxSize;
        this.renderers = new LinkedHashMap<>();
        this.lazyRenderers = new LinkedHashMap<>();
        for (rs3 key : (Set<rs3>) set) {
            jo0 zipJobsFolder = new jo0(this.config, key);
            or1 capabilities = new or1(zipJobsFolder, this.maxSize);
            // Entries whose a map is empty are dropped, so they never appear in keys.
            if (!new ArrayList(capabilities.a.keySet()).isEmpty()) {
                this.renderers.put(key, capabilities);
            }
        }
        // A live view of the renderers key set, not a copy.
        this.keys = this.renderers.keySet();
    }

    public final or1 rendererFor(rs3 ruleKey) {
        // Keys with b() true are looked up only in the prebuilt map and give null when absent.
        if (ruleKey.b()) {
            return this.renderers.get(ruleKey);
        }
        LinkedHashMap<rs3, or1> map = this.lazyRenderers;
        or1 capabilities = map.get(ruleKey);
        if (capabilities == null) {
            if (slf.a(ruleKey, this.renderers.keySet())) {
                jo0 zipJobsFolder = new jo0(this.config, ruleKey);
                capabilities = new or1(zipJobsFolder, this.maxSize);
            } else {
                capabilities = null;
            }
            map.put(ruleKey, capabilities);
            if (capabilities == null) {
                return null;
            }
        }
        return capabilities;
    }
}
