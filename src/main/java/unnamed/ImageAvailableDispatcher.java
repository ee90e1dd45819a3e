/*
 * Image-available listener that, unless the shared state is closed, forwards each notification to
 * an executor as an ErrorDispatcher of kind 4 carrying the state and callback.
 */
package unnamed;

import android.media.ImageReader;

import java.util.concurrent.Executor;

public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener {
    public final ApiRequest3 state;
    public final Executor executor;
    public final ImageListenerCallback callback;

    public ImageAvailableDispatcher(ApiRequest3 state, Executor executor, ImageListenerCallback callback) {
        this.state = state;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        ApiRequest3 state = this.state;
        Executor executor = this.executor;
        ImageListenerCallback callback = this.callback;
        // The closed check and the submission both happen under state.lock, so no task is queued
        // after another holder of the lock has marked the state closed.
        synchronized (state.lock) {
            if (!state.closed) {
                executor.execute(new ErrorDispatcher(4, state, callback));
            }
        }
    }
}
