/*
 * Process-wide provider whose single INSTANCE wraps one ProvidedValue in a SingletonHolder; get
 * returns that value cast back.
 */
package unnamed;

public final class SharedProvider implements Provider2 {
    public static final SharedProvider INSTANCE = new SharedProvider();
    public final SingletonHolder provider;

    public SharedProvider() {
        final ProvidedValue instance = new ProvidedValue();
        provider = new SingletonHolder(instance);
    }

    /**
     * Calling get forces INSTANCE, and with it the ProvidedValue, to be created now instead of on
     * first use.
     */
    public static void warmUp() {
        INSTANCE.get();
    }

    @Override
    public final ProvidedValue get() {
        return (ProvidedValue) provider.value;
    }
}
