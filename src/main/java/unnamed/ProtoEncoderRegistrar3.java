/*
 * Registers seven ConverterBindings, numbered 1 to 7 in that order, all in DEFAULT mode and all
 * bound to RetryPolicy2, when the class is first initialized, for example on the first read of
 * INSTANCE.
 */
package unnamed;

public final class ProtoEncoderRegistrar3 implements ExtensionMarker {
    public static final ProtoEncoderRegistrar3 INSTANCE = new ProtoEncoderRegistrar3();

    static {
        ConverterMode mode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(1, mode)));

        mode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(2, mode)));

        mode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(3, mode)));

        mode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(4, mode)));

        mode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(5, mode)));

        mode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(6, mode)));

        mode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(7, mode)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // encode never completes normally: a null first argument reaches throw null, which raises
        // NullPointerException, and any other value raises ClassCastException.
        if (obj == null) {
            ErrorTarget target = (ErrorTarget) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
