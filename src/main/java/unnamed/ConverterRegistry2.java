/*
 * Singleton ObjectEncoder whose static initializer registers four EncodingSpec entries for
 * Message2 in ProtoRegistry, numbered 1 to 4, each with the default encoding. encode never
 * completes normally and throws for a null or a non-null first argument.
 */
package unnamed;

public final class ConverterRegistry2 implements ObjectEncoder {
    public static final ConverterRegistry2 INSTANCE;

    static {
        ConverterRegistry2 converterRegistry = new ConverterRegistry2();
        INSTANCE = converterRegistry;
        // INSTANCE is already assigned before these registrations run.
        ProtoRegistry.register(ProtoRegistry.forClass(Message2.class, new EncodingSpec(1, DefaultEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.forClass(Message2.class, new EncodingSpec(2, DefaultEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.forClass(Message2.class, new EncodingSpec(3, DefaultEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.forClass(Message2.class, new EncodingSpec(4, DefaultEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ErrorTarget dataEncoder = (ErrorTarget) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
