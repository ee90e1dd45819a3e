/*
 * Extension marker whose class loading registers four ConverterBinding annotations, each on
 * RetryPolicy2. INSTANCE is the shared object.
 */
package unnamed;

public final class TypeAdapterRegistry implements ExtensionMarker {
    public static final TypeAdapterRegistry INSTANCE = new TypeAdapterRegistry();

    static {
        // Each call annotates RetryPolicy2 with a binding numbered 1 to 4 in DEFAULT mode and
        // passes the result to EncoderRegistry2.build; these run once, when the class loads.
        EncoderRegistry2.build(EncoderRegistry2.annotate(RetryPolicy2.class, new ConverterBinding(1, ConverterMode.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.annotate(RetryPolicy2.class, new ConverterBinding(2, ConverterMode.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.annotate(RetryPolicy2.class, new ConverterBinding(3, ConverterMode.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.annotate(RetryPolicy2.class, new ConverterBinding(4, ConverterMode.DEFAULT)));
    }

    @Override // unnamed.ExtensionMarker
    public void accept(Object obj, Object obj2) {
        if (obj == null) {
            RegistryEntry registryEntry = (RegistryEntry) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
