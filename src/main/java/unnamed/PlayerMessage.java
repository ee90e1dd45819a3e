/*
 * A message for a target, handed to a player's internal handler. send may be called only once. It
 * posts the message with code 14 while the player is live; otherwise it logs a warning and wakes
 * any threads waiting on this object.
 */
package unnamed;

import android.os.Looper;

public final class PlayerMessage {
    public final ChartSeriesHost internalPlayer;
    public final MessageTarget target;
    public int mediaItemIndex;
    public Object payload;
    public final Looper looper;
    public boolean delivered;

    public PlayerMessage(ChartSeriesHost chartSeriesHost, MessageTarget target, Timeline timeline, int mediaItemIndex, Looper looper) {
        this.internalPlayer = chartSeriesHost;
        this.target = target;
        this.mediaItemIndex = mediaItemIndex;
        this.looper = looper;
    }

    /**
     * notifyAll wakes threads blocked in wait() on this message; it requires holding the monitor,
     * which synchronized provides.
     */
    public final synchronized void setProcessed(boolean processed) {
        this.notifyAll();
    }

    public final void send() {
        // A second send fails this state check, so a message is never posted twice.
        Preconditions2.checkState(!this.delivered);
        this.delivered = true;
        ChartSeriesHost player = this.internalPlayer;
        // When the player is released or its playback thread has died, no handler message is
        // posted and waiters are woken at once.
        if (player.released || !player.playbackLooper.getThread().isAlive()) {
            Logger7.warn("ExoPlayerImplInternal", "Ignoring messages sent after release.");
            this.setProcessed(false);
            return;
        }
        player.handler.obtainMessage(14, this).sendToTarget();
    }
}
