/*
 * CallFactory that keeps the OkHttpClient given at construction.
 */
package unnamed;

import okhttp3.OkHttpClient;

public final class OkHttpCallFactory implements CallFactory {
    public final OkHttpClient client;

    public OkHttpCallFactory(OkHttpClient client) {
        this.client = client;
    }
}
