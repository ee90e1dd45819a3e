/*
 * Turns a string key into a value through a shared cache's loader, and records each result in that
 * cache's set of loaded values before handing it back.
 */
package unnamed;

import j$.util.function.Function$_CC;

import java.util.Set;
import java.util.function.Function;

public final class CacheLoaderFunction implements Function {
   public final Request3 cache;
   public final CacheOptions options;

   public CacheLoaderFunction(Request3 cache, CacheOptions options) {
      this.cache = cache;
      this.options = options;
   }

   @Override
   public Function andThen(Function function) {
      return Function$_CC.$default$andThen(this, function);
   }

   @Override
   public Object apply(Object key) {
      Request3 cache = this.cache;
      CacheOptions options = this.options;
      String name = (String) key;
      int flags = RequestKey.flags;
      // The key must be a String or the cast throws ClassCastException; null options fall back to
      // CacheOptionDefaults.DEFAULT.
      RequestKey requestKey = RequestKey.of(name, null, null, options == null ? CacheOptionDefaults.DEFAULT : options);
      Object loaded = ((Function) cache.loader).apply(requestKey);
      // Only the set insertion is under the lock, so loads may run concurrently while updates to
      // the shared set happen one at a time.
      synchronized (cache.lock) {
         ((Set) cache.loadedValues).add(loaded);
         return loaded;
      }
   }

   @Override
   public Function compose(Function function) {
      return Function$_CC.$default$compose(this, function);
   }
}
