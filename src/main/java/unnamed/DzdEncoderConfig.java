/*
 * Registers one ConverterBinding, number 1 with the default mode, for RetryPolicy2 at class load.
 */
package unnamed;

public final class DzdEncoderConfig implements ExtensionMarker {
   public static final DzdEncoderConfig INSTANCE = new DzdEncoderConfig();

   static {
      ConverterBinding data = new ConverterBinding(1, ConverterMode.DEFAULT);
      EncoderRegistry2.build(EncoderRegistry2.withProperty(RetryPolicy2.class, data));
   }

   public DzdEncoderConfig() {
   }

   @Override
   public final void encode(Object value, Object target) {
      if (value == null) {
         // encode never returns. The target cast runs first and fails for a non-ErrorTarget;
         // otherwise throw null raises NullPointerException.
         ErrorTarget errorTarget = (ErrorTarget) target;
         throw null;
      }
      throw new ClassCastException();
   }
}
