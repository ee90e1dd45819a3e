/*
 * Provider that holds just the Store given at construction.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class StoreProvider implements StoreProvider2 {
   public final Store store;

   public StoreProvider(@NotNull Store store) {
      super();
      this.store = store;
   }
}
