/*
 * An immutable cache configuration built from a CacheConfigBuilder, and toBuilder turns it back
 * into a builder. The constructor copies seven boolean flags, a sparse set of int keys and a
 * sparse array of maps on top of BaseConfig's state. equals compares the base state, the flags,
 * the key set of flagSet and each keyed map entry by entry. hashCode mixes only the base hash and
 * the seven flags.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import j$.util.Objects;

import java.util.Map;
import java.util.Set;

public final class CacheConfig extends BaseConfig {

    /**
     * Static initialisers run in textual order, so DEFAULT is built before the static block below
     * runs.
     */
    public static final CacheConfig DEFAULT = new CacheConfig(new CacheConfigBuilder());

    static {
        // These results are discarded, so these calls run only for their effect when the class
        // loads.
        KeyLists.of(1000, 1001, 1002, 1003, 1004);
        KeyLists.of(1005, 1006, 1007, 1008, 1009);
        KeyLists.of(1010, 1011, 1012, 1013, 1014);
        KeyStrings.forField(1015);
        KeyStrings.forField(1016);
        KeyStrings.forField(1017);
        KeyStrings.forField(1018);
    }

    /**
     * equals compares only which keys are present, not their boolean values. For example, {3:
     * true} equals {3: false}.
     */
    public final SparseBooleanArray flagSet;

    /**
     * Each value is a Map whose keys equals casts to TrackGroupArray.
     */
    public final SparseArray entryMaps;

    public final boolean compressed;

    public final boolean encrypted;

    public final boolean persistent;

    public final boolean expiring;

    public final boolean diskCacheEnabled;

    public final boolean memoryCacheEnabled;

    public final boolean cacheEnabled;

    @Override
    public boolean equals(Object object) {

        if (this == object) {

            return true;
        }

        // An exact class check. Since the class is final, only another CacheConfig can pass it.
        if (object == null || object.getClass() != CacheConfig.class) {

            return false;
        }

        CacheConfig that = (CacheConfig) object;

        if (super.equals(that)

                && cacheEnabled == that.cacheEnabled
                && diskCacheEnabled == that.diskCacheEnabled
                && memoryCacheEnabled == that.memoryCacheEnabled

                && compressed == that.compressed
                && encrypted == that.encrypted
                && persistent == that.persistent
                && expiring == that.expiring) {

            SparseBooleanArray thatFlagSet = that.flagSet;
            SparseBooleanArray flagSet = this.flagSet;

            // Equal sizes, plus every key of this found in that, means the two key sets are
            // identical.
            int s = flagSet.size();

            if (thatFlagSet.size() != s) {

                return false;
            }

            for (int i = 0; i < s; i++) {

                int key = flagSet.keyAt(i);

                if (thatFlagSet.indexOfKey(key) < 0) {

                    return false;
                }
            }

            SparseArray thatEntryMaps = that.entryMaps;
            SparseArray entryMaps = this.entryMaps;
            s = entryMaps.size();

            if (thatEntryMaps.size() != s) {

                return false;
            }

            for (int i = 0; i < s; i++) {

                int key = entryMaps.keyAt(i);

                // The lookup gives that map's position for the same key, and valueAt reads its
                // value by that position.
                int index = thatEntryMaps.indexOfKey(key);

                if (index < 0) {

                    return false;
                }

                Map entryMap = (Map) entryMaps.valueAt(i);
                Map thatEntryMap = (Map) thatEntryMaps.valueAt(index);

                int entryCount = entryMap.size();

                if (thatEntryMap.size() != entryCount) {

                    return false;
                }

                // With equal sizes, finding a match for every entry of this map proves the two
                // maps are equal. containsKey separates a missing key from a key mapped to null,
                // because Objects.equals treats two nulls as equal.
                for (Map.Entry entry : ((Set<Map.Entry>) entryMap.entrySet())) {

                    TrackGroupArray entryKey = (TrackGroupArray) entry.getKey();

                    if (!thatEntryMap.containsKey(entryKey)
                            || !Objects.equals(entry.getValue(), thatEntryMap.get(entryKey))) {

                        return false;
                    }
                }
            }

            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {

        // flagSet and entryMaps are left out, which stays consistent with equals because equal
        // objects always share these seven flags. 961 and 28629151 are 31 squared and 31 to the
        // fifth. Overflow simply wraps, which is harmless for a hash.
        int i = super.hashCode() + 31;

        i = 31 * i + (cacheEnabled ? 1 : 0);
        i = 961 * i + (diskCacheEnabled ? 1 : 0);
        i = 961 * i + (memoryCacheEnabled ? 1 : 0);

        i = 28629151 * i + (compressed ? 1 : 0);
        i = 31 * i + (encrypted ? 1 : 0);
        i = 31 * i + (persistent ? 1 : 0);
        i = 961 * i + (expiring ? 1 : 0);

        return 31 * i;
    }

    @Override
    public ConfigBuilder toBuilder() {

        return new CacheConfigBuilder(this);
    }

    /**
     * entryMaps and flagSet hold the builder's own objects rather than copies, so changing them
     * through the builder afterwards would show up here.
     */
    public CacheConfig(CacheConfigBuilder builder) {

        super(builder);

        this.cacheEnabled = builder.cacheEnabled;
        this.diskCacheEnabled = builder.diskCacheEnabled;
        this.memoryCacheEnabled = builder.memoryCacheEnabled;
        this.compressed = builder.compressed;
        this.encrypted = builder.encrypted;
        this.persistent = builder.persistent;
        this.expiring = builder.expiring;
        this.entryMaps = builder.entryMaps;
        this.flagSet = builder.flagSet;
    }
}
