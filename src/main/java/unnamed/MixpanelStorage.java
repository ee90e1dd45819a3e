package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics client's persistent identity: the distinct id events are sent under and the stored
 * super properties, kept in their own SharedPreferences file. The preferences are opened on a
 * background thread ({@link #preferences}); everything else reads them through that future.
 * Callers synchronize on this object around a reset (clear, then loadProperties/loadIdentities).
 */
public final class MixpanelStorage {
    private static final String PREFS_NAME = "analytics_identity";
    private static final String KEY_DISTINCT_ID = "distinct_id";
    private static final String KEY_SUPER_PROPERTIES = "super_properties";

    /** The identity preferences, opened off the main thread. */
    public final Future<SharedPreferences> preferences;

    private String distinctId;
    private JSONObject superProperties = new JSONObject();
    private boolean identitiesLoaded;

    public MixpanelStorage(Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        FutureTask<SharedPreferences> task = new FutureTask<>(() -> appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
        Thread loader = new Thread(task, "AnalyticsIdentityLoader");
        loader.setDaemon(true);
        loader.start();
        this.preferences = task;
    }

    /** Reads the stored super properties again (none after the preferences were cleared). */
    public synchronized void loadProperties() {
        String stored = prefs().getString(KEY_SUPER_PROPERTIES, null);
        JSONObject properties = new JSONObject();
        if (stored != null) {
            try {
                properties = new JSONObject(stored);
            } catch (JSONException e) {
                android.util.Log.e("MixpanelAPI.PIdentity", "Cannot parse stored superProperties", e);
            }
        }
        this.superProperties = properties;
    }

    /** The stored super properties (a copy). */
    public synchronized JSONObject getSuperProperties() {
        try {
            return new JSONObject(superProperties.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Reads the stored distinct id again; when none is stored a new random one is made and stored. */
    public synchronized void loadIdentities() {
        String stored = prefs().getString(KEY_DISTINCT_ID, null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_DISTINCT_ID, stored).apply();
        }
        this.distinctId = stored;
        this.identitiesLoaded = true;
    }

    public synchronized String getDistinctId() {
        if (!identitiesLoaded) {
            loadIdentities();
        }
        return distinctId;
    }

    /** Binds later events to distinctId and keeps it for later launches. */
    public synchronized void storeDistinctId(String distinctId) {
        if (!identitiesLoaded) {
            loadIdentities();
        }
        this.distinctId = distinctId;
        prefs().edit().putString(KEY_DISTINCT_ID, distinctId).apply();
    }

    private SharedPreferences prefs() {
        try {
            return preferences.get();
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
