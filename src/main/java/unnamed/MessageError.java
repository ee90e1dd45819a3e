/*
 * An ApiRequest subtype built from a message string alone, which goes straight to the parent
 * constructor.
 */
package unnamed;

public final class MessageError extends ApiRequest {

    public MessageError(String message) {
        super(message);
    }

}
