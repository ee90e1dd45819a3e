/*
 * Passes a ProtoMessageBase to DelegatingMessage and marks the result as a ProtoInterface, adding
 * no behavior.
 */
package unnamed;

public final class DelegatingMessageWrapper
        extends DelegatingMessage
        implements ProtoInterface {
    public DelegatingMessageWrapper(ProtoMessageBase message) {
        super(message);
    }
}
