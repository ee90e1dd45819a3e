/*
 * Shared DataEncoder whose static block builds an EncoderField named clsId without storing it.
 * encode throws for every input: NullPointerException for null, ClassCastException otherwise.
 */
package unnamed;

public final class NullEncoder implements DataEncoder {
    public static final NullEncoder INSTANCE = new NullEncoder();

    static {
        EncoderField.of("clsId");
    }

    @Override // unnamed.DataEncoder
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            RegistryEntry registryEntry = (RegistryEntry) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
