/*
 * Subtype of Gson's JsonParseException whose constructors take an integer code but pass only the
 * message and cause to the superclass, so the code is not kept.
 */
package unnamed;

public class CodedException extends com.google.gson.JsonParseException {
    public CodedException(int code, String message, Throwable cause) {
        super(message, cause);
    }

    public CodedException(int code, Throwable cause) {
        super(cause);
    }

    public CodedException(String message, int code) {
        super(message);
    }
}
