/*
 * A shared extension handler whose handle always ends in an exception. A null value reaches throw
 * null, which raises NullPointerException, and any other value raises ClassCastException. When the
 * class loads, the static block registers two RetryPolicy2 converter bindings, numbered 1 and 2,
 * both in DEFAULT mode.
 */
package unnamed;

public final class TypeGuard implements ExtensionMarker {
   public static final TypeGuard INSTANCE = new TypeGuard();

   @Override
   public final void handle(Object value, Object context) {
      if (value == null) {
         EncoderContext encoderContext = (EncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      EncoderRegistry2.register(EncoderRegistry2.annotate(RetryPolicy2.class, new ConverterBinding(1, ConverterMode.DEFAULT)));
      EncoderRegistry2.register(EncoderRegistry2.annotate(RetryPolicy2.class, new ConverterBinding(2, ConverterMode.DEFAULT)));
   }
}
