/*
 * Pairs a config store with a service client behind the Bridge interface. Both are fixed at
 * construction, and the constructor rejects null for either argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ServiceBinding implements Bridge {
   public final ValueSource configStore;
   public final ServiceClient serviceClient;

   public ServiceBinding(@NotNull ValueSource configStore, @NotNull ServiceClient serviceClient) {
      Intrinsics.checkNotNullParameter(configStore, "configStore");
      Intrinsics.checkNotNullParameter(serviceClient, "serviceClient");
      this.configStore = configStore;
      this.serviceClient = serviceClient;
   }
}
