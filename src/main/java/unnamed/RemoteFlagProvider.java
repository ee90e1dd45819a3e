/*
 * Typed flag lookups offered across a Binder: init takes a wrapped object, and each getter takes a
 * key, a default of its own type and a source number.
 */
package unnamed;

import android.os.IInterface;

/**
 * Extends IInterface, so implementations can be handed across a Binder.
 */
public interface RemoteFlagProvider extends IInterface {
    void init(com.google.android.gms.dynamic.IObjectWrapper faceData);

    long getLongFlagValue(String key, long defaultValue, int source);

    int getIntFlagValue(String key, int defaultValue, int source);

    boolean getBooleanFlagValue(String key, boolean defaultValue, int source);

    String getStringFlagValue(String key, String defaultValue, int source);
}
