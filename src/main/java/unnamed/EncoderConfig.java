/*
 * Singleton extension marker whose encode never returns normally: a null valueHolder reaches throw
 * null, and any other value gets a ClassCastException.
 */
package unnamed;

public final class EncoderConfig implements ExtensionMarker {
    public static final EncoderConfig INSTANCE = new EncoderConfig();

    @Override
    public final void encode(Object valueHolder, Object errorTarget) {
        if (valueHolder == null) {
            ErrorTarget target = (ErrorTarget) errorTarget;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Registers three FieldTag annotations, carrying converter bindings 1, 2 and 3 in default
        // mode, once when the class is initialized.
        DescriptorRegistry.register(DescriptorRegistry.annotate(FieldTag.class, new ConverterBinding(1, ConverterMode.DEFAULT)));
        DescriptorRegistry.register(DescriptorRegistry.annotate(FieldTag.class, new ConverterBinding(2, ConverterMode.DEFAULT)));
        DescriptorRegistry.register(DescriptorRegistry.annotate(FieldTag.class, new ConverterBinding(3, ConverterMode.DEFAULT)));
    }

}
