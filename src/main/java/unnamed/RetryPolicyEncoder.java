/*
 * Registers five converter bindings for RetryPolicy2 when the class loads, and exposes one shared
 * instance as an extension marker. Both encoding methods end by throwing, with a
 * ClassCastException for any non-null value.
 */
package unnamed;

public final class RetryPolicyEncoder implements ExtensionMarker {

  public static final RetryPolicyEncoder INSTANCE = new RetryPolicyEncoder();

  static {
    // Keys 1 to 5, all in DEFAULT mode; they run after INSTANCE is created because static
    // initializers execute in textual order.
    EncoderRegistry2.register(EncoderRegistry2.withBinding(RetryPolicy2.class, new ConverterBinding(1, ConverterMode.DEFAULT)));
    EncoderRegistry2.register(EncoderRegistry2.withBinding(RetryPolicy2.class, new ConverterBinding(2, ConverterMode.DEFAULT)));
    EncoderRegistry2.register(EncoderRegistry2.withBinding(RetryPolicy2.class, new ConverterBinding(3, ConverterMode.DEFAULT)));
    EncoderRegistry2.register(EncoderRegistry2.withBinding(RetryPolicy2.class, new ConverterBinding(4, ConverterMode.DEFAULT)));
    EncoderRegistry2.register(EncoderRegistry2.withBinding(RetryPolicy2.class, new ConverterBinding(5, ConverterMode.DEFAULT)));
  }

  @Override
  public final void writeValue(
      Object value,
      Object context) {
    if (value == null) {
      EncoderContext encoderContext = (EncoderContext) context;
      throw null;
    }
    throw new ClassCastException();
  }

  @Override
  public final void encodeValue(
      Object value,
      Object context) {
    if (value == null) {
      RegistryEntry entry = (RegistryEntry) context;
      throw null;
    }
    throw new ClassCastException();
  }
}
