/*
 * Singleton extension marker whose static initializer registers four RetryPolicy2 field
 * descriptors, numbered 1 to 4 with the default converter mode. encode never returns normally: it
 * throws for null and for any other object.
 */
package unnamed;

public final class ProtoSerializerRegistry implements ExtensionMarker {
    public static final ProtoSerializerRegistry INSTANCE = new ProtoSerializerRegistry();

    @Override
    public final void encode(Object object, Object entryArg) {
        if (object == null) {
            RegistryEntry entry = (RegistryEntry) entryArg;

            throw null;
        }

        throw new ClassCastException();
    }

    static
    {
        // Registration runs once, when the class is first initialized.
        EncoderRegistry2.register(EncoderRegistry2.fieldDescriptor(RetryPolicy2.class, new ConverterBinding(1, ConverterMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.fieldDescriptor(RetryPolicy2.class, new ConverterBinding(2, ConverterMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.fieldDescriptor(RetryPolicy2.class, new ConverterBinding(3, ConverterMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.fieldDescriptor(RetryPolicy2.class, new ConverterBinding(4, ConverterMode.DEFAULT)));
    }
}
