/*
 * A Callable that wraps a value from its ValueSource in a new ValueHolder on each call: flavor 0
 * reads primary, and any other flavor reads secondary.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
   public final int flavor;
   public final ValueSource source;

   public ValueCallable(final ValueSource source, final int flavor) {
      this.flavor = flavor;
      this.source = source;
   }

   @Override
   public final Object call() {
      final int flavor = this.flavor;
      final ValueSource source = this.source;
      switch (flavor) {
         case 0:
            // The source field is read when call runs, not when the callable is constructed.
            return new ValueHolder(source.primary);
         default:
            return new ValueHolder(source.secondary);
      }
   }
}
