/*
 * Holds a singleton encoder whose class initializer registers four ProtoTag descriptors through
 * ProtoRegistry, numbered 1 through 4, each with the default encoding. Its apply method never
 * returns normally.
 */
package unnamed;

public final class DataTypeRegistrarFour implements ObjectEncoder {
    public static final DataTypeRegistrarFour INSTANCE;

    static {
        INSTANCE = new DataTypeRegistrarFour();
        Class<ProtoTag> tagType = ProtoTag.class;
        // The four describe-and-register pairs differ only in the number passed to EncodingSpec.
        EncoderRegistry descriptor = ProtoRegistry.describe(tagType, new EncodingSpec(1, DefaultEncoding.DEFAULT));
        ProtoRegistry.register(descriptor);
        tagType = ProtoTag.class;
        descriptor = ProtoRegistry.describe(tagType, new EncodingSpec(2, DefaultEncoding.DEFAULT));
        ProtoRegistry.register(descriptor);
        tagType = ProtoTag.class;
        descriptor = ProtoRegistry.describe(tagType, new EncodingSpec(3, DefaultEncoding.DEFAULT));
        ProtoRegistry.register(descriptor);
        tagType = ProtoTag.class;
        descriptor = ProtoRegistry.describe(tagType, new EncodingSpec(4, DefaultEncoding.DEFAULT));
        ProtoRegistry.register(descriptor);
    }

    @Override
    public final void apply(Object value, Object context) {
        // A null value throws NullPointerException, unless casting context to ErrorTarget fails
        // first; any other value throws ClassCastException.
        if (value == null) {
            ErrorTarget target = (ErrorTarget) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
