/*
 * Holds the mutable working state of one RTP media track: lists and queues for its packets and
 * frames, a pending payload, a released flag, and the format that fixes its clock rate.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;

public final class RtpTrackState {
    public long timestampUs;
    public final ArrayList packetList = new ArrayList();
    public final ArrayList frameList = new ArrayList();
    public final ArrayList keyframeList = new ArrayList();
    public final ArrayDeque emittedQueue = new ArrayDeque();
    public final ArrayDeque pendingQueue = new ArrayDeque();
    public byte[] pendingPayload;
    public final boolean ignoreTimestamps;
    public boolean released;
    public final AudioConfig format;

    public RtpTrackState(int clockRate, AudioConfig format, boolean ignoreTimestamps) {
        this.timestampUs = -9223372036854775807L;
        this.format = format;
        this.ignoreTimestamps = ignoreTimestamps;
    }

    // Audio uses its sample rate as clock rate, everything else the 90 kHz clock
    public final int getClockRate() {
        // For example, an audio format at 44100 Hz gives 44100, while a video format gives 90000.
        return MimeTypeUtil.isAudio(this.format.sampleMimeType) ? this.format.sampleRate : 90000;
    }
}
