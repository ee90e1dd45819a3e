/*
 * Wraps a LiteMessage by passing it to the MessageBuilder2 constructor, adding nothing else.
 */
package unnamed;

public final class ProtoMessageBuilder extends MessageBuilder2 {
    public ProtoMessageBuilder(LiteMessage message) {
        super(message);
    }
}
