/*
 * Singleton whose class initializer builds three Protobuf field descriptors with tags 1, 2 and 3,
 * each using default number encoding. Its accept method never returns normally: a null value ends
 * in a NullPointerException from throw null, and any other value in a ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class SessionSetupInitializer implements ExtensionMarker {
    public static final SessionSetupInitializer INSTANCE = new SessionSetupInitializer();

    static {
        Class<Protobuf> firstTagType = Protobuf.class;
        NumberEncoding firstEncoding = NumberEncoding.DEFAULT;
        // Each descriptor pairs the Protobuf annotation type with one tag number.
        FieldSpecs.build(FieldSpecs.annotate(firstTagType, new ProtoTagImpl(1, firstEncoding)));
        Class<Protobuf> secondTagType = Protobuf.class;
        NumberEncoding secondEncoding = NumberEncoding.DEFAULT;
        FieldSpecs.build(FieldSpecs.annotate(secondTagType, new ProtoTagImpl(2, secondEncoding)));
        Class<Protobuf> thirdTagType = Protobuf.class;
        NumberEncoding thirdEncoding = NumberEncoding.DEFAULT;
        FieldSpecs.build(FieldSpecs.annotate(thirdTagType, new ProtoTagImpl(3, thirdEncoding)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            RegistryEntry entry = (RegistryEntry) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
