package unnamed;

/**
 * Adds only a message constructor; everything else comes from ApiRequest.
 */
public final class ValidationException3 extends ApiRequest {

    public ValidationException3(String message) {
        super(message);
    }
}
