/*
 * Singleton extension marker whose class initialisation registers converter entries with
 * EncoderRegistry2. The static block runs once, when the class is first initialised. It registers
 * eleven entries keyed by the ConfigOption annotation, numbered 1 through 11, all in DEFAULT mode.
 */
package unnamed;

public final class SerializerRegistrar implements ExtensionMarker {
    public static final SerializerRegistrar INSTANCE;
    static {
        // INSTANCE is assigned before any registration, so it is already set if a registration
        // call reads it.
        INSTANCE = new SerializerRegistrar();
        // Each ConverterEntry is bound to ConfigOption through withAnnotation before being
        // registered, in order from 1 to 11.
        EncoderRegistry2.register(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(4, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(5, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(6, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(7, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(8, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(9, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(10, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.withAnnotation(ConfigOption.class, new ConverterEntry(11, ConversionMode.DEFAULT)));
    }

    @Override
    public final void accept(Object object1, Object object2) {
        if (object1 == null) {
            AnnotationEntry entry = (AnnotationEntry)object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
