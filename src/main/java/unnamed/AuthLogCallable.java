/*
 * Builds one of two log messages about authentication data, only when invoke is called: kind 0
 * gives the failure text and any other kind gives the token-invalidation text.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AuthLogCallable implements Function0 {

    public final int kind;
    public final AuthHandler handler;
    public final AuthCredentials data;

    public AuthLogCallable(AuthHandler handler, AuthCredentials data, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // getClass here only forces a NullPointerException when handler is null; the
                // handler is not used otherwise.
                handler.getClass();
                return "Core_AuthenticationHandler onAuthenticationFailure() : data: " + data;
            }
            default: {
                handler.getClass();
                return "Core_AuthenticationHandler invalidateToken() : " + data;
            }
        }
    }
}
