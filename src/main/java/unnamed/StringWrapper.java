/*
 * ApiRequest subclass that only forwards a string value to the superclass constructor.
 */
package unnamed;

public final class StringWrapper extends ApiRequest {
    
    public StringWrapper(String value) {
        super(value);
    }
}
