/*
 * Singleton whose static initializer registers, at class load, two avd entries numbered 1 and 2
 * with fyd.DEFAULT against dzd through s1e.e. a never returns normally.
 */
package unnamed;

public final class ProtoSchemaRegistryLite implements ui8 {
    public static final ProtoSchemaRegistryLite INSTANCE = new ProtoSchemaRegistryLite();

    static {
        s1e.h(s1e.e(dzd.class, new avd(1, fyd.DEFAULT)));
        s1e.h(s1e.e(dzd.class, new avd(2, fyd.DEFAULT)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        if (obj == null) {
            vi8 context = (vi8) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
