/*
 * Singleton ExtensionMarker whose accept never returns normally. Initializing the class registers
 * three ConfigOption fields with EncoderRegistry2.
 */
package unnamed;

public final class FailingHandler implements ExtensionMarker {
   public static final FailingHandler INSTANCE;

   @Override
   public final void accept(Object value, Object context) {
      if (value == null) {
         // With a null value, the context is cast first, so a non-RegistryEntry context throws
         // ClassCastException; otherwise throw null raises NullPointerException.
         RegistryEntry entry = (RegistryEntry)context;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      INSTANCE = new FailingHandler();
      // Entries 1, 2 and 3, all in DEFAULT mode, are registered once, during class initialization.
      EncoderRegistry2.register(EncoderRegistry2.createField(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
      EncoderRegistry2.register(EncoderRegistry2.createField(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
      EncoderRegistry2.register(EncoderRegistry2.createField(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
   }
}
