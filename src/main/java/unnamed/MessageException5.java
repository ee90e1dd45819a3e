/*
 * Subclass of ApiRequest whose constructor only forwards its string to the parent.
 */
package unnamed;

public final class MessageException5 extends ApiRequest {
    public MessageException5(String str) {
        super(str);
    }
}
