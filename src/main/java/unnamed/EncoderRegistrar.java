package unnamed;

public final class EncoderRegistrar implements ui8 {
    public static final EncoderRegistrar INSTANCE = new EncoderRegistrar();

    static {
        Class<p9e> cls = p9e.class;
        l9e encodingType = l9e.DEFAULT;
        s1e.h(s1e.g(cls, new t8e(1, encodingType)));
        s1e.h(s1e.g(cls, new t8e(2, encodingType)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        if (obj == null) {
            // Only null can get here; any other value has the wrong type.
            vi8 context = (vi8) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
