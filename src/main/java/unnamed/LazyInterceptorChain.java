/*
 * Holds the collaborators a chain needs and reduces the given interceptor list to a single
 * Interceptor2. cachedValue starts null and is volatile, and lock is a separate Object created for
 * each instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public final class LazyInterceptorChain {
    public volatile n52 cachedValue;
    public final ChainConfig config;
    public final ChainCache cache;
    public final ChainStorage storage;
    public final Supplier clockSupplier;
    public final ChainExecutor executor;
    public final Object lock;
    public final Interceptor2 interceptor;

    public LazyInterceptorChain(ChainConfig chainConfig, ChainStorage chainStorage, ChainCache chainCache, Supplier supplier, ChainExecutor chainExecutor, List interceptors) {
        ArrayList arrayList = new ArrayList();
        Iterator it = interceptors.iterator();
        while (it.hasNext()) {
            // Each element is cast here, so a list holding anything other than an Interceptor2
            // throws ClassCastException before any field is set.
            arrayList.add((Interceptor2) it.next());
        }
        this.lock = new Object();
        this.cachedValue = null;
        this.config = chainConfig;
        this.storage = chainStorage;
        this.cache = chainCache;
        this.clockSupplier = supplier;
        this.executor = chainExecutor;
        // No interceptors give the shared empty instance, and one gives that element itself.
        // Several are wrapped in a composite over a fresh copy, e.g. three interceptors give one
        // CompositeInterceptor holding three.
        if (arrayList.isEmpty()) {
            this.interceptor = EmptyInterceptor.INSTANCE;
        } else if (arrayList.size() == 1) {
            this.interceptor = (Interceptor2) arrayList.get(0);
        } else {
            this.interceptor = new CompositeInterceptor(new ArrayList(arrayList));
        }
    }
}
