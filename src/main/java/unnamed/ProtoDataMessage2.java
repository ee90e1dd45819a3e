/*
 * Protocol-buffer-style message holding a bit field, size, ratio, byte data and label, whose
 * generic operations are dispatched by number through dynamicMethod. A single default instance is
 * created and registered when the class loads.
 */
package unnamed;

public final class ProtoDataMessage2 extends ProtoMessageBase implements ProtoInterface {
    private static final ProtoDataMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private int size;
    private float ratio;
    private ByteString data = ByteString.EMPTY;
    private String label = "";

    static {
        ProtoDataMessage2 messageBase = new ProtoDataMessage2();
        DEFAULT_INSTANCE = messageBase;
        ProtoMessageBase.registerDefaultInstance(ProtoDataMessage2.class, messageBase);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase arg) {
        Object proto;
        // Subtracting 1 makes case 0 mean method 1. Method 1 returns byte 1, and 2 or any
        // unmatched number returns null. Method 3 builds a ProtoStructure over the default
        // instance, 4 a new instance, 5 a wrapper around the default, and 6 the default itself.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                ProtoDataMessage2 defaultInstance = DEFAULT_INSTANCE;
                proto = new ProtoStructure(defaultInstance, "", objects);
                break;
            case 3:
                proto = new ProtoDataMessage2();
                break;
            case 4:
                proto = new MutableRecordWrapper(6, DEFAULT_INSTANCE);
                break;
            case 5:
                proto = DEFAULT_INSTANCE;
                break;
        }
        return proto;
    }
}
