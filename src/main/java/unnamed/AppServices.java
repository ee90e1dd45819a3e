/*
 * Process-wide static holders: two insertion-ordered registries, one of them synchronized, a
 * synchronized set of active keys, a shared MultiRoleHelper, and two values built lazily from a
 * Context through AndroidUtils2. Each value is built by the first call that finds its field empty
 * and cached in a static field. Later calls return the cached value and do not use their own
 * context.
 */
package unnamed;

import android.content.Context;

import j$.util.DesugarCollections;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class AppServices {
    public static final LinkedHashMap registry = new LinkedHashMap();
    public static final Map syncedRegistry = DesugarCollections.synchronizedMap(new LinkedHashMap());
    public static final Set activeKeys;
    public static PackedStringReader database;
    public static PlatformInfo scheduler;
    public static final MultiRoleHelper lock;

    static {
        Set synchronizedSet = DesugarCollections.synchronizedSet(new LinkedHashSet());
        activeKeys = synchronizedSet;
        lock = new MultiRoleHelper(19);
    }
    public static PackedStringReader getDatabase(Context context) {
        // getClass() makes a null context throw NullPointerException, even when the value is
        // already cached.
        context.getClass();
        PackedStringReader db = database;
        // Double-checked creation: the first read takes no lock, and the read is repeated under
        // the class lock before building, so a caller that waited on the lock reuses the value
        // another caller stored.
        if (db == null) {
            synchronized (AppServices.class) {
                db = database;
                if (db == null) {
                    PackedStringReader builtDb = AndroidUtils2.getAppVersionInfo(context);
                    database = builtDb;
                    db = builtDb;
                }
            }
        }
        return db;
    }
    public static PlatformInfo getScheduler(Context context) {
        context.getClass();
        PlatformInfo sch = scheduler;
        // Built on the first call and cached; any later context is not consulted.
        if (sch == null) {
            PlatformInfo builtSch = AndroidUtils2.getDeviceType(context);
            scheduler = builtSch;
            sch = builtSch;
        }
        return sch;
    }
}
