/*
 * Builds converter descriptors for ConfigOption during class initialisation and exposes one shared
 * INSTANCE as an ExtensionMarker.
 */
package unnamed;

public final class ConfigOptionRegistrar implements ExtensionMarker {
   public static final ConfigOptionRegistrar INSTANCE = new ConfigOptionRegistrar();

   // Builds the ConfigOption descriptors for tags 1 to 4.
   static {
      EncoderRegistry2.build(EncoderRegistry2.annotate(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
      EncoderRegistry2.build(EncoderRegistry2.annotate(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
      EncoderRegistry2.build(EncoderRegistry2.annotate(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
      EncoderRegistry2.build(EncoderRegistry2.annotate(ConfigOption.class, new ConverterEntry(4, ConversionMode.DEFAULT)));
   }


   @Override
   public final void accept(Object value, Object target) {
      if (value == null) {
         ExtensionContext context = (ExtensionContext) target;
         throw null;
      }
      throw new ClassCastException();
   }
}
