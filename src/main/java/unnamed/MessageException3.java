/*
 * ApiRequest subclass whose constructor only passes its string to the superclass.
 */
package unnamed;

public final class MessageException3 extends ApiRequest {
    public MessageException3(String str) {
        super(str);
    }
}
