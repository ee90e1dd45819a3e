/*
 * An ApiRequest subtype that only passes its message to the superclass.
 */
package unnamed;

public final class AuthFlowRequest extends ApiRequest {

    public AuthFlowRequest(String message) {
        super(message);
    }
}
