/*
 * Protocol-buffer style message whose shared default instance is registered by the static block.
 * parseFrom makes a fresh mutable instance from that default, merges the stream into it through
 * the registered schema, freezes it and checks it before returning. dynamicMethod answers the
 * runtime's numbered requests for the default, a new instance, the message info and a lazily made
 * parser.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class DynamicProtoMessage extends DelegateFuture {
    private static final DynamicProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private boolean active;
    private int bitField0;
    private String label = "";
    private boolean paused;
    private boolean enabled;
    private ProtoFieldList items = EmptyProtoList.EMPTY;
    private int code;
    private boolean verified;

    static {
        DynamicProtoMessage defaultInstance = new DynamicProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        DelegateFuture.registerDefaultInstance(DynamicProtoMessage.class, defaultInstance);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public static DynamicProtoMessage parseFrom(InputStream inputStream, ExtensionRegistry extensionRegistry) throws InvalidProtoException {
        DelegateFuture defaultInstance = DEFAULT_INSTANCE;
        CodedInput codedInput = CodedInput.newInstance(inputStream, 4096);
        DelegateFuture message = defaultInstance.newMutableInstance();
        try {
            Schema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
            CodedReader reader = codedInput.reader;
            // Reuses the input's existing reader when it has one; otherwise it wraps the input in
            // a new CodedReader.
            schema.mergeFrom(message, reader == null ? new CodedReader(codedInput) : reader, extensionRegistry);
            schema.makeImmutable(message);
        } catch (InvalidProtoException e) {
            // Errors raised by the stream itself are rewrapped in a new InvalidProtoException with
            // the original as cause. Parse errors are rethrown unchanged.
            if (e.thrownFromInputStream) {
                throw new InvalidProtoException(e.getMessage(), e);
            }
            throw e;
        } catch (UninitializedMessageError e) {
            throw e.asInvalidProtoException();
        } catch (IOException e) {
            // I/O and runtime failures that only wrap an InvalidProtoException are unwrapped to
            // it. Other I/O failures become InvalidProtoException, and other runtime failures
            // propagate as they are.
            if (e.getCause() instanceof InvalidProtoException) {
                throw (InvalidProtoException) e.getCause();
            }
            throw new InvalidProtoException(e.getMessage(), e);
        } catch (RuntimeException e) {
            if (e.getCause() instanceof InvalidProtoException) {
                throw (InvalidProtoException) e.getCause();
            }
            throw e;
        }
        DelegateFuture.checkMessageInitialized(message);
        return (DynamicProtoMessage) message;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Request numbers are shifted down by one. 1 returns the byte 1, 3 the message info, 4 a
        // new empty message, 5 a wrapper around the default, 6 the default itself and 7 the shared
        // parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ProtoCode.internalGetVerifier(), "", "", ""});
            case 3:
                return new DynamicProtoMessage();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation: the volatile field is read once without the lock
                // and again inside it, so concurrent callers end up sharing one parser.
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (DynamicProtoMessage.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public final String getLabel() {
        return this.label;
    }

    public final void checkCode() {
        ProtoCode.forNumber(this.code);
    }
}
