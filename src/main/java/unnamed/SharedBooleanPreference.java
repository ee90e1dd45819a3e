/*
 * Boolean stored in the SharedPreferences of a SparseIdList owner. getValue reads the key once,
 * falling back to defaultValue, and caches the result. setValue writes through apply and updates
 * the cache. The owner and key must be set before either call, which the no-argument constructor
 * leaves undone.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SharedBooleanPreference {
    public Object owner;
    public String key;
    public boolean loaded;
    public boolean value;
    public boolean defaultValue;

    public boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            SparseIdList list = (SparseIdList) owner;
            String key = this.key;
            boolean defaultValue = this.defaultValue;
            this.value = list.getPreferences().getBoolean(key, defaultValue);
        }
        return this.value;
    }

    public void setValue(boolean newVal) {
        SharedPreferences.Editor editor = ((SparseIdList) owner).getPreferences().edit();
        editor.putBoolean(this.key, newVal);
        editor.apply();
        // The cache is updated here, so later getValue calls return newVal without reading the
        // preferences again.
        this.value = newVal;
    }

    public SharedBooleanPreference(SparseIdList list, String key, boolean defaultValue) {
        this.owner = list;
        Checks.checkString(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public SharedBooleanPreference() {
    }
}
