/*
 * Builder for lite protocol-buffer messages that edits a mutable message in place and freezes it
 * on build. The built flag records that the message has been frozen and handed out. Both mergeFrom
 * and mergeFromBytes first call copyOnWrite when built is set, so a message already returned stays
 * unchanged. Schemas from MessageSchemaCache do the merging, parsing, freezing and initialization
 * checks.
 */
package unnamed;

import java.io.IOException;

public abstract class MessageBuilder3 implements Cloneable {
    public final MessageType defaultInstance;
    public MessageType message;
    public boolean built;

    public MessageBuilder3(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        // The working message comes from the default instance through dynamicMethod(4), the same
        // call copyOnWrite uses to get its fresh copy.
        this.message = (MessageType) defaultInstance.dynamicMethod(4);
        this.built = false;
    }

    public static void mergeMessage(MessageType target, MessageType source) {
        MessageSchemaCache.instance.schemaFor(target.getClass()).merge(target, source);
    }

    public final void mergeFrom(MessageType other) {
        if (this.built) {
            copyOnWrite();
            this.built = false;
        }
        mergeMessage(this.message, other);
    }

    @Override
    public final Object clone() {
        // clone freezes this builder's message through buildPartial and merges it into a new
        // builder. Because built is now true, the next edit to this builder copies first.
        MessageBuilder3 builder = (MessageBuilder3) this.defaultInstance.dynamicMethod(5);
        builder.mergeFrom(buildPartial());
        return builder;
    }

    /**
     * Parses length bytes from offset 0 of data into the current message; the registry is only
     * null-checked. A truncated buffer shows up as IndexOutOfBoundsException and is rethrown as
     * InvalidProtocolBufferException, and any other IOException goes to ThrowUtils.report.
     */
    public final void mergeFromBytes(byte[] data, int length, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        if (this.built) {
            copyOnWrite();
            this.built = false;
        }
        try {
            registry.getClass();
            MessageSchemaCache.instance.schemaFor(this.message.getClass()).mergeFrom(this.message, data, 0, length, new ParserContext());
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IndexOutOfBoundsException e) {
            throw InvalidProtocolBufferException.truncatedMessage();
        } catch (IOException e) {
            ThrowUtils.report("Reading from byte array should not throw IOException.", e);
        }
    }

    public final void copyOnWrite() {
        MessageType copy = (MessageType) this.message.dynamicMethod(4);
        mergeMessage(copy, this.message);
        this.message = copy;
    }

    /**
     * Repeat calls return the same frozen instance without running makeImmutable again.
     */
    public final MessageType buildPartial() {
        if (this.built) {
            return this.message;
        }
        MessageType message = this.message;
        MessageSchemaCache.instance.schemaFor(message.getClass()).makeImmutable(message);
        this.built = true;
        return this.message;
    }

    public final MessageType build() {
        MessageType partial = buildPartial();

        // The byte from dynamicMethod(1) decides the result: 1 means initialized, 0 means not, and
        // any other value falls back to the schema's isInitialized check, followed by
        // dynamicMethod(2).
        byte byteVal = ((Byte) partial.dynamicMethod(1)).byteValue();
        boolean initialized;
        if (byteVal == 1) {
            initialized = true;
        } else if (byteVal == 0) {
            initialized = false;
        } else {
            MessageSchemaCache cache = MessageSchemaCache.instance;
            Schema schema = cache.schemaFor(partial.getClass());
            initialized = schema.isInitialized(partial);
            partial.dynamicMethod(2);
        }

        // The message is already frozen when this throws, so later edits to the builder go through
        // copyOnWrite.
        if (!initialized) {
            throw new UninitializedMessageException("Message was missing required fields.  (Lite runtime could not determine which fields were missing).", 18);
        }
        return partial;
    }
}
