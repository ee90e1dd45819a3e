/*
 * Ties a stream event callback to the owner's audio track for the registry's lifetime. The
 * constructor registers the callback with an executor bound to a new handler, and release undoes
 * both steps.
 */
package unnamed;

import android.os.Handler;

public final class StreamEventRegistry {
    public final Handler handler;
    public final TrackEventCallback callback;
    public final AudioOutput owner;

    public StreamEventRegistry(AudioOutput owner) {
        this.owner = owner;

        this.handler = Constants5.createHandler(null);

        this.callback = new TrackEventCallback(this);

        this.owner.audioTrack.registerStreamEventCallback(
                new HandlerExecutor(this.handler,0),
                this.callback
        );
    }

    public static void release(StreamEventRegistry registry) {
        // Unregistering comes first, so no new events are posted after the handler's queue is
        // emptied.
        registry.owner.audioTrack.unregisterStreamEventCallback(registry.callback);
        registry.handler.removeCallbacksAndMessages(null);
    }
}
