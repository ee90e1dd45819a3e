/*
 * A message type with four float fields and a presence bit field; its default instance is
 * registered when the class loads, and dispatch answers framework requests by code.
 */
package unnamed;

public final class PointMessage extends ProtoMessageBase implements ProtoInterface {
    private static final PointMessage DEFAULT_INSTANCE = new PointMessage();
    private int setFieldBits;
    private float x_;
    private float y_;
    private float width_;
    private float height_;

    static {
        ProtoMessageBase.registerDefault(PointMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int methodToInvoke, ProtoMessageBase arg0) {
        // Codes are shifted down by one: 1 returns byte 1, 3 the structure, 4 a new empty message,
        // 5 a wrapper, 6 the default; 2 and others give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoStructure(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new PointMessage();
            case 4:
                return new MutableRecordWrapper(7, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
