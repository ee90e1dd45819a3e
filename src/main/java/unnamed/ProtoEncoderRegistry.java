/*
 * Holds a single shared instance created when the class loads. The same static block also builds
 * five encoders for the RetryPolicy2 annotation, one for each binding number from 1 to 5, all in
 * DEFAULT converter mode.
 */
package unnamed;

public final class ProtoEncoderRegistry implements ExtensionMarker {
    public static final ProtoEncoderRegistry instance;

    static {
        instance = new ProtoEncoderRegistry();

        Class<RetryPolicy2> annotationType1 = RetryPolicy2.class;
        ConverterMode mode1 = ConverterMode.DEFAULT;
        // Each statement goes through EncoderRegistry2.forAnnotation and build, and only the
        // binding number changes between them.
        EncoderRegistry2.build(EncoderRegistry2.forAnnotation(annotationType1, new ConverterBinding(1, mode1)));
        Class<RetryPolicy2> annotationType2 = RetryPolicy2.class;
        ConverterMode mode2 = ConverterMode.DEFAULT;
        EncoderRegistry2.build(EncoderRegistry2.forAnnotation(annotationType2, new ConverterBinding(2, mode2)));
        Class<RetryPolicy2> annotationType3 = RetryPolicy2.class;
        ConverterMode mode3 = ConverterMode.DEFAULT;
        EncoderRegistry2.build(EncoderRegistry2.forAnnotation(annotationType3, new ConverterBinding(3, mode3)));
        Class<RetryPolicy2> annotationType4 = RetryPolicy2.class;
        ConverterMode mode4 = ConverterMode.DEFAULT;
        EncoderRegistry2.build(EncoderRegistry2.forAnnotation(annotationType4, new ConverterBinding(4, mode4)));
        Class<RetryPolicy2> annotationType5 = RetryPolicy2.class;
        ConverterMode mode5 = ConverterMode.DEFAULT;
        EncoderRegistry2.build(EncoderRegistry2.forAnnotation(annotationType5, new ConverterBinding(5, mode5)));
    }

    @Override
    public final void encode(Object enumConstant, Object objectEncoderContext) {
        if (enumConstant == null) {
            EncodingContext context = (EncodingContext) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
