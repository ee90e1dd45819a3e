/*
 * Model loader that builds load data for a model object. When a cache adapter is present, the
 * model is first swapped for an equal one already cached, so repeated requests share one instance.
 * The lookup uses a pooled key entry, which goes back to the shared pool queue under that queue's
 * lock once the get is done. The fetcher receives the timeout read from the request options.
 */
package unnamed;

import java.util.ArrayDeque;

public final class CachedUrlLoader implements ModelLoader {
    public final DelegatingAdapter modelCache;
    /**
     * Timeout option with a default of 2500; its value is handed to every fetcher this loader
     * creates.
     */
    public static final Option TIMEOUT_OPTION = Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public CachedUrlLoader(DelegatingAdapter modelCache2) {
        this.modelCache = modelCache2;
    }

    @Override
    public final ResourceHolder buildLoadData(Object obj, int i, int i2, Options options) {
        ModelObject model = (ModelObject) obj;
        DelegatingAdapter adapter = this.modelCache;
        if (adapter != null) {
            // Reuse an equal model already held in the cache, else store this one
            Adapter adapterCache = (Adapter) adapter.target;
            ObjectPoolEntry entry = ObjectPoolEntry.obtain(model);
            Object cached = adapterCache.get(entry);
            // The entry used for the lookup is returned to the pool, so a put needs a fresh entry
            // rather than this one.
            ArrayDeque queue = ObjectPoolEntry.queue;
            synchronized (queue) {
                queue.offer(entry);
            }
            ModelObject cachedModel = (ModelObject) cached;
            if (cachedModel == null) {
                adapterCache.put(ObjectPoolEntry.obtain(model), model);
            } else {
                model = cachedModel;
            }
        }
        int timeout = (Integer) options.getOptionValue(TIMEOUT_OPTION);
        return new ResourceHolder(model, new FetcherForModel(model, timeout));
    }

    @Override
    public final boolean handles(Object obj) {
        ModelObject model = (ModelObject) obj;
        return true;
    }
}
