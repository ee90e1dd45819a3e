/*
 * Pairs a callback with its executor, with equality and hashing based only on the callback's
 * identity, so two pairs with the same callback but different executors compare equal.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CallbackExecutorPair {
   public final Callback callback;
   public final Executor executor;

   public CallbackExecutorPair(Callback callback,Executor executor) {
      this.callback = callback;
      this.executor = executor;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj instanceof CallbackExecutorPair cep2) {
         return this.callback == cep2.callback;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Requires a non-null callback; identical callbacks give identical hash codes, which matches
      // equals.
      return this.callback.hashCode();
   }
}
