/*
 * Registers three RetryPolicy2 bindings with EncoderRegistry2 when the class loads, and exposes
 * one shared INSTANCE.
 */
package unnamed;

public final class ProtoEncoderConfig implements ExtensionMarker {
    public static final ProtoEncoderConfig INSTANCE = new ProtoEncoderConfig();

    static {
        // The bindings differ only in their numbers, 1, 2 and 3, and all use
        // ConverterMode.DEFAULT; this runs once, at class initialization.
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(1, ConverterMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(2, ConverterMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(3, ConverterMode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        RegistryEntry registryEntry;
        if (obj == null) {
            registryEntry = (RegistryEntry) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
