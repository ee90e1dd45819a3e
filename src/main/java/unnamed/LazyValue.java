/*
 * Extends BaseLazy so that resolve runs the initializer with the given locator until it yields a
 * non-null result, then returns that cached object and ignores the locator on later calls.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Caches the value produced by the initializer on first resolution.
 */
public final class LazyValue extends BaseLazy {

    public final Function1 initializer;
    public Object cachedValue;

    public LazyValue(@NotNull Function1<? super ServiceFactoryLocator, Object> initializer) {
        super();
        // getClass() makes a null initializer fail with NullPointerException at construction
        // rather than at first resolve.
        initializer.getClass();
        this.initializer = initializer;
    }

    @Override
    public final Object resolve(ServiceFactoryLocator ctx) {
        Object cached = this.cachedValue;
        // A null result is not cached, so an initializer that returns null runs again on every
        // call. Nothing here synchronizes access, so concurrent first calls may each invoke the
        // initializer.
        if (cached != null) return cached;
        return cachedValue = this.initializer.invoke(ctx);
    }
}
