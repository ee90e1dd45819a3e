/*
 * Static helpers of two sorts. One reads icon properties, using a direct path on SDK 28 and above
 * and reflection on older versions. The other manages a compact hash table whose bucket array is a
 * byte, short or int array, chosen by capacity: newTable picks the narrowest type, readEntry and
 * writeEntry hide the element width, and findEntry walks a bucket chain kept in a parallel entries
 * array. Reflective failures are logged and turned into -1, null or 0 instead of being thrown.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;

public abstract class IconReflection {
    // Unlinks the matching entry from its bucket chain; returns its index, or -1 if absent.
    public static int findEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        // The low bits of the hash (hash & mask) choose the bucket. The high bits are stored in
        // each entry, so most mismatches are rejected before any key comparison.
        int hash = wsf.b(key);
        int tableIndex = hash & mask;
        // Links are stored as index plus one, so 0 means an empty bucket or the end of a chain.
        // entryIndex = next - 1 undoes that shift.
        int next = readEntry(table, tableIndex);
        if (next != 0) {
            int hashPrefixMask = ~mask;
            int hashPrefix = hash & hashPrefixMask;
            int lastEntryIndex = -1;
            while (true) {
                int entryIndex = next - 1;
                int entry = entries[entryIndex];
                // Each entry packs the high hash bits above the mask and the next link below it.
                // When values is null, the value comparison is skipped and a match rests on the
                // key alone.
                if ((entry & hashPrefixMask) == hashPrefix && b3e.b(key, keys[entryIndex]) && (values == null || b3e.b(value, values[entryIndex]))) {
                    int newNext = entry & mask;
                    // If the match is the chain head, the bucket is pointed past it. Otherwise the
                    // predecessor's link bits are replaced while its hash bits are kept; with mask
                    // 15, a predecessor 0x30 | 2 and a removed entry linking to 5 becomes 0x30 |
                    // 5.
                    if (lastEntryIndex == -1) {
                        writeEntry(table, tableIndex, newNext);
                        return entryIndex;
                    }
                    entries[lastEntryIndex] = newNext & mask | entries[lastEntryIndex] & hashPrefixMask;
                    return entryIndex;
                }
                next = entry & mask;
                if (next == 0) {
                    return -1;
                }
                lastEntryIndex = entryIndex;
            }
        }
        return -1;
    }

    /**
     * Stores a link in a bucket array of whichever width newTable created. The value is narrowed
     * by a cast, so it must fit that width.
     */
    public static void writeEntry(Object obj, int i, int i2) {
        if (obj instanceof byte[]) {
            ((byte[]) obj)[i] = (byte) i2;
        } else if (obj instanceof short[]) {
            ((short[]) obj)[i] = (short) i2;
        } else {
            ((int[]) obj)[i] = i2;
        }
    }

    /**
     * On SDK 28 and above the result comes from fx.G. Older versions invoke getType reflectively
     * and return -1 if the call fails.
     */
    public static int getType(Object obj) {
        if (Build.VERSION.SDK_INT >= 28) {
            return fx.G(obj);
        }
        try {
            return ((Integer) obj.getClass().getMethod("getType", new Class[0]).invoke(obj, new Object[0])).intValue();
        } catch (IllegalAccessException e) {
            Log.e("IconCompat", "Unable to get icon type " + obj, e);
            return -1;
        } catch (InvocationTargetException e2) {
            Log.e("IconCompat", "Unable to get icon type " + obj, e2);
            return -1;
        } catch (NoSuchMethodException e3) {
            Log.e("IconCompat", "Unable to get icon type " + obj, e3);
            return -1;
        }
    }

    /**
     * Same version split as getType. Any reflective failure is logged and yields null, so callers
     * must handle a null Uri.
     */
    public static Uri getUri(Object obj) {
        if (Build.VERSION.SDK_INT >= 28) {
            return fx.H(obj);
        }
        try {
            return (Uri) obj.getClass().getMethod("getUri", new Class[0]).invoke(obj, new Object[0]);
        } catch (IllegalAccessException e) {
            Log.e("IconCompat", "Unable to get icon uri", e);
            return null;
        } catch (InvocationTargetException e2) {
            Log.e("IconCompat", "Unable to get icon uri", e2);
            return null;
        } catch (NoSuchMethodException e3) {
            Log.e("IconCompat", "Unable to get icon uri", e3);
            return null;
        }
    }

    /**
     * Like getUri, this returns null when the reflective call fails.
     */
    public static String getResPackage(Object obj) {
        if (Build.VERSION.SDK_INT >= 28) {
            return fx.z(obj);
        }
        try {
            return (String) obj.getClass().getMethod("getResPackage", new Class[0]).invoke(obj, new Object[0]);
        } catch (IllegalAccessException e) {
            Log.e("IconCompat", "Unable to get icon package", e);
            return null;
        } catch (InvocationTargetException e2) {
            Log.e("IconCompat", "Unable to get icon package", e2);
            return null;
        } catch (NoSuchMethodException e3) {
            Log.e("IconCompat", "Unable to get icon package", e3);
            return null;
        }
    }

    /**
     * On failure this returns 0 rather than -1, so 0 serves as the no-resource result.
     */
    public static int getResId(Object obj) {
        if (Build.VERSION.SDK_INT >= 28) {
            return fx.y(obj);
        }
        try {
            return ((Integer) obj.getClass().getMethod("getResId", new Class[0]).invoke(obj, new Object[0])).intValue();
        } catch (IllegalAccessException e) {
            Log.e("IconCompat", "Unable to get icon resource", e);
            return 0;
        } catch (InvocationTargetException e2) {
            Log.e("IconCompat", "Unable to get icon resource", e2);
            return 0;
        } catch (NoSuchMethodException e3) {
            Log.e("IconCompat", "Unable to get icon resource", e3);
            return 0;
        }
    }

    /**
     * Masking with 255 or 65535 reads byte and short slots as unsigned, so links up to 255 or
     * 65535 survive signed storage. For example, a stored byte -1 reads back as 255.
     */
    public static int readEntry(Object obj, int i) {
        if (obj instanceof byte[]) {
            return ((byte[]) obj)[i] & 255;
        } else if (obj instanceof short[]) {
            return ((short[]) obj)[i] & 65535;
        } else {
            return ((int[]) obj)[i];
        }
    }

    /**
     * Capacity must be a power of two from 2 to 2^30. Otherwise r51.j is called with the message
     * and null is returned.
     */
    public static Object newTable(int i) {
        if (i < 2 || i > 1073741824 || Integer.highestOneBit(i) != i) {
            r51.j(CurrencyFormatter.appendInt(i, "must be power of 2 between 2^1 and 2^30: "));
            return null;
        } else if (i <= 256) {
            return new byte[i];
        } else {
            if (i <= 65536) {
                return new short[i];
            }
            return new int[i];
        }
    }
}
