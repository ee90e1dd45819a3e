/*
 * Watches a player for staying in one state too long. update arms a delayed handler message and
 * records the current state and time, but only while the player is active and in a tracked state.
 * A later call that sees the same state after timeoutMs has passed reports an error with code 1003
 * through the wrapper. Leaving the tracked conditions cancels the pending message and disarms the
 * watch.
 */
package unnamed;

import android.os.SystemClock;

public final class DelayedPoller
{
    public final oi0 holder;
    public final int timeoutMs;
    public boolean waiting;
    public long startTime;
    public int lastState;

    public DelayedPoller(oi0 holder, int i)
    {
        this.holder = holder;
        this.timeoutMs = i;
    }

    // Reports a timeout error when the player stays in the same state for longer than the timeout.
    public final void update()
    {
        oi0 holder = this.holder;
        xtb handler = (xtb) holder.g;
        e54 player = (e54) holder.b;
        int state = player.r();
        // Tracks only while p() is true, q() is neither 1 nor 4, and the state is neither 0 nor 1;
        // in every other case the watch is disarmed.
        if (player.p() && player.q() != 1 && player.q() != 4 && state != 0 && state != 1)
        {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int timeout = this.timeoutMs;
            // A repeat call with the same state keeps the first start time, so the timeout counts
            // from when the state was first seen; a changed state restarts the clock.
            if (this.waiting && this.lastState == state)
            {
                // Example: timeout 5000 ms, armed at 10000; a call at 14000 does nothing and a
                // call at 15000 reports the error.
                if (elapsedRealtime - this.startTime >= timeout)
                {
                    y44 playerWrapper = (y44) holder.c;
                    qmb error = new qmb(4, timeout);
                    playerWrapper.a.Q(new n44(2, error, 1003));
                }
                return;
            }
            this.waiting = true;
            this.startTime = elapsedRealtime;
            this.lastState = state;
            // Removes any earlier message 4 so that only one delayed check is pending.
            handler.e(4);
            handler.a.sendEmptyMessageDelayed(4, timeout);
            return;
        }
        if (this.waiting)
        {
            handler.e(4);
        }
        this.waiting = false;
    }
}
