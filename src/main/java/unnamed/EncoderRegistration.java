/*
 * Singleton ExtensionMarker whose static initializer registers, as soon as the class loads, a
 * ConverterEntry with number 1 in DEFAULT mode for a ConfigOption field with EncoderRegistry2.
 */
package unnamed;

public final class EncoderRegistration implements ExtensionMarker {
  public static final EncoderRegistration INSTANCE;

  // Throws for any input.
  @Override
  public final void encode(Object value, Object context) {
    if (value == null) {
      RegistryEntry entry = (RegistryEntry) context;
      throw null;
    }
    throw new ClassCastException();
  }

  static {
    INSTANCE = new EncoderRegistration();
    EncoderRegistry2.register(EncoderRegistry2.fieldOf(ConfigOption.class,
        new ConverterEntry(1, ConversionMode.DEFAULT)));
  }

}
