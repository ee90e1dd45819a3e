/*
 * A message class with one repeated field of SettingsEntry values. A default instance is created
 * and registered when the class loads, and builders and the parser are derived from it.
 * dynamicMethod answers numbered requests from the base class: initialized flag, schema info, new
 * instance, builder, default instance and a lazily created parser.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SettingsMessage extends DelegateFuture {
    private static volatile MessageParser PARSER;
    private static final SettingsMessage DEFAULT_INSTANCE;
    private ProtoFieldList elements = ProtoArrayList.EMPTY;

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        DelegateFuture.registerDefaultInstance(SettingsMessage.class, defaultInstance);
    }

    public SettingsMessage() {
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodId) {
        // Request ids are shifted down by one, so id 1 reports initialized as byte 1 and id 7
        // returns the parser. Ids with no case, such as 2, reach the default and throw a
        // NullPointerException.
        switch (methodId - 1) {
        case 0:
            return (byte) 1;
        case 2:
            return new RawSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", SettingsEntry.class});
        case 3:
            return new SettingsMessage();
        case 4:
            return new SettingsMessageBuilder(DEFAULT_INSTANCE);
        case 5:
            return DEFAULT_INSTANCE;
        case 6:
            // The volatile PARSER is read again inside the lock, so only one parser is ever
            // created and published.
            MessageParser parser = PARSER;
            if (parser == null) {
                synchronized (SettingsMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        default:
            throw null;
        }
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void addAllElements(ArrayList list) {
        ProtoFieldList elements = this.elements;
        // The list may be a shared one that cannot change, as it is at first, so it is swapped for
        // a mutable copy before the first add.
        if (!((ProtoListBase) elements).isMutable) {
            this.elements = ProtoListCopies.mutableCopy(elements);
        }
        ListHelper.addAll(list, this.elements);
    }

    /**
     * Returns the field itself, with no copy.
     */
    public final List getElements() {
        return this.elements;
    }
}
