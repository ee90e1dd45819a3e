/*
 * A tracer provider that hands out tracers through a TracerRegistry and passes shutdown to the
 * interceptor of a LazyInterceptorChain built from the constructor arguments. shutdown runs the
 * interceptor's shutdown at most once and caches its result. close waits on that result for up to
 * ten seconds, and toString reports the chain's settings.
 */
package unnamed;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SdkTracerProvider implements TracerFactory, Closeable {
    public static final Logger LOGGER = Logger.getLogger(SdkTracerProvider.class.getName());

    public final LazyInterceptorChain delegate;
    public final TracerRegistry lazyTracer;
    public final TracerConfigurator tracerConfigurator;

    public SdkTracerProvider(ChainConfig config, ChainStorage storage, ChainCache cache, Supplier clockSupplier, ChainExecutor executor, List interceptors, TracerConfigurator tracerConfigurator) {
        this.delegate = new LazyInterceptorChain(config, storage, cache, clockSupplier, executor, interceptors);
        this.lazyTracer = new TracerRegistry(new IndexedFunction(this, 5));
        this.tracerConfigurator = tracerConfigurator;
    }

    @Override
    public final void close() {
        this.shutdown().await(10L, TimeUnit.SECONDS);
    }

    @Override
    public final ScopedTracer get() {
        // Every call looks up the same ScopeKeys.DEFAULT key with the name "noop".
        return (ScopedTracer) this.lazyTracer.lookup(ScopeKeys.DEFAULT, "noop");
    }

    public final CachedInstance shutdown() {
        final LazyInterceptorChain delegate = this.delegate;
        // This fast path takes no lock: once a result is cached, later calls log and return
        // CachedInstance.COMPLETED, not the cached result.
        if (delegate.cachedValue != null) {
            SdkTracerProvider.LOGGER.log(Level.INFO, "Calling shutdown() multiple times.");
            return CachedInstance.COMPLETED;
        }
        synchronized (delegate.lock) {
            // The check is repeated under the lock, so two racing first calls still run the
            // interceptor's shutdown only once.
            if (delegate.cachedValue == null) {
                delegate.cachedValue = delegate.interceptor.shutdown();
                return delegate.cachedValue;
            }
            return delegate.cachedValue;
        }
    }

    @Override
    public final String toString() {
        final LazyInterceptorChain delegate = this.delegate;
        // Building the string calls clockSupplier.get() and casts its result to SpanLimitSettings.
        return "SdkTracerProvider{clock=" + delegate.config + ", idGenerator=" + delegate.storage + ", resource=" + delegate.cache + ", spanLimitsSupplier=" + (SpanLimitSettings) delegate.clockSupplier.get() + ", sampler=" + delegate.executor + ", spanProcessor=" + delegate.interceptor + ", tracerConfigurator=" + this.tracerConfigurator + "}";
    }
}
