/*
 * Remote flag whose only override supplies its trace name, a Firebase Performance background
 * network event count key.
 */
package unnamed;

public final class NetworkEventCountBackgroundTrigger extends RemoteFlag {
    public static NetworkEventCountBackgroundTrigger INSTANCE;

    @Override
    public final String getTraceName() {
        return "com.google.firebase.perf.NetworkEventCountBackground";
    }
}
