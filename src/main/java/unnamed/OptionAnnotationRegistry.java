/*
 * Registers six ConfigOption bindings the first time the class is initialized, such as on first
 * read of instance, and exposes that single instance. The bindings use converters 1 through 6, all
 * with mode DEFAULT, and are registered in that order.
 */
package unnamed;

public final class OptionAnnotationRegistry implements ExtensionMarker {
    public static final OptionAnnotationRegistry instance;

    static {
        OptionAnnotationRegistry optionAnnotationRegistry = new OptionAnnotationRegistry();
        // Same call as in OptionAnnotationAdapter for converter 1, so when both classes
        // initialize, converter 1 is registered twice.
        EncoderRegistry2.register(EncoderRegistry2.optionBinding(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.optionBinding(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.optionBinding(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.optionBinding(ConfigOption.class, new ConverterEntry(4, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.optionBinding(ConfigOption.class, new ConverterEntry(5, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.optionBinding(ConfigOption.class, new ConverterEntry(6, ConversionMode.DEFAULT)));
        instance = optionAnnotationRegistry;
    }

    @Override
    public final void bind(Object obj, Object obj2) {
        // bind never completes normally: null first argument gives NullPointerException (or
        // ClassCastException from a second argument that is not a RegistryEntry), anything else
        // gives ClassCastException.
        if (obj == null) {
            RegistryEntry registryEntry = (RegistryEntry) obj2;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
