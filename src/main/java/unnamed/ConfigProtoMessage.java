/*
 * A message class with a repeated items list, a bit field and a stored mode number. The static
 * block creates a default instance and registers it with ProtoMessageBase. dispatchOperation
 * answers the base class's numbered requests, for example a new instance, a wrapper around the
 * default instance or the structure description.
 */
package unnamed;

public final class ConfigProtoMessage extends ProtoMessageBase implements ProtoInterface {
    private static final ConfigProtoMessage DEFAULT_INSTANCE;
    private ProtoList items = GrowableArrayList.EMPTY;
    private int bitField;
    private int modeValue;

    static {
        ConfigProtoMessage msg = new ConfigProtoMessage();
        DEFAULT_INSTANCE = msg;
        ProtoMessageBase.registerDefaultInstance(ConfigProtoMessage.class, msg);
    }

    public static ConfigProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ProtoList getItems() {
        return this.items;
    }

    /**
     * If ModeValues.fromNumber returns 0 for the stored number, 1 is returned instead, so getMode
     * never yields 0.
     */
    public final int getMode() {
        int n;
        n = ModeValues.fromNumber(this.modeValue);
        if (n == 0) {
            n = 1;
        }
        return n;
    }

    @Override
    public final Object dispatchOperation(int what, ProtoMessageBase obj) {
        // The switch uses what - 1, so what=1 returns byte 1, 3 returns the structure, 4 a new
        // message, 5 a MutableRecordWrapper and 6 the default instance. what=2, and any other
        // value, falls through to null.
        switch (what - 1) {
            case 0:
                {
                    return (byte) 1;
                }
            case 2:
                {
                    // The structure array lists ModeVerifier.INSTANCE and the Vector3Message
                    // class, which sit alongside the default instance in the ProtoStructure.
                    Object[] arr = {
                            "",
                            "",
                            ModeVerifier.INSTANCE,
                            "",
                            Vector3Message.class
                    };
                    return new ProtoStructure(
                        DEFAULT_INSTANCE,
                            "",
                            arr);
                }
            case 3:
                {
                    return new ConfigProtoMessage();
                }
            case 4:
                {
                    return new MutableRecordWrapper(
                            1,
                            DEFAULT_INSTANCE);
                }
            case 5:
                {
                    return DEFAULT_INSTANCE;
                }
        }
        return null;
    }
}
