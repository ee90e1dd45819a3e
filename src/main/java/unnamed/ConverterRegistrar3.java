/*
 * Singleton extension. When the class loads, it builds three descriptors annotated with
 * ConfigOption, numbered 1 to 3, and each uses ConversionMode.DEFAULT.
 */
package unnamed;

public final class ConverterRegistrar3 implements ExtensionMarker {
   public static final ConverterRegistrar3 INSTANCE = new ConverterRegistrar3();

   static {
      // Each build result is discarded; this class keeps no reference to any of them.
      DescriptorHelper.build(DescriptorHelper.withAnnotation(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
      DescriptorHelper.build(DescriptorHelper.withAnnotation(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
      DescriptorHelper.build(DescriptorHelper.withAnnotation(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
   }

   // Nothing is written; every call ends in an exception.
   @Override
   public final void encode(Object value, Object context) {
      // A null value and a non-null value take different branches, and neither returns normally.
      if (value == null) {
         EncoderContext encoderContext = (EncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
