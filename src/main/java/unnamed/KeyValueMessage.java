/*
 * A message type holding a key string and a value string, with bitField0_ recording which of them
 * were set. The static setters change a given instance, and d answers numbered requests for
 * instances, builders, schema data and a lazily created parser.
 */
package unnamed;

public final class KeyValueMessage extends q3f {
    private static volatile zaf PARSER;
    private static final KeyValueMessage DEFAULT_INSTANCE = new KeyValueMessage();
    private int bitField0_;
    private String key_ = "";
    private String value_ = "";

    static {
        g(KeyValueMessage.class, DEFAULT_INSTANCE);
    }

    public static void setKey(KeyValueMessage keyValueMessage, String str) {
        keyValueMessage.getClass();
        str.getClass();
        // Bit 1 marks key as set and bit 2 marks value; str.getClass() above throws on a null key,
        // while setValue stores its string without that check.
        keyValueMessage.bitField0_ |= 1;
        keyValueMessage.key_ = str;
    }

    public static KeyValueMessageBuilder newBuilder() {
        // d maps its argument through zme.a, so 5 need not reach case 5; the cast only succeeds if
        // it lands on case 2, the only branch that returns a builder.
        return (KeyValueMessageBuilder) DEFAULT_INSTANCE.d(5);
    }

    public static KeyValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setValue(KeyValueMessage keyValueMessage, String str) {
        keyValueMessage.getClass();
        keyValueMessage.bitField0_ |= 2;
        keyValueMessage.value_ = str;
    }

    @Override
    public final Object d(int methodToInvoke) {
        zaf parser;
        switch (zme.a[methodToInvoke - 1]) {
            case 1:
                return new KeyValueMessage();
            case 2:
                return new KeyValueMessageBuilder(getDefaultInstance());
            case 3:
                return new obf(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                zaf parser2 = PARSER;
                if (parser2 != null) {
                    return parser2;
                }
                // PARSER is volatile and rechecked under the class lock, so at most one l3f is
                // created even when threads race here.
                synchronized (KeyValueMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new l3f();
                        PARSER = parser;
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                ErrorHelpers.unsupported();
                return null;
        }
    }
}
