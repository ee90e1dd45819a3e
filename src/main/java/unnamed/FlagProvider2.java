package unnamed;

import android.os.IInterface;

/**
 * Extends IInterface, so implementations can be handed across a Binder.
 */
public interface FlagProvider2 extends IInterface {
    void init(com.google.android.gms.dynamic.IObjectWrapper faceData);

    long getLongFlagValue(String s, long defaultValue, int offset);

    int getIntFlagValue(String s, int i, int i1);

    boolean getBooleanFlagValue(String s, boolean z, int i);

    String getStringFlagValue(String s, String defaultValue, int i);
}
