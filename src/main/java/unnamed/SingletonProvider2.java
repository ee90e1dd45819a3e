/*
 * Exposes a single shared instance whose provider() always returns the same DefaultProviderImpl,
 * created once at class load.
 */
package unnamed;

public final class SingletonProvider2 implements ProviderSource {
    
    public static final SingletonProvider2 instance;
    public static final DefaultProviderImpl defaultProvider;
    
    static {
        instance = new SingletonProvider2();
        defaultProvider = new DefaultProviderImpl();
    }
    
    @Override
    public final Provider3 provider() {
        return SingletonProvider2.defaultProvider;
    }
}
