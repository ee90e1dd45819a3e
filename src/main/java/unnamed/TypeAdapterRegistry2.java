package unnamed;

/**
 * Registers three RetryPolicy2 bindings, converters 1 to 3 with mode DEFAULT, when the class is
 * first initialized, and exposes one shared instance.
 */
public final class TypeAdapterRegistry2 implements ExtensionMarker {
    public static final TypeAdapterRegistry2 instance;

    static {
        TypeAdapterRegistry2 typeAdapterRegistry2 = new TypeAdapterRegistry2();
        EncoderRegistry2.register(EncoderRegistry2.policyBinding(RetryPolicy2.class, new ConverterBinding(1, ConverterMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.policyBinding(RetryPolicy2.class, new ConverterBinding(2, ConverterMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.policyBinding(RetryPolicy2.class, new ConverterBinding(3, ConverterMode.DEFAULT)));
        instance = typeAdapterRegistry2;
    }

    @Override
    public final void bind(Object obj, Object obj2) {
        // bind never completes normally: a null first argument gives NullPointerException, or
        // ClassCastException if the second argument is not a RegistryEntry; any other first
        // argument gives ClassCastException.
        if (obj == null) {
            RegistryEntry registryEntry = (RegistryEntry) obj2;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
