/*
 * Forwards the three AudioTrack stream events to the registry's sink listeners by queueing an
 * IndexedAction under key -1. Data requests and tear-down both queue action 18, and presentation
 * end queues action 19.
 */
package unnamed;

import android.media.AudioTrack;

public final class TrackEventCallback extends AudioTrack.StreamEventCallback {
    /**
     * The registry whose sink listener queue receives the events from all three callbacks.
     */
    public final StreamEventRegistry registry;

    public TrackEventCallback(StreamEventRegistry registry) {
        super();
        this.registry = registry;
    }

    @Override
    public void onDataRequest(AudioTrack track, int sizeInFrames) {
        StreamEventRegistry callbackRegistry = this.registry;
        callbackRegistry.sink.listeners.queueEvent(-1, new IndexedAction(18));
    }

    @Override
    public void onPresentationEnded(AudioTrack track) {
        StreamEventRegistry callbackRegistry = this.registry;
        callbackRegistry.sink.listeners.queueEvent(-1, new IndexedAction(19));
    }

    @Override
    public void onTearDown(AudioTrack track) {
        StreamEventRegistry callbackRegistry = this.registry;
        callbackRegistry.sink.listeners.queueEvent(-1, new IndexedAction(18));
    }
}
