/*
 * Registers three FieldTag properties in a static block and exposes a shared INSTANCE whose encode
 * rejects every input.
 */
package unnamed;

public final class DefaultEncoderConfig implements ExtensionMarker {
    public static final DefaultEncoderConfig INSTANCE = new DefaultEncoderConfig();

    static {
        Class<FieldTag> handle = FieldTag.class;
        ConverterMode mode = ConverterMode.DEFAULT;
        Class<FieldTag> valueType = FieldTag.class;
        ConverterMode pendingInflight = ConverterMode.DEFAULT;
        Class<FieldTag> listener = FieldTag.class;
        ConverterMode connected = ConverterMode.DEFAULT;

        // Tags 1, 2 and 3 are each bound with ConverterMode.DEFAULT, and the built results are not
        // kept.
        EncoderRegistry2.build(EncoderRegistry2.property(handle, new ConverterBinding(1, mode)));
        EncoderRegistry2.build(EncoderRegistry2.property(valueType, new ConverterBinding(2, pendingInflight)));
        EncoderRegistry2.build(EncoderRegistry2.property(listener, new ConverterBinding(3, connected)));
    }

    /**
     * encode never returns normally: throw null raises a NullPointerException when obj is null,
     * and any other obj gets a ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object context) {
        if (obj == null) {
            RegistryEntry configurer = (RegistryEntry) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
