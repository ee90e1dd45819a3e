/*
 * Remote flag whose key is one fixed configuration name; the static instance field starts null.
 */
package unnamed;

public final class NetworkRequestSamplingRateKey extends RemoteFlag {
    public static NetworkRequestSamplingRateKey instance;

    @Override
    public final String getKey() {
        return "com.google.firebase.perf.NetworkRequestSamplingRate";
    }
}
