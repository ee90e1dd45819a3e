/*
 * Message with an optional int count and an optional long timestamp. Each setter also sets that
 * field's presence bit in bitField0_, which hasCount and hasTimestamp read. newBuilder asks the
 * shared default instance for a builder, and the message runtime reaches the class through
 * dispatch.
 */
package unnamed;

public final class ProtoMessage
        extends DelegateFuture {

    private static final ProtoMessage DEFAULT_INSTANCE;

    private static volatile MessageParser PARSER;

    /**
     * Presence bits are 1 for count and 2 for timestamp, so a count explicitly set to 0 still
     * makes hasCount return true.
     */
    private int bitField0_;

    private int count_;

    private long timestamp_;

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setTimestamp(long value) {
        this.bitField0_ |= 2;
        this.timestamp_ = value;
    }

    // Answers the message runtime's requests, selected by operation code.
    @Override
    public final Object dispatch(int op) {
        // Op codes are shifted down by one: op 1 hits case 0, op 4 builds a new message, op 5 a
        // builder, op 6 returns the default instance and op 7 the parser.
        switch (op - 1) {

            case 0:
                return (byte) 1;

            case 2:
                Object[] rawFlags = new Object[]{"", "", ""};
                ProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", rawFlags);

            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
            case 6:

                MessageParser parser;
                // The parser is created lazily under a class lock and checked again inside it; the
                // volatile field lets other threads see the finished parser.
                if ((parser = PARSER) == null) {
                    synchronized (ProtoMessage.class) {
                        if ((parser = PARSER) == null)
                            PARSER = parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }

        // Any other op code throws a NullPointerException.
        throw null;
    }

    public final boolean hasCount() {
        return (this.bitField0_ & 1) != 0;
    }

    public final int getCount() {
        return this.count_;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0_ & 2) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    static {
        DEFAULT_INSTANCE = new ProtoMessage();
        // Registers the default instance with DelegateFuture when the class loads, before
        // newBuilder can use it.
        DelegateFuture.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public final void setCount(int value) {
        this.bitField0_ |= 1;
        this.count_ = value;
    }
}
