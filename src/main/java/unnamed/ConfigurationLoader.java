/*
 * Reads key/value pairs from a content provider URI into a map, with a ContentObserverImpl built
 * around this loader. loadValues performs a single query and closes the cursor whether or not
 * reading throws. checkPending inspects the registered listener list under pendingLock.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ConfigurationLoader {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
    /**
     * Column order matters: loadValues reads the key from column 0 and the value from column 1.
     */
    public static final String[] PROJECTION = {"key", "value"};
    public final Object cacheLock = new Object();
    public volatile HashMap cachedValues;
    public final ContentResolver resolver;
    public final Uri uri;
    public final Object pendingLock = new Object();
    public final ArrayList listeners = new ArrayList<>();
    public final ContentObserverImpl observer;

    public ConfigurationLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
        this.observer = new ContentObserverImpl(this);
    }

    // Fails if any listener is registered.
    public static void checkPending(ConfigurationLoader contentProviderValues) {
        synchronized (contentProviderValues.pendingLock) {
            Iterator iterator = contentProviderValues.listeners.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    /**
     * Returns an empty map when the query yields no cursor, and null when the provider throws
     * SecurityException or SQLiteException, so callers can tell a failed load apart from an empty
     * one.
     */
    public final HashMap loadValues() {
        try {
            HashMap<String, String> values = new HashMap<>();
            Cursor cursor = this.resolver.query(this.uri, PROJECTION, null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        // Rows with a repeated key overwrite earlier ones, so the last row
                        // returned wins.
                        values.put(cursor.getString(0), cursor.getString(1));
                    }
                } finally {
                    cursor.close();
                }
            }
            return values;
        } catch (SecurityException | SQLiteException e) {
            Log.e("ConfigurationContentLoader", "PhenotypeFlag unable to load ContentProvider, using default values");
            return null;
        }
    }
}
