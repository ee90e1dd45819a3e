/*
 * Subclass of ApiRequest whose constructor passes its message string straight up.
 */
package unnamed;

public final class MessageException extends ApiRequest {
    public MessageException(String message) {
        super(message);
    }
}
