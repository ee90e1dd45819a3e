/*
 * Remote flag whose getConfigKey returns one fixed key; INSTANCE is an assignable static slot.
 */
package unnamed;

public final class SdkDisabledVersionsConfig extends RemoteFlag {
    public static SdkDisabledVersionsConfig INSTANCE;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }
}
