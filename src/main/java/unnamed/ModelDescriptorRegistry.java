/*
 * Loading this class creates the shared instance and registers three encoder bindings for
 * RetryPolicy2, numbered 1, 2 and 3, all in default converter mode. Registration happens in the
 * static initializer, so it runs once, when the class is first initialized.
 */
package unnamed;

public final class ModelDescriptorRegistry implements ExtensionMarker {
    public static final ModelDescriptorRegistry INSTANCE;

    static {
        ModelDescriptorRegistry modelDescriptorRegistry = new ModelDescriptorRegistry();
        INSTANCE = modelDescriptorRegistry;
        EncoderRegistry2.register(EncoderRegistry2.newBinding(RetryPolicy2.class, new EncoderBinding(1, ConverterMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.newBinding(RetryPolicy2.class, new EncoderBinding(2, ConverterMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.newBinding(RetryPolicy2.class, new EncoderBinding(3, ConverterMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            RegistryEntry entry = (RegistryEntry) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
