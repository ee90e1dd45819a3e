/*
 * Pairs a ReferenceQueue with a synchronized HashSet, both created once and exposed as final
 * fields.
 */
package unnamed;

import java.util.Collections;
import java.lang.ref.ReferenceQueue;
import java.util.HashSet;
import java.util.Set;

public final class ReferenceTracker {
   public final ReferenceQueue<Object> queue;
   public final Set<Object> references = Collections.synchronizedSet(new HashSet<>());

   public ReferenceTracker() {
      this.queue = new ReferenceQueue<>();
   }
}
