/*
 * Pairs a SharedPreferences instance with a set of keys, both fixed at construction and stored as
 * given.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceStore {
    public final Set keys;
    public final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences sharedPreferences, Set set) {
        this.prefs = sharedPreferences;
        this.keys = set;
    }
}
