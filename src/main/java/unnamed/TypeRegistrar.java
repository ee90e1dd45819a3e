/*
 * Singleton whose class initializer registers three Encodable descriptors with TypeRegistry,
 * numbered 1, 2 and 3, each with EncodingType.DEFAULT. These registrations run once, when the
 * class is first initialized, for example on the first read of INSTANCE.
 */
package unnamed;

public final class TypeRegistrar implements ExtensionMarker {
    public static final TypeRegistrar INSTANCE;
    static {
        TypeRegistrar tmp = new TypeRegistrar();
        INSTANCE = tmp;
        TypeRegistry.register(TypeRegistry.describe(Encodable.class, new EncodingDescriptor(1, EncodingType.DEFAULT)));
        TypeRegistry.register(TypeRegistry.describe(Encodable.class, new EncodingDescriptor(2, EncodingType.DEFAULT)));
        TypeRegistry.register(TypeRegistry.describe(Encodable.class, new EncodingDescriptor(3, EncodingType.DEFAULT)));
    }

    @Override // unnamed.ExtensionMarker
    public final void accept(Object parent, Object parentEntity) {
        if (parent == null) {
            RegistryEntry entity = (RegistryEntry) parentEntity;
            throw null;
        }
        throw new ClassCastException();
    }
}
