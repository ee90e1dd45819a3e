package unnamed;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ConverterRegistry2 implements ObjectEncoder {
    public static final ConverterRegistry2 INSTANCE;

    static {
        ConverterRegistry2 converterRegistry = new ConverterRegistry2();
        INSTANCE = converterRegistry;
        // Registers Message2 encoding specs for tags 1 through 4, all with default encoding, once
        // when this class loads.
        EncoderRegistry2.register(EncoderRegistry2.forClass(Message2.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry2.register(EncoderRegistry2.forClass(Message2.class, AtProtobuf.builder().tag(2).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry2.register(EncoderRegistry2.forClass(Message2.class, AtProtobuf.builder().tag(3).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry2.register(EncoderRegistry2.forClass(Message2.class, AtProtobuf.builder().tag(4).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ErrorTarget dataEncoder = (ErrorTarget) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
