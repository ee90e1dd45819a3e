/*
 * Wraps one RemoteConfig instance in a final field.
 */
package unnamed;

public final class RemoteConfigHolder {
    public final RemoteConfig remoteConfig;

    public RemoteConfigHolder(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }
}
