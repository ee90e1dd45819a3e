/*
 * An async transform that casts its input to Throwable, so the input must be a Throwable or null,
 * then ignores it and returns a new fetch of the stored key.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureChainFunction implements AsyncTransform {
    public final FutureSource client;
    public final int key;

    public FutureChainFunction(FutureSource client, int key) {
        this.client = client;
        this.key = key;
    }

    @Override
    public final ListenableFuture apply(Object o) {
        Throwable error = (Throwable) o;
        return this.client.fetch(key);
    }
}
