/*
 * Supplies a ProvidedValue created once per provider instance and kept in a SingletonHolder; get
 * returns the holder's value field, and INSTANCE is the shared provider.
 */
package unnamed;

public final class DefaultValueProvider implements Provider2 {
    public static final DefaultValueProvider INSTANCE;
    public final SingletonHolder provider;

    static {
        INSTANCE = new DefaultValueProvider();
    }

    public DefaultValueProvider() {
        final ProvidedValue providedValue = new ProvidedValue();
        this.provider = new SingletonHolder(providedValue);
    }

    @Override
    public final Object get() {
        return (ProvidedValue) provider.value;
    }
}
