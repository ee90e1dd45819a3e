/*
 * Final exception subclass of ApiRequest that only passes its message to the superclass
 * constructor.
 */
package unnamed;

public final class ApiErrorException extends ApiRequest {
    public ApiErrorException(String message) {
        super(message);
    }
}
