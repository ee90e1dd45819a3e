/*
 * Message with one int field and three float fields, of which getX and getY expose the first two
 * floats. dynamicMethod answers the runtime's numbered requests: 1 gives the memoized initialized
 * byte 1, and 3 gives the message info built on the default instance. 4 gives a new empty message,
 * 5 a wrapper over the default instance, and 6 the default instance itself. 2 and any other number
 * return null.
 */
package unnamed;

public final class Vector3Message extends ProtoMessageBase implements ProtoInterface {
    private static final Vector3Message DEFAULT_INSTANCE;
    private int zzd;
    private float zze;
    private float zzf;
    private float zzg;

    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase protoMessageBase) {
        Object obj;
        // Cases are keyed on i - 1, so request 1 lands on case 0.
        switch (i - 1) {
            case 0:
                obj = (byte) 1;
                return obj;
            case 1:
            default:
                return null;
            case 2:
                Object[] fieldInfo = {"", "", "", ""};
                return new MessageInfoData(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new Vector3Message();
            case 4:
                return new MutableRecordWrapper(2, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final float getX() {
        return this.zze;
    }

    public final float getY() {
        return this.zzf;
    }

    static {
        // The default instance is created and registered with the base class once, when the class
        // loads, before dynamicMethod can return it.
        Vector3Message defaultInstance = new Vector3Message();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(Vector3Message.class, defaultInstance);
    }
}
