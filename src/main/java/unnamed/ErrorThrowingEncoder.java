/*
 * A singleton encoder whose encode never completes normally. A null message reaches throw null,
 * which raises NullPointerException, and any other message raises ClassCastException.
 */
package unnamed;

public final class ErrorThrowingEncoder implements ExtensionMarker {
    public static final ErrorThrowingEncoder INSTANCE = new ErrorThrowingEncoder();

    static {
        // Builds field descriptors for field numbers 1 and 2, both with IntegerEncoding.DEFAULT,
        // once when the class loads.
        Class<ProtoFieldAnnotation> annotationType = ProtoFieldAnnotation.class;
        IntegerEncoding encoding = IntegerEncoding.DEFAULT;
        FieldDescriptors.build(FieldDescriptors.withProperty(annotationType, new ProtoFieldSpec(1, encoding)));
        Class<ProtoFieldAnnotation> annotationType2 = ProtoFieldAnnotation.class;
        IntegerEncoding encoding2 = IntegerEncoding.DEFAULT;
        FieldDescriptors.build(FieldDescriptors.withProperty(annotationType2, new ProtoFieldSpec(2, encoding2)));
    }

    @Override
    public final void encode(Object message, Object encoder) {
        if (message == null) {
            EncoderContext context = (EncoderContext) encoder;
            throw null;
        }
        throw new ClassCastException();
    }
}
