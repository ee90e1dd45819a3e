/*
 * Message type holding five retry and batching settings. One shared default instance is created
 * and registered when the class loads. A single integer-selected dispatch method hands out the
 * default instance, new instances, a builder-style wrapper, message info or a parser. A new
 * instance starts with the constructor's values: 14 request retry attempts, an event retry
 * completion limit of 11, a batch size of 60, an interval of 13 seconds and a queue size of 11.
 */
package unnamed;

public final class RetryConfig extends DelegateFuture {
    private static final RetryConfig DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int batchSize_;
    private int eventRetryCompletionLimit_;
    private int intervalSeconds_;
    private int queueSize_;
    private int requestRetryAttempts_;

    /**
     * The selector is shifted down by one before the switch. For example, t(1) returns the byte 1,
     * t(4) a new instance and t(7) the shared parser. t(2) and any value outside 1 to 7 reach the
     * default branch and throw.
     */
    @Override
    public final Object t(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", ""};
                RetryConfig defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objArr);
            case 3:
                return new RetryConfig();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser protoParser = PARSER;
                // Double-checked creation on the volatile field. Threads that race here end up
                // sharing one parser instance.
                if (protoParser == null) {
                    synchronized (RetryConfig.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                throw null;
        }
    }

    static {
        // The default instance is registered with the base type as soon as the class loads, before
        // any caller can ask for it.
        RetryConfig defaultInstance = new RetryConfig();
        DEFAULT_INSTANCE = defaultInstance;
        DelegateFuture.register(RetryConfig.class, defaultInstance);
    }

    public RetryConfig() {
        this.requestRetryAttempts_ = 14;
        this.eventRetryCompletionLimit_ = 11;
        this.batchSize_ = 60;
        this.intervalSeconds_ = 13;
        this.queueSize_ = 11;
    }
}
