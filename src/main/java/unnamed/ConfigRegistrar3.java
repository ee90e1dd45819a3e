/*
 * Creates the shared instance and, during class initialisation, registers three converter entries
 * for ConfigOption, numbered 1 to 3, each in DEFAULT mode. These registrations run once, when the
 * class is first initialised.
 */
package unnamed;

public final class ConfigRegistrar3 implements ExtensionMarker {
   public static final ConfigRegistrar3 INSTANCE;

   @Override
   public final void accept(Object first, Object second) {
      if (first == null) {
         ErrorTarget target = (ErrorTarget)second;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      ConfigRegistrar3 instance = new ConfigRegistrar3();
      INSTANCE = instance;
      // The three registrations differ only in the number given to ConverterEntry.
      EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
      EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
      EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
   }
}
