/*
 * Holds an executor, a primary and a secondary config cache, and the shared patterns for reading
 * text as a boolean. collectKeys lists the keys of one cache's current container. register adds
 * update listeners to a set that is shared across threads.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class ConfigGetParameterHandler {
   public static final Pattern TRUE_PATTERN;
   public static final Pattern FALSE_PATTERN;
   public final HashSet pending = new HashSet<>();
   public final Executor executor;
   public final ConfigCache primaryConfig;
   public final ConfigCache secondaryConfig;

   static {
      Charset.forName("UTF-8");
      // flag 2 makes both patterns case-insensitive
      TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", 2);
      FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", 2);
   }

   public ConfigGetParameterHandler(Executor executor, ConfigCache primaryConfig, ConfigCache secondaryConfig) {
      this.executor = executor;
      this.primaryConfig = primaryConfig;
      this.secondaryConfig = secondaryConfig;
   }

   public static HashSet collectKeys(ConfigCache cache) {
      HashSet keys = new HashSet<>();
      ConfigContainer container = cache.getCached();
      // With nothing cached, the result is an empty set rather than null.
      if (container != null) {
         Iterator<String> iterator = container.configs.keys();
         while (iterator.hasNext()) {
            keys.add((String) iterator.next());
         }
      }
      return keys;
   }

   public final void register(UpdateListener listener) {
      // The set is its own lock, so any other code touching pending must hold it too; adding the
      // same listener twice keeps one entry.
      synchronized (this.pending) {
         this.pending.add(listener);
      }
   }
}
