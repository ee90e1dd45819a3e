/*
 * Bundles shared collaborators (pools, caches, encoders, module list) behind the application
 * context. It builds one locked settings object on the first request and hands out a disk cache
 * provider that is itself created lazily.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public final class AppContextWrapper extends ContextWrapper {
  public static final ValueHolder2 DEFAULT_OPTIONS;

  static {
    ValueHolder2 newMap = new ValueHolder2();
    newMap.value = DefaultValue.INSTANCE;
    DEFAULT_OPTIONS = newMap;
  }

  public final ByteArrayPool dispatcher;
  public final ConfigSource pool;
  public RequestSettings cachedConfig;
  public final LazyDiskCacheProvider lazyCache;
  public final OptionsFactory registry;
  public final List modules;
  public final ArrayMap2 cache;
  public final CacheEngine memoryCache;
  public final ViewHolderAdapter resourceEncoder;
  public final int logLevel;

  public AppContextWrapper(
      Context context,
      ByteArrayPool dispatcher,
      ApiRequest3 apiRequest,
      ConfigSource pool,
      OptionsFactory registry,
      ArrayMap2 cache,
      List modules,
      CacheEngine memoryCache,
      ViewHolderAdapter resourceEncoder) {
    // Wrapping the application context rather than the given one keeps this long-lived object from
    // holding on to an activity.
    super(context.getApplicationContext());
    this.dispatcher = dispatcher;
    this.pool = pool;
    this.registry = registry;
    this.cache = cache;
    this.modules = modules;
    this.memoryCache = memoryCache;
    this.resourceEncoder = resourceEncoder;
    this.logLevel = 4;
    this.lazyCache = new LazyDiskCacheProvider(apiRequest);
  }

  /**
   * Synchronized so concurrent first calls share a single instance; later calls return the cached
   * one, which is marked locked before it is stored.
   */
  public final synchronized RequestSettings cachedConfig() {
    RequestSettings config = cachedConfig;
    if (config == null) {
      // Calling getClass here only forces a NullPointerException when no registry was supplied.
      registry.getClass();
      config = new RequestSettings();
      config.locked = true;
      cachedConfig = config;
    }
    return config;
  }

  public final ServiceRegistry lazyCache() {
    return (ServiceRegistry) lazyCache.get();
  }
}
