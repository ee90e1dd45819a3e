/*
 * Registers five ConverterBindings for RetryPolicy2 at class load, numbered 1 to 5 with the
 * default mode, each built on its own in that order, the same way DzdEncoderConfig registers one.
 */
package unnamed;

public final class DzdEncoderMultiConfig implements ExtensionMarker {
   public static final DzdEncoderMultiConfig INSTANCE = new DzdEncoderMultiConfig();

   static {
      ConverterBinding data = new ConverterBinding(1, ConverterMode.DEFAULT);
      EncoderRegistry2.build(EncoderRegistry2.withProperty(RetryPolicy2.class, data));
      ConverterBinding data2 = new ConverterBinding(2, ConverterMode.DEFAULT);
      EncoderRegistry2.build(EncoderRegistry2.withProperty(RetryPolicy2.class, data2));
      ConverterBinding data3 = new ConverterBinding(3, ConverterMode.DEFAULT);
      EncoderRegistry2.build(EncoderRegistry2.withProperty(RetryPolicy2.class, data3));
      ConverterBinding data4 = new ConverterBinding(4, ConverterMode.DEFAULT);
      EncoderRegistry2.build(EncoderRegistry2.withProperty(RetryPolicy2.class, data4));
      ConverterBinding data5 = new ConverterBinding(5, ConverterMode.DEFAULT);
      EncoderRegistry2.build(EncoderRegistry2.withProperty(RetryPolicy2.class, data5));
   }

   public DzdEncoderMultiConfig() {
   }

   @Override
   public final void encode(Object value, Object target) {
      // encode never returns: a null value casts target to ErrorTarget and then throws
      // NullPointerException through throw null, and any other value throws ClassCastException.
      if (value == null) {
         ErrorTarget errorTarget = (ErrorTarget) target;
         throw null;
      }
      throw new ClassCastException();
   }
}
