/*
 * ApiRequest subclass that only passes its message string to super.
 */
package unnamed;

public final class MessageException6 extends ApiRequest {
    public MessageException6(String str) {
        super(str);
    }
}
