/*
 * Message class with one repeated items field, registered with a static default instance and
 * answering runtime requests through dynamicMethod.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends GeneratedMessage {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Starts as the shared EmptyProtoList.EMPTY, so getItemsCount is 0 on a fresh instance.
     */
    private ProtoFieldList items = EmptyProtoList.EMPTY;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        GeneratedMessage.registerDefaultInstance(ItemListMessage.class, itemListMessage);
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on i - 1: 0 gives byte 1, 2 the message info, 3 a new instance, 4 a wrapper
        // of the default, 5 the default, 6 the parser; 1 and any other value reach throw null, a
        // NullPointerException. So i = 7 returns the parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", StringListMessage.class};
                ItemListMessage itemListMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(itemListMessage, "", objArr);
            case 3:
                return new ItemListMessage();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = PARSER;
                // PARSER is volatile and read again under the class lock, so only one parser is
                // created and published.
                if (messageParser == null) {
                    synchronized (ItemListMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public final List getItems() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }
}
