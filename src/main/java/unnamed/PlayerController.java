/*
 * Contract for a player: session, state queries, release, listener, looping, muting and a
 * canHandle check.
 */
package unnamed;

public interface PlayerController {
    ImageFrame getSession();

    boolean isActive();

    boolean isPaused();

    void release();

    void setListener(CaptureConfigBuilder ep);

    void setLooping(boolean z);

    void setMuted(boolean z);
    boolean canHandle(Player player, CaptureSessionConfig ek);
}
