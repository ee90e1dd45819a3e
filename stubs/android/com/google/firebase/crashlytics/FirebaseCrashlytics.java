// Stand-in for Firebase Crashlytics (crash reporting; not served by the registries here): keeps the custom keys in memory.
package com.google.firebase.crashlytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Keeps [value] under [key] for the next crash report. */
    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }
}
