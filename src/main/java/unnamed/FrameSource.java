/*
 * Contract for a media source that reports duration, readiness and closed state and gives seek
 * points for a position.
 */
package unnamed;

public interface FrameSource {

    SeekPoints seekTo(long position);

    long getDuration();

    boolean isReady();

    boolean isClosed();
}
