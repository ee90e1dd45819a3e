/*
 * Holds a singleton encoder whose class initializer registers seven ProtoTag descriptors through
 * ProtoRegistry, numbered 1 through 7, each with the default encoding. Each descriptor is first
 * built by describe and then passed to register. Its apply method never returns normally: every
 * call ends in an exception.
 */
package unnamed;

public final class DataTypeRegistrarSeven implements ObjectEncoder {
    public static final DataTypeRegistrarSeven INSTANCE;

    static {
        INSTANCE = new DataTypeRegistrarSeven();
        Class<ProtoTag> tagType = ProtoTag.class;
        // The seven describe-and-register pairs differ only in the number passed to EncodingSpec.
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
        tagType = ProtoTag.class;
        descriptor = ProtoRegistry.describe(tagType, new EncodingSpec(5, DefaultEncoding.DEFAULT));
        ProtoRegistry.register(descriptor);
        tagType = ProtoTag.class;
        descriptor = ProtoRegistry.describe(tagType, new EncodingSpec(6, DefaultEncoding.DEFAULT));
        ProtoRegistry.register(descriptor);
        tagType = ProtoTag.class;
        descriptor = ProtoRegistry.describe(tagType, new EncodingSpec(7, DefaultEncoding.DEFAULT));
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
