/*
 * Encoder whose encode call never completes normally. A null object throws NullPointerException
 * through throw null after casting the context to RegistryEntry, so a context of another type
 * raises ClassCastException first; a non-null object raises ClassCastException directly.
 */
package unnamed;

public final class ProtobufNoopEncoder implements ExtensionMarker
{
    public static final ProtobufNoopEncoder INSTANCE;
    
    @Override
    public final void encode(final Object o, final Object o2) {
        if (o == null) {
            final RegistryEntry context = (RegistryEntry)o2;
            throw null;
        }
        throw new ClassCastException();
    }
    
    static {
        // Creating INSTANCE also runs five buildField calls for ConfigOption entries numbered 1 to
        // 5 in DEFAULT mode, once per class load.
        INSTANCE = new ProtobufNoopEncoder();
        EncoderRegistry2.buildField(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.buildField(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
        EncoderRegistry2.buildField(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
        EncoderRegistry2.buildField(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(4, ConversionMode.DEFAULT)));
        EncoderRegistry2.buildField(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(5, ConversionMode.DEFAULT)));
    }
}
