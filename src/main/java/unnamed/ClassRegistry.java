/*
 * Registers seven ConfigOption converter entries, numbered 1 to 7 and all in DEFAULT mode, once
 * when the class is initialised. Touching INSTANCE or any other static member runs those
 * registrations. The singleton's accept method never returns normally.
 */
package unnamed;

public final class ClassRegistry implements ExtensionMarker {
    public static final ClassRegistry INSTANCE = new ClassRegistry();

    static {
        // Each call wraps ConfigOption.class with a new ConverterEntry; only the index differs,
        // and the calls run in ascending order 1 to 7.
        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(4, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(5, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(6, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(7, ConversionMode.DEFAULT)));
    }

    @Override
    public void accept(Object value, Object target) {
        // A null value leads to NullPointerException and any other value to ClassCastException.
        if (value == null) {
            // The cast runs before the throw, so a null value with a non-null target that is not
            // an ExtensionTarget yields ClassCastException instead; a null target passes the cast.
            ExtensionTarget config = (ExtensionTarget) target;
            throw new NullPointerException();
        }
        throw new ClassCastException();
    }
}
