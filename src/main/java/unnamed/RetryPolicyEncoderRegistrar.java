/*
 * Encoder object whose class setup registers a RetryPolicy2 annotation binding with
 * EncoderRegistry2. The registration runs once, when INSTANCE is first touched.
 */
package unnamed;

public final class RetryPolicyEncoderRegistrar implements ExtensionMarker {
    public static final RetryPolicyEncoderRegistrar INSTANCE = new RetryPolicyEncoderRegistrar();

    static {
        EncoderRegistry2.register(EncoderRegistry2.withAnnotation(RetryPolicy2.class, new ConverterBinding(1, ConverterMode.DEFAULT)));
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
