/*
 * Holds a RemoteConfig and a RecursionPolicy together in two final fields set once by the
 * constructor.
 */
package unnamed;

public final class ConfigPair {

    public final RemoteConfig first;
    public final RecursionPolicy second;

    public ConfigPair(final RemoteConfig remoteConfig, final RecursionPolicy triRecursionPolicy) {
        this.first = remoteConfig;
        this.second = triRecursionPolicy;
    }
}
