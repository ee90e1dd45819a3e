/*
 * Base for mutable sets whose size comes from subclasses: size delegates to computeSize on every
 * call and caches nothing.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet<E> extends AbstractSet<E> implements Set<E>, kotlin.jvm.internal.markers.KMutableSet {
   public SizedSet() {
   }

   public abstract int computeSize();

   @Override
   public final int size() {
      return this.computeSize();
   }

   public SizedSet(int i) {
   }
}
