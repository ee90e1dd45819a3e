/*
 * Exception type whose only constructor passes its message string to the ApiRequest superclass.
 */
package unnamed;

public final class DecodeException extends ApiRequest {
    public DecodeException(String str) {
        super(str);
    }
}
