/*
 * Registers three ConfigOption entries when the class is first initialized, and exposes one shared
 * instance whose accept never returns normally.
 */
package unnamed;

public final class ValueBinder implements ExtensionMarker {
    public static final ValueBinder INSTANCE = new ValueBinder();

    static {
        EncoderRegistry2.register(
                EncoderRegistry2.entry(
                        ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(
                EncoderRegistry2.entry(
                        ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(
                EncoderRegistry2.entry(
                        ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A null first argument casts the second to RegistryEntry, which throws if it is another
        // type, and then ends in a NullPointerException from throw null; any other first argument
        // gives ClassCastException.
        if (obj == null) {
            RegistryEntry registryEntry = (RegistryEntry) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
