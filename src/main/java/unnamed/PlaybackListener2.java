/*
 * Callbacks for a playback run as a whole and for the start and end of each PlaybackEvent.
 */
package unnamed;

public interface PlaybackListener2 {
    void onStart();

    void onEventStart(PlaybackEvent playbackEvent);

    void onEventEnd(PlaybackEvent playbackEvent);

    void onStop();
}
