/*
 * Extends Guava's ListenableFuture as a marker type that adds no methods.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface PendingFuture
        extends ListenableFuture {
}
