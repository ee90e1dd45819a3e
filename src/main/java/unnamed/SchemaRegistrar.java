/*
 * Singleton marker whose static block registers two property entries, with ids 1 and 2, for
 * Message2. encode never returns normally: a null value throws NullPointerException and any other
 * value throws ClassCastException.
 */
package unnamed;

public final class SchemaRegistrar implements ExtensionMarker {
   public static final SchemaRegistrar instance = new SchemaRegistrar();

   static {
      EncoderRegistry2.finish(EncoderRegistry2.withProperty(Message2.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
      EncoderRegistry2.finish(EncoderRegistry2.withProperty(Message2.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         EncoderContext encoderContext = (EncoderContext)context;
         throw null;
      }
      throw new ClassCastException();
   }
}
