/*
 * Provider2 singleton whose get returns the SingletonValue stored in a SingletonHolder; the value
 * is created eagerly in the constructor, when INSTANCE is built.
 */
package unnamed;

public final class SingletonProvider implements Provider2 {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final SingletonHolder lazyValue;

    @Override
    public final Object get() {
        return (SingletonValue) this.lazyValue.value;
    }

    public SingletonProvider() {
        SingletonValue singletonValue = new SingletonValue();
        SingletonHolder reentrantLock = new SingletonHolder(singletonValue);
        this.lazyValue = reentrantLock;
    }
}
