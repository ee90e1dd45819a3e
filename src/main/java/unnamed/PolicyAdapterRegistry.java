/*
 * Registers six converter bindings for RetryPolicy2 with EncoderRegistry2, numbered 1 to 6 and all
 * in ConverterMode.DEFAULT. The static block runs once per class loader, after INSTANCE has been
 * created but before class initialization finishes. Any code that first touches this class, for
 * example by reading INSTANCE, therefore triggers the registrations. The accept method serves only
 * to satisfy ExtensionMarker.
 */
package unnamed;

public final class PolicyAdapterRegistry implements ExtensionMarker {
    public static final PolicyAdapterRegistry INSTANCE = new PolicyAdapterRegistry();

    static {
        // The mode is read again before each registration; the bindings differ only in their
        // number, 1 through 6.
        ConverterMode converterMode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(
                EncoderRegistry2.config(RetryPolicy2.class,
                        new ConverterBinding(1, converterMode)));
        converterMode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(
                EncoderRegistry2.config(RetryPolicy2.class,
                        new ConverterBinding(2, converterMode)));
        converterMode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(
                EncoderRegistry2.config(RetryPolicy2.class,
                        new ConverterBinding(3, converterMode)));
        converterMode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(
                EncoderRegistry2.config(RetryPolicy2.class,
                        new ConverterBinding(4, converterMode)));
        converterMode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(
                EncoderRegistry2.config(RetryPolicy2.class,
                        new ConverterBinding(5, converterMode)));
        converterMode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(
                EncoderRegistry2.config(RetryPolicy2.class,
                        new ConverterBinding(6, converterMode)));
    }

    // Always throws: encoding is not supported here.
    @Override
    public final void accept(Object object, Object object2) {
        // With a null first argument, the second is cast to EncodingContext (a wrong type gives
        // ClassCastException) and throw null then raises NullPointerException; any non-null first
        // argument gives ClassCastException.
        if (object == null) {
            EncodingContext context = (EncodingContext) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
