/*
 * Builds a space-separated "name/version" text from a set of pairs once at construction. describe
 * extends it on demand with the pairs currently held by a shared registry.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SubscriptionParams {
   public final String serialized;
   public final ParamRegistry registry;

   public SubscriptionParams(Set pairs, ParamRegistry registry) {
      this.serialized = joinPairs(pairs);
      this.registry = registry;
   }

   /**
    * Joins pairs as name/version separated by single spaces, with no trailing space, in the set's
    * iteration order; an empty set gives empty text. For example, pairs (a,1) and (b,2) give "a/1
    * b/2".
    */
   public static String joinPairs(Set pairs) {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = pairs.iterator();

      while (iterator.hasNext()) {
         NameVersion pair = (NameVersion) iterator.next();
         builder.append(pair.name);
         builder.append('/');
         builder.append(pair.version);
         if (iterator.hasNext()) {
            builder.append(' ');
         }
      }

      return builder.toString();
   }

   public final String describe() {
      ParamRegistry registry = this.registry;
      Set frozen;
      // Uses the registry's set as the lock, so other code that synchronizes on it is kept out
      // while the view is made.
      synchronized ((HashSet) registry.params) {
         frozen = Collections.unmodifiableSet((HashSet) registry.params);
      }
      String serialized = this.serialized;
      // With no registry pairs, the constructor-time text is returned as is, with no extra space.
      if (frozen.isEmpty()) {
         return serialized;
      }
      return serialized + " " + joinPairs(registry.snapshotSet());
   }
}
