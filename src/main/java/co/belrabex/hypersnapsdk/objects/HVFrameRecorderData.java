package co.belrabex.hypersnapsdk.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * What the backend (frame) recorder captured: how many frames, at what pace and when. It is sent
 * to the liveness call as JSON (Gson) under "frameRecorderData"; an empty record means no frames.
 */
public class HVFrameRecorderData {
    private int frameCount;
    private long startTimestamp;
    private long endTimestamp;
    private long intervalMs;
    private final List<Long> frameTimestamps = new ArrayList<>();

    public HVFrameRecorderData() {
    }

    public HVFrameRecorderData(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** Records one frame taken at the given wall-clock time. */
    public void addFrame(long timestamp) {
        if (frameCount == 0) {
            startTimestamp = timestamp;
        }
        frameCount++;
        endTimestamp = timestamp;
        frameTimestamps.add(timestamp);
    }

    public int getFrameCount() { return frameCount; }
    public long getStartTimestamp() { return startTimestamp; }
    public long getEndTimestamp() { return endTimestamp; }
    public long getIntervalMs() { return intervalMs; }
    public List<Long> getFrameTimestamps() { return frameTimestamps; }

    /** Time from the first to the last frame. */
    public long getDurationMs() { return frameCount == 0 ? 0 : endTimestamp - startTimestamp; }
}
