/*
 * Holds a Store together with a ConfigNotificationModule; both are final and marked non-null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class StoreDispatcherPair {
  public final Store store;
  public final ConfigNotificationModule dispatcher;
  public StoreDispatcherPair(@NotNull Store store, @NotNull ConfigNotificationModule dispatcher) {
    super();
    this.store = store;
    this.dispatcher = dispatcher;
  }
}
