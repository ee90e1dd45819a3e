/*
 * When the class is first initialized, registers three ConverterEntry annotations on ConfigOption,
 * numbered 1, 2 and 3, all with the default conversion mode.
 */
package unnamed;

public final class EncoderRegistrar5 implements ExtensionMarker {
    public static final EncoderRegistrar5 INSTANCE = new EncoderRegistrar5();

    static {
        Class<ConfigOption> optionClass = ConfigOption.class;
        ConversionMode mode = ConversionMode.DEFAULT;
        // Each registration builds a fresh ConverterEntry, and the option class and mode are reset
        // to the same values before each one. This keeps the three calls identical apart from
        // their number.
        EncoderRegistry2.register(EncoderRegistry2.annotate(optionClass, new ConverterEntry(1, mode)));
        optionClass = ConfigOption.class;
        mode = ConversionMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.annotate(optionClass, new ConverterEntry(2, mode)));
        optionClass = ConfigOption.class;
        mode = ConversionMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.annotate(optionClass, new ConverterEntry(3, mode)));
    }

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         RegistryEntry entry = (RegistryEntry)context;
         throw null;
      }
      throw new ClassCastException();
   }
}
