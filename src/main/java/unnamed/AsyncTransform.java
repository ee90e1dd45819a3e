/*
 * Contract for an asynchronous step that turns an input into a ListenableFuture result.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public interface AsyncTransform {
    ListenableFuture apply(Object input) throws IOException, ExecutionException;
}
