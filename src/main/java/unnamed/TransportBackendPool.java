/*
 * Creates and caches one delivery backend per name. On a cache miss, getBackend asks the registry
 * for a factory and builds a context from the config's application context and two clocks. It then
 * creates the backend and stores it.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class TransportBackendPool {
    public final HashMap backends = new HashMap();
    public final TransportConfig config;
    public final BackendFactoryRegistry factoryRegistry;

    public TransportBackendPool(Context context, TransportConfig transportConfig) {
        this.factoryRegistry = new BackendFactoryRegistry(context);
        this.config = transportConfig;
    }

    public final DeliveryBackend getBackend(String str) {
        DeliveryBackend transportBackendCreate;
        synchronized (this) {
            if (this.backends.containsKey(str)) {
                transportBackendCreate = (DeliveryBackend) this.backends.get(str);
            } else {
                CctBackendFactory factory = this.factoryRegistry.getFactory(str);
                // Nothing is cached when no factory exists, so a later call for the same name
                // tries again.
                if (factory == null) {
                    return null;
                }
                Context context = (Context) this.config.applicationContext;
                TimeSource clock = (TimeSource) this.config.wallClock;
                TimeSource clock2 = (TimeSource) this.config.monotonicClock;
                BackendContext backendContext = new BackendContext(context, clock, clock2, str);
                // Creation runs inside the lock, so two threads cannot both create a backend for
                // one name; a null result is cached like any other.
                DeliveryBackend transportBackendCreate2 = factory.create(backendContext);
                this.backends.put(str, transportBackendCreate2);
                transportBackendCreate = transportBackendCreate2;
            }
        }
        return transportBackendCreate;
    }
}
