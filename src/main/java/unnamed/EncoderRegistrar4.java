package unnamed;

public final class EncoderRegistrar4
        implements ObjectEncoder {
    public static final EncoderRegistrar4 INSTANCE;

    static {
        INSTANCE = new EncoderRegistrar4();
        // Registers two Message2 annotations, with 1 and 2, when the class loads.
        ProtoRegistry.finish(ProtoRegistry.withAnnotation(Message2.class, new StandardAnnotationsProvider(1, DefaultEncoding.DEFAULT)));
        ProtoRegistry.finish(ProtoRegistry.withAnnotation(Message2.class, new StandardAnnotationsProvider(2, DefaultEncoding.DEFAULT)));
    }

    @Override
    public final void a(final Object o, Object objectEncoderContext) {
        // Never returns normally. Null input throws NullPointerException, and anything else throws
        // ClassCastException.
        if (o == null) {
            ErrorTarget context = (ErrorTarget) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
