/*
 * Registers three converter entries against ConfigOption, numbered 1 to 3 with the default mode,
 * and exposes one shared instance.
 */
package unnamed;

public final class EncoderRegistrar3 implements ExtensionMarker {

    public static final EncoderRegistrar3 INSTANCE = new EncoderRegistrar3();

    static {
        // Runs once at class initialisation, after INSTANCE is built; the entries differ only in
        // their number.
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj1) {
        // Both branches throw: a null obj gives NullPointerException after casting obj1, and any
        // other obj gives ClassCastException.
        if (obj == null) {
            obj = (RegistryEntry) obj1;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

}
