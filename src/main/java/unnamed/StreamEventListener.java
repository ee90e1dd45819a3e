/*
 * Callback interface for track lifecycle, position and state events. Every method is keyed by a
 * TaskKey except onTrackChanged, which receives the TrackSource itself. Implementors must supply
 * all fourteen methods.
 */
package unnamed;

public interface StreamEventListener {
    void onTrackStarted(TaskKey key, long time, TaskCallback callback);

    void onTrackStopped(TaskKey key);

    void onTrackUpdated(TaskKey key, long time, CaptureFrameMetadata metadata);

    void onTrackRate(TaskKey key, long time, RateSample metadata);

    void onTrackReset(TaskKey key);

    void onTrackSeeked(TaskKey key, long time, TaskCallback callback);

    void onTrackChanged(TrackSource track);

    void onTrackRange(TaskKey key, long startTime, int startIndex, int endIndex);

    void onTrackOffset(TaskKey key, long offset, long length);

    void onTrackClosed(TaskKey key);

    void onTrackProgress(TaskKey key, long position);

    void onTrackOpened(TaskKey key);

    void onTrackBuffered(TaskKey key, long position, long start);

    void onTrackState(TaskKey key, int trackType);
}
