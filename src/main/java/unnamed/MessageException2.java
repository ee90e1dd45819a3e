/*
 * ApiRequest subclass whose single constructor passes a string to the parent.
 */
package unnamed;

public final class MessageException2 extends ApiRequest {
    public MessageException2(String str) {
        super(str);
    }
}
