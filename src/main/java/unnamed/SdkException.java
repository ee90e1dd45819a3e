/*
 * Checked exception carrying a message and an optional underlying cause.
 */
package unnamed;

public class SdkException extends Exception {

    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Exception e) {
        super(message, e);
    }
}
