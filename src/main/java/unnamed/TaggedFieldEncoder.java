/*
 * Registers three bindings for RetryPolicy2 with EncoderRegistry2 when the class loads, then
 * offers encode, where every path ends in an exception.
 */
package unnamed;

public final class TaggedFieldEncoder implements ExtensionMarker {
    public static final TaggedFieldEncoder INSTANCE = new TaggedFieldEncoder();

    static {
        // Each entry pairs RetryPolicy2 with a ConverterBinding numbered 1, 2 or 3 in DEFAULT
        // mode, registered in that order.
        Class<RetryPolicy2> type = RetryPolicy2.class;
        ConverterMode mode = ConverterMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.entry(type, new ConverterBinding(1, mode)));
        Class<RetryPolicy2> type2 = RetryPolicy2.class;
        ConverterMode mode2 = ConverterMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.entry(type2, new ConverterBinding(2, mode2)));
        Class<RetryPolicy2> type3 = RetryPolicy2.class;
        ConverterMode mode3 = ConverterMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.entry(type3, new ConverterBinding(3, mode3)));
    }

    @Override // unnamed.ExtensionMarker
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            RegistryEntry entry = (RegistryEntry) obj2;
            // throw null raises a NullPointerException; before that, the cast fails with
            // ClassCastException if a non-null obj2 is not a RegistryEntry.
            throw null;
        }
        throw new ClassCastException();
    }
}
