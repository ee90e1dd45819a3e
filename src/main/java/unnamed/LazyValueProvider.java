/*
 * A provider whose get returns the DefaultValues held in a SingletonHolder. The value is created
 * in the constructor, so INSTANCE builds it when the class loads.
 */
package unnamed;

public final class LazyValueProvider implements Provider2 {
    public static final LazyValueProvider INSTANCE = new LazyValueProvider();
    public final SingletonHolder lazyValue;

    public LazyValueProvider() {
        DefaultValues defaultValues = new DefaultValues();
        this.lazyValue = new SingletonHolder(defaultValues);
    }

    @Override
    public final Object get() {
        return (DefaultValues) this.lazyValue.value;
    }
}
