package unnamed;

/**
 * Adds no fields or behavior beyond the message passed to ApiRequest.
 */
public final class MessageException4 extends ApiRequest {

    public MessageException4(String message) {
        super(message);
    }
}
