package unnamed;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * The instance is created first, and then seven descriptors are registered for ProtoTag, tags 1
 * through 7 in order, all with default encoding.
 */
public final class DataTypeRegistrarSeven implements ObjectEncoder {
    public static final DataTypeRegistrarSeven INSTANCE;

    static {
        INSTANCE = new DataTypeRegistrarSeven();
        Class<Protobuf> tagType = Protobuf.class;
        java.util.Map<Class<?>, Object> descriptor = EncoderRegistry2.describe(tagType, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build());
        EncoderRegistry2.register(descriptor);
        tagType = Protobuf.class;
        descriptor = EncoderRegistry2.describe(tagType, AtProtobuf.builder().tag(2).intEncoding(Protobuf.IntEncoding.DEFAULT).build());
        EncoderRegistry2.register(descriptor);
        tagType = Protobuf.class;
        descriptor = EncoderRegistry2.describe(tagType, AtProtobuf.builder().tag(3).intEncoding(Protobuf.IntEncoding.DEFAULT).build());
        EncoderRegistry2.register(descriptor);
        tagType = Protobuf.class;
        descriptor = EncoderRegistry2.describe(tagType, AtProtobuf.builder().tag(4).intEncoding(Protobuf.IntEncoding.DEFAULT).build());
        EncoderRegistry2.register(descriptor);
        tagType = Protobuf.class;
        descriptor = EncoderRegistry2.describe(tagType, AtProtobuf.builder().tag(5).intEncoding(Protobuf.IntEncoding.DEFAULT).build());
        EncoderRegistry2.register(descriptor);
        tagType = Protobuf.class;
        descriptor = EncoderRegistry2.describe(tagType, AtProtobuf.builder().tag(6).intEncoding(Protobuf.IntEncoding.DEFAULT).build());
        EncoderRegistry2.register(descriptor);
        tagType = Protobuf.class;
        descriptor = EncoderRegistry2.describe(tagType, AtProtobuf.builder().tag(7).intEncoding(Protobuf.IntEncoding.DEFAULT).build());
        EncoderRegistry2.register(descriptor);
    }

    @Override
    public final void apply(Object value, Object context) {
        // Never returns normally. A null value throws NullPointerException, or ClassCastException
        // when context is not an ErrorTarget. Any non-null value throws ClassCastException.
        if (value == null) {
            ErrorTarget target = (ErrorTarget) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
