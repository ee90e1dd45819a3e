/*
 * Creates the single shared instance and, when the class first loads, registers four encoder
 * entries for RetryPolicy2, each with a ConverterBinding numbered 1 to 4 in DEFAULT mode.
 */
package unnamed;

public final class DefaultBindings implements ExtensionMarker {
    public static final DefaultBindings instance;

    static {
        instance = new DefaultBindings();
        Class type = RetryPolicy2.class;
        EncoderRegistry2.register(EncoderRegistry2.entryFor(type, new ConverterBinding(1, ConverterMode.DEFAULT)));
        Class type2 = RetryPolicy2.class;
        EncoderRegistry2.register(EncoderRegistry2.entryFor(type2, new ConverterBinding(2, ConverterMode.DEFAULT)));
        Class type3 = RetryPolicy2.class;
        EncoderRegistry2.register(EncoderRegistry2.entryFor(type3, new ConverterBinding(3, ConverterMode.DEFAULT)));
        Class type4 = RetryPolicy2.class;
        EncoderRegistry2.register(EncoderRegistry2.entryFor(type4, new ConverterBinding(4, ConverterMode.DEFAULT)));
    }

    /**
     * write never returns normally: a null first argument casts the second to RegistryEntry and
     * then throws NullPointerException through throw null, and any other value raises
     * ClassCastException.
     */
    @Override
    public final void write(Object obj, Object obj2) {
        if (obj == null) {
            RegistryEntry entry = (RegistryEntry) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
