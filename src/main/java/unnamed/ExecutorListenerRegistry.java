/*
 * Fans out StreamEventListener callbacks to registered listeners, each on the Executor it was
 * registered with. Writers lock listeners, change it and publish a fresh copy to the volatile
 * snapshot. Every callback iterates the snapshot without locking, so a registration change made
 * during dispatch affects only later events. Work is queued on executors, so callers return before
 * listeners run, and ordering across different executors depends on those executors. onTrackState,
 * onTrackReset and onTrackOffset only null-check their argument and forward nothing.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ExecutorListenerRegistry implements StreamEventListener {
    /**
     * Insertion-ordered map from each listener to its registration value. It is only changed while
     * holding its own monitor.
     */
    public final LinkedHashMap listeners;
    /**
     * Copy of listeners that dispatch reads. It starts as the shared EmptyHeaders instance and is
     * replaced wholesale on each change.
     */
    public volatile Map snapshot;

    public ExecutorListenerRegistry() {
        LinkedHashMap map = new LinkedHashMap();
        this.listeners = map;
        EmptyHeaders empty = EmptyHeaders.instance;
        empty.getClass();
        this.snapshot = empty;
    }

    /**
     * The listenerInfo value is stored as the map value and cast to Executor during dispatch, so
     * it must be an Executor or dispatch throws ClassCastException.
     */
    public final void register(StreamEventListener listener, ListenerOptions listenerInfo) {
        listenerInfo.getClass();
        // Duplicate detection reads the published snapshot before taking the lock; a listener
        // already present triggers an IllegalStateException.
        if (this.snapshot.containsKey(listener)) {
            String s = listener + " was already registered!";
            throw new IllegalStateException(s.toString());
        }
        synchronized (this.listeners) {
            this.listeners.put(listener, listenerInfo);
            // Publishing the copy inside the lock keeps snapshots in write order, so a later
            // change cannot be overwritten by an earlier one.
            this.snapshot = AttributeMaps.immutableCopy(this.listeners);
        }
    }

    /**
     * Unregistering a listener that was never added leaves the map unchanged but still publishes a
     * new copy.
     */
    public final void unregister(StreamEventListener listener) {
        listener.getClass();
        synchronized (this.listeners) {
            this.listeners.remove(listener);
            this.snapshot = AttributeMaps.immutableCopy(this.listeners);
        }
    }

    @Override
    public void onTrackBuffered(TaskKey trackInfo, long startPosition, long endPosition) {
        trackInfo.getClass();
        // Iterating the snapshot rather than listeners needs no lock and cannot hit a concurrent
        // modification.
        for (Map.Entry entry : ((Set<Map.Entry>) snapshot.entrySet())) {
            StreamEventListener key = (StreamEventListener) entry.getKey();
            Executor executor = (Executor) entry.getValue();
            // The lambda captures the arguments, so each listener receives the same values even
            // when it runs later on its executor.
            executor.execute(() -> {
                key.onTrackBuffered(trackInfo, startPosition, endPosition);
            });
        }
    }

    @Override
    public void onTrackOpened(TaskKey trackInfo) {
        trackInfo.getClass();
        for (Map.Entry entry : ((Set<Map.Entry>) snapshot.entrySet())) {
            StreamEventListener key = (StreamEventListener) entry.getKey();
            Executor executor = (Executor) entry.getValue();
            // The last TrackEventRunnable argument differs per event: 0 here, 1 in onTrackClosed
            // and 2 in onTrackStopped.
            executor.execute(new TrackEventRunnable(key, trackInfo, 0));
        }
    }

    @Override
    public void onTrackRange(TaskKey track, long x, int y, int z) {
        // No null check on track here, so a null track is passed on to every listener.
        for (Map.Entry entry : ((Set<Map.Entry>) this.snapshot.entrySet())) {
            StreamEventListener key = (StreamEventListener) entry.getKey();
            Executor executor = (Executor) entry.getValue();
            executor.execute(() -> {
                key.onTrackRange(track, x, y, z);
            });
        }
    }

    /**
     * Not forwarded: this only rejects a null key, and registered listeners do not receive the
     * event.
     */
    @Override
    public void onTrackState(TaskKey taskKey, int trackState) {
        taskKey.getClass();
    }

    @Override
    public void onTrackStopped(TaskKey trackInfo) {
        trackInfo.getClass();
        for (Map.Entry entry : ((Set<Map.Entry>) snapshot.entrySet())) {
            StreamEventListener key = (StreamEventListener) entry.getKey();
            Executor executor = (Executor) entry.getValue();
            executor.execute(new TrackEventRunnable(key, trackInfo, 2));
        }
    }

    @Override
    public void onTrackSeeked(TaskKey trackInfo, long y, TaskCallback cb) {
        for (Map.Entry entry : ((Set<Map.Entry>) snapshot.entrySet())) {
            StreamEventListener key = (StreamEventListener) entry.getKey();
            Executor executor = (Executor) entry.getValue();
            // ActionRunnable5 gets 1 here and 0 in onTrackStarted, and both pass the callback on
            // to the listener's executor.
            executor.execute(new ActionRunnable5(key, trackInfo, y, cb, 1));
        }
    }

    @Override
    public void onTrackClosed(TaskKey taskKey) {
        taskKey.getClass();
        for (Map.Entry entry : ((Set<Map.Entry>) snapshot.entrySet())) {
            StreamEventListener key = (StreamEventListener) entry.getKey();
            Executor executor = (Executor) entry.getValue();
            executor.execute(new TrackEventRunnable(key, taskKey, 1));
        }
    }

    @Override
    public void onTrackChanged(TrackChangeInfo change) {
        change.getClass();
        for (Map.Entry entry : ((Set<Map.Entry>) snapshot.entrySet())) {
            StreamEventListener key = (StreamEventListener) entry.getKey();
            Executor executor = (Executor) entry.getValue();
            executor.execute(new DispatchTask2(8, key, change));
        }
    }

    @Override
    public void onTrackReset(TaskKey taskKey) {
        taskKey.getClass();
    }

    @Override
    public void onTrackProgress(TaskKey trackInfo, long y) {
        trackInfo.getClass();
        for (Map.Entry entry : ((Set<Map.Entry>) snapshot.entrySet())) {
            StreamEventListener key = (StreamEventListener) entry.getKey();
            Executor executor = (Executor) entry.getValue();
            executor.execute(new TrackProgressRunnable(key, trackInfo, y, 1));
        }
    }

    @Override
    public void onTrackUpdated(TaskKey track, long x, CaptureFrameMetadata captureMetadata) {
        track.getClass();
        for (Map.Entry entry : ((Set<Map.Entry>) snapshot.entrySet())) {
            StreamEventListener key = (StreamEventListener) entry.getKey();
            Executor executor = (Executor) entry.getValue();
            // TrackRunnable gets 1 here and 0 in onTrackPlayback.
            executor.execute(new TrackRunnable(key, track, x, captureMetadata, 1));
        }
    }

    @Override
    public void onTrackPlayback(TaskKey track, long y, TrackEvent x) {
        for (Map.Entry entry : ((Set<Map.Entry>) this.snapshot.entrySet())) {
            StreamEventListener key = (StreamEventListener) entry.getKey();
            Executor executor = (Executor) entry.getValue();
            executor.execute(new TrackRunnable(key, track, y, x, 0));
        }
    }

    @Override
    public void onTrackOffset(TaskKey track, long x, long y) {
        track.getClass();
    }

    @Override
    public void onTrackStarted(TaskKey track, long x, TaskCallback y) {
        for (Map.Entry entry : ((Set<Map.Entry>) this.snapshot.entrySet())) {
            StreamEventListener key = (StreamEventListener) entry.getKey();
            Executor executor = (Executor) entry.getValue();
            executor.execute(new ActionRunnable5(key, track, x, y, 0));
        }
    }
}
