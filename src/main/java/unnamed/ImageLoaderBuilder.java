/*
 * Collects optional image loader settings and turns them into a ServiceContext. build substitutes
 * a default for each unset part without changing the builder, so calling it twice yields two
 * contexts with separate default Lazy objects but the same listenerRegistry and context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import zendesk.ui.android.internal.ImageLoaderFactory$getImageLoader$1$5;

public final class ImageLoaderBuilder {
    public final Context context;
    public Lazy lazyCallFactory;
    public ComponentRegistry components;
    public final PerformanceConfig listenerRegistry;
    public Lazy lazyFallback;
    public Interceptor interceptor;
    public ImageLoaderFactory$getImageLoader$1$5 fallbackLoader;
    public Lazy lazyClient;

    public ImageLoaderBuilder(Context context) {
        // Keeping the application context means the built loader does not hold on to an Activity
        // that was passed in.
        this.context = context.getApplicationContext();
        this.interceptor = Interceptors.DEFAULT;
        this.lazyClient = null;
        this.lazyCallFactory = null;
        this.lazyFallback = null;
        this.components = null;
        this.listenerRegistry = new PerformanceConfig();
        this.fallbackLoader = null;
    }

    public final ServiceContext build() {
        Interceptor interceptor = this.interceptor;
        Lazy lazyClient = this.lazyClient;
        if (lazyClient == null) {
            // Defaults are wrapped in Lazy, so each value is computed only on first access;
            // LazyInit gets this builder and mode 0 for the client and mode 1 for the call
            // factory.
            lazyClient = LazyKt.lazy(new LazyInit(this, 0));
        }
        Lazy lazyCallFactory = this.lazyCallFactory;
        if (lazyCallFactory == null) {
            lazyCallFactory = LazyKt.lazy(new LazyInit(this, 1));
        }
        Lazy lazyFallback = this.lazyFallback;
        if (lazyFallback == null) {
            lazyFallback = LazyKt.lazy(new LazyValueProvider3(2));
        }
        ComponentRegistry components = this.components;
        if (components == null) {
            List list = CollectionsKt.emptyList();
            List list2 = CollectionsKt.emptyList();
            List list3 = CollectionsKt.emptyList();
            List list4 = CollectionsKt.emptyList();
            List list5 = CollectionsKt.emptyList();
            // With no components set, the registry is built from five empty lists.
            components = new ComponentRegistry(list, list2, list3, list4, list5);
        }
        PerformanceConfig performanceConfig = this.listenerRegistry;
        ImageLoaderFactory$getImageLoader$1$5 imageLoaderFactory_getImageLoader_1_5 = this.fallbackLoader;
        Context context = this.context;
        return new ServiceContext(context, interceptor, lazyClient, lazyCallFactory, lazyFallback, components, performanceConfig, imageLoaderFactory_getImageLoader_1_5);
    }
}
