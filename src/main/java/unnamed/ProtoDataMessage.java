/*
 * Lite generated-message type holding a size, four string fields and a presence bitmask, with one
 * shared default instance registered for the class when it loads. The framework calls
 * dispatchMethod with a numeric code to get the default instance, a new message, a wrapper,
 * message info or the parser. Only size and token have getters.
 */
package unnamed;

public final class ProtoDataMessage extends GeneratedMessageLite {
    private static final ProtoDataMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField0_;
    private int size_;
    private String label_ = "";
    private String title_ = "";
    private String value_ = "";
    private String token_ = "";

    static {
        ProtoDataMessage protoDataMessage = new ProtoDataMessage();
        DEFAULT_INSTANCE = protoDataMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoDataMessage.class, protoDataMessage);
    }

    public static ProtoDataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.GeneratedMessageLite
    public final Object dispatchMethod(int i) {
        // Codes are shifted down by one before matching. Code 1 gives the byte 1, 3 gives the
        // message info, 4 a new empty message, 5 a wrapper around the default, 6 the default
        // instance itself and 7 the shared parser.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            if (i2 == 6) {
                                MessageParser messageParser = parser;
                                // Double-checked locking on the volatile field. Re-reading the
                                // field under the class lock means only one parser is created and
                                // published, even when threads race.
                                if (messageParser == null) {
                                    synchronized (ProtoDataMessage.class) {
                                        messageParser = parser;
                                        if (messageParser == null) {
                                            messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                            parser = messageParser;
                                        }
                                    }
                                }
                                return messageParser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
                }
                return new ProtoDataMessage();
            }
            Object[] objArr = {"", "", "", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }

    public final int getSize() {
        return this.size_;
    }

    public final String getToken() {
        return this.token_;
    }
}
