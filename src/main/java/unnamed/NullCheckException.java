/*
 * A NullPointerException subtype that can be thrown with or without a message.
 */
package unnamed;

public class NullCheckException extends NullPointerException {
    public NullCheckException() {
        super();
    }

    public NullCheckException(String message) {
        super(message);
    }
}
