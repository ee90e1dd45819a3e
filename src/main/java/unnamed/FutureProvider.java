/*
 * Contract for objects that expose two Guava ListenableFutures, a primary one and a secondary one.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureProvider {
    ListenableFuture getPrimaryFuture();

    ListenableFuture getSecondaryFuture();
}
