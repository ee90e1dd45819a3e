/*
 * Singleton ObjectEncoder whose class loading builds two protobuf field annotations, tags 1 and 2
 * with default int encoding, through EncoderRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class EncoderRegistrar4
        implements ObjectEncoder {
    public static final EncoderRegistrar4 INSTANCE;

    static {
        INSTANCE = new EncoderRegistrar4();
        EncoderRegistry2.finish(EncoderRegistry2.withAnnotation(Message2.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry2.finish(EncoderRegistry2.withAnnotation(Message2.class, AtProtobuf.builder().tag(2).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
    }

    @Override
    public final void a(final Object o, Object objectEncoderContext) {
        // Every call ends in an exception: throw null raises NullPointerException for a null
        // object, and any other object gets ClassCastException.
        if (o == null) {
            ErrorTarget context = (ErrorTarget) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
