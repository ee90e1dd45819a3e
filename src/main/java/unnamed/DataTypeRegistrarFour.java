package unnamed;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class DataTypeRegistrarFour implements ObjectEncoder {
    public static final DataTypeRegistrarFour INSTANCE;

    static {
        // The instance is created before the four registrations, which cover tags 1 to 4 of
        // ProtoTag, all with default encoding.
        INSTANCE = new DataTypeRegistrarFour();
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
    }

    @Override
    public final void apply(Object value, Object context) {
        // Never returns normally. A null value throws NullPointerException, or ClassCastException
        // when context is not an ErrorTarget.
        if (value == null) {
            ErrorTarget target = (ErrorTarget) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
