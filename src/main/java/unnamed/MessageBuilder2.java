/*
 * Keeps one working message that is mutated in place until buildPartial freezes it. After that,
 * ensureMutable copies the frozen message into a fresh instance before the next merge, so a
 * message already returned is not changed by later mergeFrom calls. Copies and merges use the
 * schema that SchemaRegistry returns for the message's class.
 */
package unnamed;

/**
 * Copy-on-write builder around a {@link LiteMessage}.
 */
public abstract class MessageBuilder2 implements Cloneable {

    public final LiteMessage defaultInstance;
    public LiteMessage message;
    // Set once the current message has been made immutable; the next write copies it first.
    public boolean dirty;

    public MessageBuilder2(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        message = (LiteMessage)
                this.defaultInstance.dynamicMethod(4);
        dirty = false;
    }

    public final void mergeFrom(LiteMessage other) {
        // Must come first; merging straight into a frozen message would change a message that was
        // already handed out.
        ensureMutable();
        LiteMessage current = this.message;
        SchemaRegistry schema = SchemaRegistry.INSTANCE;
        schema.getClass();
        schema.schemaFor(current.getClass()).mergeFrom(current, other);
    }

    public final void ensureMutable() {
        if (dirty) {
            // A fresh instance is created and filled from the frozen one, then swapped in, leaving
            // the frozen message intact for whoever holds it.
            LiteMessage newMessage = (LiteMessage)
            message.dynamicMethod(4);
            LiteMessage current = message;
            SchemaRegistry schema = SchemaRegistry.INSTANCE;
            schema.getClass();
            schema.schemaFor(newMessage.getClass()).mergeFrom(newMessage, current);
            message = newMessage;
            dirty = false;
        }
    }

    @Override
    public final Object clone() {

        MessageBuilder2 builder = (MessageBuilder2)
                defaultInstance.dynamicMethod(5);
        // buildPartial freezes this builder's message, so the clone copies from it and this
        // builder copies again on its next write.
        builder.mergeFrom(buildPartial());
        return builder;
    }

    public final LiteMessage buildPartial() {

        // Already frozen, so returning the same instance again is harmless because it no longer
        // changes.
        if (dirty) {
            return message;
        }

        LiteMessage current = message;
        SchemaRegistry schema = SchemaRegistry.INSTANCE;
        schema.getClass();
        schema.schemaFor(current.getClass()).makeImmutable(current);
        dirty = true;
        return message;
    }
}
