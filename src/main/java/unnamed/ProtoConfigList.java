/*
 * Message-style class with one shared default instance, registered with DelegateFuture in the
 * static block, holding a config message and an item list. dynamicMethod dispatches on an integer
 * code to return per-class objects such as a new instance, the default instance or a lazily built
 * parser.
 */
package unnamed;

import java.util.List;

public final class ProtoConfigList extends DelegateFuture {
    private static final ProtoConfigList DEFAULT_INSTANCE;
    /**
     * Built on first request in dynamicMethod; volatile so the double-checked read sees a fully
     * assigned parser.
     */
    private static volatile Parser PARSER;
    private int bitField0_;
    private ItemListMessage config_;
    /**
     * Starts as EmptyProtoList.EMPTY rather than null.
     */
    private ProtoFieldList items_ = EmptyProtoList.EMPTY;

    static {
        ProtoConfigList defaultInstance = new ProtoConfigList();
        DEFAULT_INSTANCE = defaultInstance;
        DelegateFuture.registerDefaultInstance(ProtoConfigList.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToExecute) {
        // Codes shift to zero-based: code 1 gives index 0 and returns byte 1, codes 3, 4, 5 and 6
        // give 2, 3, 4 and 5, and code 7 gives 6 and returns the parser. Any other code, code 2
        // included, reaches throw null and raises NullPointerException.
        int arrayIndex = methodToExecute - 1;
        if (arrayIndex != 0) {
            if (arrayIndex == 2) {
                Object[] objArr = {"", "", ConfigItemMessage.class, ""};
                ProtoConfigList defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objArr);
            }
            if (arrayIndex != 3) {
                if (arrayIndex == 4) {
                    return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
                }
                if (arrayIndex == 5) {
                    return DEFAULT_INSTANCE;
                }
                if (arrayIndex != 6) {
                    throw null;
                }
                Parser parser = PARSER;
                if (parser == null) {
                    // 双重检查锁定，保证线程安全和单例
                    synchronized (ProtoConfigList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            return new ProtoConfigList();
        }
        return (byte) 1;
    }

    public final List getItemsList() {
        return this.items_;
    }

    public final ItemListMessage getConfig() {
        ItemListMessage config = this.config_;
        // An unset config yields ItemListMessage's default instance instead of null.
        return config != null ? config : ItemListMessage.getDefaultInstance();
    }
}
