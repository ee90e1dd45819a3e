/*
 * An API error response that also carries auth credentials. It passes the int, string and map to
 * ApiErrorResponse unchanged.
 */
package unnamed;

import java.util.Map;

public final class AuthErrorResponse extends ApiErrorResponse {
    public final AuthCredentials responseHandler;

    public AuthErrorResponse(int i, String str, Map map, AuthCredentials authCredentials) {
        super(i, str, map);
        this.responseHandler = authCredentials;
    }
}
