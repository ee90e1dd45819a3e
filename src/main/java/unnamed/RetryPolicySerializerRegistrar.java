/*
 * On class initialization, binds RetryPolicy2 to four converters, tags 1 to 4 in DEFAULT mode,
 * registers each binding, and keeps one shared INSTANCE.
 */
package unnamed;

public final class RetryPolicySerializerRegistrar implements ExtensionMarker {
    public static final RetryPolicySerializerRegistrar INSTANCE = new RetryPolicySerializerRegistrar();

    // Registers bindings for tags 1 to 4.
    static {
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(1, ConverterMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(2, ConverterMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(3, ConverterMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(4, ConverterMode.DEFAULT)));
    }

    /**
     * Never returns normally: a null value casts entry first, failing with ClassCastException for
     * a non-RegistryEntry, otherwise throwing NullPointerException; a non-null value throws
     * ClassCastException.
     */
    @Override
    public final void validate(Object value, Object entry) {
        if (value == null) {
            RegistryEntry registryEntry2 = (RegistryEntry) entry;
            throw null;
        }
        throw new ClassCastException();
    }
}
