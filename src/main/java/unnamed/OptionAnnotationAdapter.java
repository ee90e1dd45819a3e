/*
 * Registers one ConfigOption binding, with converter 1 and mode DEFAULT, the first time the class
 * is initialized, and exposes a single shared instance.
 */
package unnamed;

public final class OptionAnnotationAdapter implements ExtensionMarker {
    public static final OptionAnnotationAdapter instance;

    static {
        OptionAnnotationAdapter optionAnnotationAdapter = new OptionAnnotationAdapter();
        EncoderRegistry2.register(EncoderRegistry2.optionBinding(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        instance = optionAnnotationAdapter;
    }

    @Override
    public final void bind(Object obj, Object obj2) {
        // bind never returns normally: a null first argument ends in NullPointerException, after
        // the cast throws ClassCastException for a non-null non-RegistryEntry second argument; any
        // other first argument throws ClassCastException.
        if (obj == null) {
            RegistryEntry registryEntry = (RegistryEntry) obj2;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
