/*
 * Holds the state for reading one AudioTrack's timestamps: the track, a single AudioTimestamp
 * created in the constructor, a validity flag, and frame and nanosecond counters.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampTracker {

    public final AudioTrack audioTrack;

    public final AudioTimestamp audioTimestamp;

    public boolean hasValidTimestamp;

    public long lastRawPosition;

    public long lastSystemTimeNs;

    public long lastPositionFrames;

    public long resetOffsetFrames;

    public AudioTimestampTracker(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
        this.audioTimestamp = new AudioTimestamp();
    }
}
