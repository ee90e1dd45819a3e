/*
 * Wraps one track event for a StreamEventListener in a Runnable that can be posted to run later;
 * the listener, key and kind are fixed at construction, and run picks the callback by kind.
 */
package unnamed;

public final class TrackEventRunnable implements Runnable {
    public final int kind;
    public final StreamEventListener target;
    public final TaskKey argument;

    /**
     * The kind comes last in the arguments, after the listener and the key.
     */
    public TrackEventRunnable(StreamEventListener streamEventListener, TaskKey taskKey, int n) {
        this.kind = n;
        target = streamEventListener;
        argument = taskKey;
    }

    @Override
    public final void run() {
        // kind 0 reports opened, 1 closed, and any other value stopped; every branch passes the
        // same TaskKey.
        switch (kind) {
            case 0: {
                target.onTrackOpened(argument);
                break;
            }
            case 1: {
                target.onTrackClosed(argument);
                break;
            }
            default: {
                target.onTrackStopped(argument);
            }
        }
    }
}
