/*
 * Registers a fixed set of converter entries for ConfigOption when the class loads, and exposes
 * one shared instance as an extension marker. Both encoding methods end by throwing: with a null
 * value the context is cast first, and any other value raises a ClassCastException.
 */
package unnamed;

public final class ConfigOptionEncoder implements ExtensionMarker {

  public static final ConfigOptionEncoder INSTANCE = new ConfigOptionEncoder();

  static {
    // Eight registrations with keys 1 to 8, all in DEFAULT mode, run once at class initialization.
    // Static initializers execute in textual order, so INSTANCE already exists when these
    // registrations run.
    EncoderRegistry2.register(EncoderRegistry2.withEntry(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
    EncoderRegistry2.register(EncoderRegistry2.withEntry(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
    EncoderRegistry2.register(EncoderRegistry2.withEntry(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
    EncoderRegistry2.register(EncoderRegistry2.withEntry(ConfigOption.class, new ConverterEntry(4, ConversionMode.DEFAULT)));
    EncoderRegistry2.register(EncoderRegistry2.withEntry(ConfigOption.class, new ConverterEntry(5, ConversionMode.DEFAULT)));
    EncoderRegistry2.register(EncoderRegistry2.withEntry(ConfigOption.class, new ConverterEntry(6, ConversionMode.DEFAULT)));
    EncoderRegistry2.register(EncoderRegistry2.withEntry(ConfigOption.class, new ConverterEntry(7, ConversionMode.DEFAULT)));
    EncoderRegistry2.register(EncoderRegistry2.withEntry(ConfigOption.class, new ConverterEntry(8, ConversionMode.DEFAULT)));
  }

  @Override
  public final void writeValue(
      Object value,
      Object context) {
    if (value == null) {
      EncoderContext encoderContext = (EncoderContext) context;
      throw null;
    }
    throw new ClassCastException();
  }

  @Override
  public final void encodeValue(
      Object value,
      Object context) {
    if (value == null) {
      RegistryEntry entry = (RegistryEntry) context;
      throw null;
    }
    throw new ClassCastException();
  }
}
