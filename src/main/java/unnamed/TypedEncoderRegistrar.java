/*
 * Encoder object whose class setup registers two ConfigOption property bindings in
 * EncoderRegistry2. The registration runs once, when INSTANCE is first used.
 */
package unnamed;

public final class TypedEncoderRegistrar implements ExtensionMarker {
    public static final TypedEncoderRegistrar INSTANCE = new TypedEncoderRegistrar();

    static {
        // Both bindings use the same property and mode and differ only in the first ConverterEntry
        // argument, 1 then 2, registered in that order.
        EncoderRegistry2.register(EncoderRegistry2.withProperty(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.withProperty(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            RegistryEntry registryEntry = (RegistryEntry) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
