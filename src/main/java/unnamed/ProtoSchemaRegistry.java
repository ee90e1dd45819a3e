/*
 * Singleton whose static initializer registers, at class load, three r3e entries numbered 1 to 3
 * with d4e.DEFAULT against h4e through s1e. a never returns normally.
 */
package unnamed;

public final class ProtoSchemaRegistry implements ui8 {
    public static final ProtoSchemaRegistry INSTANCE = new ProtoSchemaRegistry();

    static {
        s1e.h(s1e.f(h4e.class, new r3e(1, d4e.DEFAULT)));
        s1e.h(s1e.f(h4e.class, new r3e(2, d4e.DEFAULT)));
        s1e.h(s1e.f(h4e.class, new r3e(3, d4e.DEFAULT)));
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
