/*
 * Shares one lazily created client, made by a ClientFactory on the first read of clientLazy's
 * value.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DefaultLazyHolder {
   public static final Lazy clientLazy = LazyKt.lazy(new ClientFactory(28));

   public DefaultLazyHolder() {
   }

}
