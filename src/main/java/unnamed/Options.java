/*
 * Holds option values keyed by Option and feeds them into a disk cache key; equality and hashing
 * follow the map, so equal entries give equal keys.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements DiskCacheKey {
   public final HashCachingArrayMap values = new HashCachingArrayMap(0);

   @Override
   public final void updateDiskCacheKey(MessageDigest messageDigest) {
      int index = 0;

      while(true) {
         EntryStore store = this.values;
         // Entries are digested in the map's index order.
         if (index >= store.size) {
            return;
         }

         Option option = (Option)store.keyAt(index);
         Object value = this.values.valueAt(index);
         CacheKeyUpdater updater = option.cacheKeyUpdater;
         // Key bytes are encoded once and cached on the option for later digests.
         if (option.keyBytes == null) {
            option.keyBytes = option.key.getBytes(DiskCacheKey.CHARSET);
         }

         updater.update(option.keyBytes, value, messageDigest);
         ++index;
      }
   }

   public final Object getOptionValue(Option option) {
      EntryStore store = this.values;
      // Checking containsKey returns a stored null as null instead of replacing it with the
      // default.
      return store.containsKey(option) ? store.get(option) : option.defaultValue;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Options) {
         return this.values.equals(((Options)other).values);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.values.hashCode();
   }

   @Override
   public final String toString() {
      return "Options{values=" + this.values + '}';
   }
}
