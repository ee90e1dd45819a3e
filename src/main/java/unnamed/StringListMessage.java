/*
 * Message type with a string value and a list of items, registered as the default instance for its
 * class when the class loads. dynamicMethod answers numbered requests, and its parser is built
 * lazily and shared by all callers.
 */
package unnamed;

import java.util.List;

public final class StringListMessage extends DelegateFuture {

    private int presenceBits;
    /**
     * Both defaults are non-null: value starts empty, and items starts as
     * ProtoFieldArrayList.EMPTY_LIST.
     */
    private String value = "";
    private ProtoFieldList items = ProtoFieldArrayList.EMPTY_LIST;

    private static volatile MessageParser parser;
    /**
     * Field initializers run in textual order, so DEFAULT_INSTANCE exists before the static block
     * registers it.
     */
    private static final StringListMessage DEFAULT_INSTANCE = new StringListMessage();

    static {
        DelegateFuture.registerDefaultInstance(StringListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int opCode) {
        // Requests are shifted down by one. opCode 1 gives byte 1, 3 gives schema info, 4 a new
        // instance, 5 a wrapper over the default, 6 the default itself, and 7 the parser. opCode 2
        // and any other value reach throw null, which raises NullPointerException.
        switch (opCode - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] schema = {
                        "",
                        "",
                        "",
                        ItemType.class
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", schema);
            case 3:
                return new StringListMessage();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser is set,
                // and the re-read under the lock stops two threads from each creating a parser.
                MessageParser params = parser;
                if (params == null) {
                    synchronized (StringListMessage.class) {
                        params = parser;
                        if (params == null) {
                            params = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            parser = params;
                        }
                    }
                }
                return params;
            default:
                throw null;
        }
    }

    public final String getValue() {
        return value;
    }

    public final List getItemsList() {
        // Returns the stored list itself, not a copy.
        return items;
    }
}
