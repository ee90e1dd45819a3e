/*
 * Supplies an asynchronous fallback for a failed future: doFallback passes the failure to the
 * AsyncTransform it receives and returns the future that transform yields, which must not be null,
 * and setResult hands that future to setFuture so this future takes its outcome from it.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class AsyncFallbackFuture extends AbstractFallbackFuture {
  public AsyncFallbackFuture(ListenableFuture future, Class exceptionType, Object fallback) {
    super(future, exceptionType, fallback);
  }

  @Override
  public Object doFallback(Object delegateReturn, Throwable t) throws IOException, ExecutionException {
    AsyncTransform asyncTransform = (AsyncTransform) delegateReturn;
    ListenableFuture tProviderFuture = asyncTransform.apply(t);
    Preconditions2.checkNotNull(
        tProviderFuture,
        "AsyncFunction.apply returned null instead of a Future. "
            + "Did you mean to return immediateFuture(null)? %s",
        asyncTransform);
    return tProviderFuture;
  }

  @Override
  public void setResult(Object result) {
    setFuture((ListenableFuture) result);
  }
}
