/*
 * Registers two converter bindings for RetryPolicy2 when the class is first loaded, and exposes
 * one shared instance whose accept method never returns normally.
 */
package unnamed;

public final class ClassCastGuard implements ExtensionMarker {
    public static final ClassCastGuard INSTANCE = new ClassCastGuard();

    static {
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(1, ConverterMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(RetryPolicy2.class, new ConverterBinding(2, ConverterMode.DEFAULT)));
    }

    @Override
    public final void accept(Object obj, Object registryEntry) {
        if (obj == null) {
            // throw null raises NullPointerException, so a null argument gives that instead of
            // ClassCastException.
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
