/*
 * Builds the sign-in API descriptor once, at class load, from a new client key and an adapter.
 */
package unnamed;

public abstract class GoogleAuth {
    public static final ScreenItem signInApi;

    static {
        ClientKey clientKey = new ClientKey();
        AuthSignedInTypeAdapter auth = new AuthSignedInTypeAdapter(6);
        signInApi = new ScreenItem("Auth.GOOGLE_SIGN_IN_API", auth, clientKey);
    }
}
